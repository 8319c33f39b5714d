package com.syteza.ugame.data.db

/**
 * The qurey spellings are the real member names, and callers must use them.
 */
interface DownloadInfoDao {

    fun qureyAll(): List<DownloadInfoEntity>

    fun qurey(pkgName: String): List<DownloadInfoEntity>

    fun insert(entity: DownloadInfoEntity)

    fun update(entity: DownloadInfoEntity)

    fun delete(entity: DownloadInfoEntity)

    fun deleteList(list: List<DownloadInfoEntity>)

}
