package com.syteza.ugame.ui.hall

/**
 * A Long, so it passes straight to Long duration parameters.
 */
const val ANIMATION_DURATION = 300L
const val TAGET_KEY_SELECT = 1
