/*
 * Mutable record of a scroll step: distance, time and velocity, refilled through reset.
 */
package com.syteza.ugame.ui

internal data class ScrollValue(var dx: Int, var time: Long, var velocity: Float) {

    fun reset(reDx: Int, reTime: Long, reVelocity: Float) {
        dx = reDx
        time = reTime
        velocity = reVelocity
    }

}
