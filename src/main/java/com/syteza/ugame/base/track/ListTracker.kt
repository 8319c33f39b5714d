/*
 * Tracks list events, labelling each with arr[index] and passing index as value.
 */
package com.syteza.ugame.base.track

class ListTracker(private val category: String, private val arr: Array<String>) {

    fun track(event: String, index: Int) = TrackUtil.trackEvent(category, event, arr[index], index)

}
