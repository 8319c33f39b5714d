/*
 * Sorts AppInfoModel items by the mSortIndex of their attached AppStateDetailModel in descending
 * order, placing a missing attachment or index last.
 */
package com.syteza.ugame.ui.hall

import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.AppStateDetailModel

class HallAppSortIndexComparator<T> constructor() : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val o2Value = (o2 as AppInfoModel).getAttach() as AppStateDetailModel?
        val o1Value = (o1 as AppInfoModel).getAttach() as AppStateDetailModel?
        return compareValues(o2Value?.mSortIndex, o1Value?.mSortIndex)
    }
}
