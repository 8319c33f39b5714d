/*
 * Listens for one custom theme-changed broadcast and resets shortcuts in response. onReceive only
 * posts a message to a handler on the main looper, and the handler calls
 * ShortcutUtil.resetShortcut after onReceive has returned. The companion's getter builds a new
 * IntentFilter on every access, holding that single action, for use when registering this
 * receiver.
 */
package com.syteza.ugame.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.syteza.ugame.util.L
import com.syteza.ugame.util.ShortcutUtil

class ShortcutReceiver : BroadcastReceiver() {

    companion object {
        private const val MESSAGE_THEME_CHANGED = 1
        private const val THEME_CHANGED_ACTION = "com.syteza.intent.action.THEME_CHANGED"

        val shortcutReceiverIntentFilter: IntentFilter
            get() {
                val intentFilter = IntentFilter()
                intentFilter.addAction(THEME_CHANGED_ACTION)
                return intentFilter
            }
    }

    private val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MESSAGE_THEME_CHANGED) {
            ShortcutUtil.resetShortcut()
        }
        true
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        L.v("ShortcutReceiver ::: action = ${intent?.action}")
        when (intent?.action) {
            THEME_CHANGED_ACTION -> {
                // This is queued, not called directly, so the reset runs later from the main
                // message queue rather than inside onReceive.
                mHandler.sendEmptyMessage(MESSAGE_THEME_CHANGED)
            }
        }
        L.v("ShortcutReceiver ::: onReceive finished")
    }

}
