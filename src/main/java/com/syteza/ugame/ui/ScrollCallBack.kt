/*
 * Listener for scroll start, coefficient changes and the item centred on screen.
 */
package com.syteza.ugame.ui

interface ScrollCallBack {

    fun startScroll()

    fun coefficientChanged(coefficient: Float, position: Int)

    /**
     * @param position  当前在屏幕中间的应用的下标
     */
    fun midItemSelected(position: Int)
}
