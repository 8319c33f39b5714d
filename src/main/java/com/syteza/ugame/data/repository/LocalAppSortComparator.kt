/*
 * Orders AppInfoModel items by their attached mSortWords, falling back to mAppName, using
 * compareValues, so a null key sorts first.
 */
package com.syteza.ugame.data.repository

import com.syteza.ugame.data.model.AppInfoModel

internal class LocalAppSortComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val str1 =
            (o as AppInfoModel).getLocalAttach()?.mSortWords ?: o.mAppName
        val str2 = (o1 as AppInfoModel).getLocalAttach()?.mSortWords ?: o1.mAppName
        return compareValues(str1, str2)
    }
}
