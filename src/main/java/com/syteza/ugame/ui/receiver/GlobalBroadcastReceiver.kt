/*
 * Keeps HallRepository and SearchRepository in step with packages installed, removed or updated on
 * the device. The package name comes from the intent data, and each action maps to a
 * LocalAppChangeInfo change mode. Installs, removals and game installs also reset
 * SearchRepository's local infos.
 */
package com.syteza.ugame.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.repository.HallRepository.LocalAppChangeInfo
import com.syteza.ugame.data.repository.SearchRepository
import com.syteza.ugame.util.L

/**
 * The package changes GlobalBroadcastReceiver handles; the package name is the data's
 * scheme-specific part, so the filter takes the package scheme.
 */
val globalIntentFilter: IntentFilter
    get() = IntentFilter().apply {
        // The getter builds a new filter on every read.
        addAction(Intent.ACTION_PACKAGE_ADDED)
        addAction(Intent.ACTION_PACKAGE_REMOVED)
        addAction(Intent.ACTION_PACKAGE_REPLACED)
        addAction("zui.intent.action.GAME_APP_INSTALLED")
        addDataScheme("package")
    }

class GlobalBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action

        L.v("GlobalBroadcastReceiver ::: intent = $intent")

        // For data "package:com.example.game" this yields "com.example.game"; intents without data
        // are dropped below.
        val pkg = intent?.data?.schemeSpecificPart

        if (pkg.isNullOrEmpty()) {
            L.w("intent pkg is null")
            return
        }

        when(action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                val isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                L.v("GlobalBroadcastReceiver ::: ACTION_PACKAGE_ADDED pkg = $pkg , isReplace = $isReplace")

                // During an update, Android sends ADDED and REMOVED with EXTRA_REPLACING set and
                // then PACKAGE_REPLACED. Skipping the flagged pair leaves a single REPLACE change
                // per update.
                if (isReplace) return
                HallRepository.instance.localAppChanged(pkg, LocalAppChangeInfo.CHANGE_MODE_INSTALL)
                SearchRepository.getInstance().resetLocalInfos()
            }

            Intent.ACTION_PACKAGE_REMOVED -> {
                val isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                L.v("GlobalBroadcastReceiver ::: ACTION_PACKAGE_REMOVED pkg = $pkg , isReplace = $isReplace")

                // Same reasoning as for ADDED: the REMOVED half of an update is left to the
                // PACKAGE_REPLACED branch.
                if (isReplace) return

                HallRepository.instance.localAppChanged(pkg, LocalAppChangeInfo.CHANGE_MODE_REMOVE)
                SearchRepository.getInstance().resetLocalInfos()
            }

            Intent.ACTION_PACKAGE_REPLACED -> {
                L.v("GlobalBroadcastReceiver ::: ACTION_PACKAGE_REPLACED pkg = $pkg")
                // Unlike the other branches, a replacement doesn't reset SearchRepository's local
                // infos.
                HallRepository.instance.localAppChanged(pkg, LocalAppChangeInfo.CHANGE_MODE_REPLACE)
            }

            "zui.intent.action.GAME_APP_INSTALLED" -> {
                L.v("GlobalBroadcastReceiver ::: ACTION_GAME_APP_INSTALLED pkg = $pkg")
                // Reported as its own change mode, and local search infos are reset as for a
                // normal install.
                HallRepository.instance.localAppChanged(pkg, LocalAppChangeInfo.CHANGE_MODE_GAME_APP_INSTALLED)
                SearchRepository.getInstance().resetLocalInfos()
            }
        }
    }
}
