/*
 * Holds bindable search flags: whether local and remote results carry info and whether each result
 * set is empty. Each setter ignores an unchanged value and otherwise notifies its BR id, so bound
 * views update only on a real change.
 */
package com.syteza.ugame.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syteza.ugame.BR

class SearchModel : BaseObservable() {
    /**
     *    应用支持索引，有一个标志位，方便更新逻辑
     *    默认为false
     */
    @get:Bindable
    var mLocalHasInfo = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mLocalHasInfo)
        }

    @get:Bindable
    var mRemoteHasInfo = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mRemoteHasInfo)
        }

    /**
     * Starts false like the other flags, so a view bound before any search has run shows no
     * empty-result state.
     */
    @get:Bindable
    var mLocalSearchResultIsEmpty = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mLocalSearchResultIsEmpty)
        }

    @get:Bindable
    var mRemoteSearchResultIsEmpty = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mRemoteSearchResultIsEmpty)
        }
}
