/*
 * Keeps the game pad's settings in a private SharedPreferences file: a policy-info string and a
 * flag for showing the game pad icon. Callers get the one lazily created instance through
 * getInstance(). Each setter writes through a shared editor and calls apply(), so the new value
 * can be read at once and is saved to disk in the background.
 */
package com.syteza.ugame.data.sp

import android.content.Context
import com.syteza.ugame.App

class GamePadSharedPref private constructor() {

    private val mSp = App.mInstance.getSharedPreferences(GAME_PAD_SP_NAME, Context.MODE_PRIVATE)
    private val mEditor = mSp.edit()

    companion object {
        private val GAME_PAD_SP_NAME = "game_pad_shared_pref"
        private val GAME_PAD_POLICY_INFO = "game_pad_policy_info"

        private val SHOW_GAME_PAD_ICON = "show_game_pad_icon"

        @Volatile
        private var instance: GamePadSharedPref? = null

        // Double-checked locking: the @Volatile read skips the lock once an instance exists, and
        // the second check inside the lock stops two threads from each building one.
        fun getInstance() =
            instance
                ?: synchronized(GamePadSharedPref::class) {
                instance
                    ?: GamePadSharedPref().also {
                instance = it
            }
        }
    }

    fun savePolicyInfo(info: String) {
        mEditor.putString(GAME_PAD_POLICY_INFO, info)
        mEditor.apply()
    }

    fun getPolicyInfo() : String? {
        // Returns an empty string when nothing has been saved yet.
        return mSp.getString(GAME_PAD_POLICY_INFO, "")
    }

    fun saveShowGamePadIcon(showIcon: Boolean) {
        mEditor.putBoolean(SHOW_GAME_PAD_ICON, showIcon)
        mEditor.apply()
    }

    fun showGamePadIcon() : Boolean {
        return mSp.getBoolean(SHOW_GAME_PAD_ICON, false)
    }

}
