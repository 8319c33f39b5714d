package com.syteza.ugame.data

import android.app.Activity

/**
 * The activity that SearchData names as the target of the settings-search entries
 * (actions com.syteza.game.options.ACTION_*). The tree has no options screen; this class
 * gives SearchData its class name, with only what its callers use.
 */
class OptionActivity : Activity()
