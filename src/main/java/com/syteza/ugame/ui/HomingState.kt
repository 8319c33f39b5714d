/*
 * Three states, MISPLACE, HOMING and IDLE, with no extra data.
 */
package com.syteza.ugame.ui

enum class HomingState {
    MISPLACE, HOMING, IDLE
}
