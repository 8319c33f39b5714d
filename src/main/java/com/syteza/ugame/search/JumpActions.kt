/*
 * Groups four intent action strings, all sharing one prefix, as compile-time constants.
 */
package com.syteza.ugame.search

object JumpActions {
    const val ACTION_REALM = "com.syteza.game.options.ACTION_REALM"
    const val ACTION_ASSISTANT = "com.syteza.game.options.ACTION_ASSISTANT"
    const val ACTION_US_KEY = "com.syteza.game.options.ACTION_US_KEY"
    const val ACTION_HIGHLIGHT = "com.syteza.game.options.ACTION_HIGHLIGHT"
}
