/*
 * Deletes every download_info row whose package_name matches, one entity at a time.
 */
@file:JvmName("DatabaseImplKt")

package com.syteza.ugame.data.db

fun DownloadInfoDao.delete(pkgName: String) {
    val list = qurey(pkgName)
    if (list.isNotEmpty()) {
        list.forEach {
            delete(it)
        }
    }
}
