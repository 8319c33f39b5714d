/*
 * ViewModel holding a mutable list of LocalAppChangeInfo entries, kept across configuration
 * changes.
 */
package com.syteza.ugame.ui

import androidx.lifecycle.ViewModel

import com.syteza.ugame.data.repository.HallRepository

import java.util.ArrayList

internal class NavigationViewModule : ViewModel() {
    val mLocalAppChangeInfoList: ArrayList<HallRepository.LocalAppChangeInfo> = ArrayList()
}
