/*
 * Manages a pinned launcher shortcut that opens HallActivity. The modern path uses ShortcutManager
 * and the legacy path sends the install-shortcut broadcast. The manager is fetched from
 * App.mInstance when the object is first touched, so the app instance must exist by then.
 * resetShortcut refreshes only a shortcut that is already pinned, while enableShortCut either
 * updates the shortcut in place or asks the launcher to pin a new one.
 */
package com.syteza.ugame.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import androidx.core.graphics.drawable.toBitmap
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.ui.hall.HallActivity

object ShortcutUtil {

    private const val CREATE_SHORTCUT_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT"
    private const val SHORTCUT_ID = "launchpad_shortcut_id"
    private val mShortcutManager = App.mInstance.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

    fun isShortcutEnable(): Boolean {
        // Only pinned shortcuts are checked, so a shortcut that was never pinned, or that the user
        // removed, reads as false.
        val shortcuts = mShortcutManager.pinnedShortcuts
        if (shortcuts.isEmpty()) {
            return false
        }
        shortcuts.forEach {
            if (SHORTCUT_ID == it.id) {
                return true
            }
        }
        return false
    }

    fun resetShortcut() {
        try {
            val isShortcutEnabled = isShortcutEnable()
            L.v("resetShortcut ::: isShortcutEnabled = $isShortcutEnabled")
            // Only an already pinned shortcut is refreshed. With forced left false, enableShortCut
            // then takes the update path instead of prompting for a new pin.
            if (!isShortcutEnabled) return
            enableShortCut()
        } catch (e: Exception) {
            L.w("resetShortcut :::  error ::: $e")
        }
    }

    fun enableShortCut(forced: Boolean = false): Boolean {
        L.v("shortcut ::: enableShortCut " +
                "::: isRequestPinShortcutSupported = ${mShortcutManager.isRequestPinShortcutSupported}")
        // ROW versions never get the shortcut. The result is false here, as it is for a launcher
        // without pin support or for any exception.
        if (isROWVersion()) return false
        try {
            val context = App.mInstance

            if (mShortcutManager.isRequestPinShortcutSupported) {
                val intent = Intent(context, HallActivity::class.java)
                // ShortcutInfo rejects an intent that has no action, so ACTION_VIEW is set.
                intent.action = Intent.ACTION_VIEW

                val packageManager = context.packageManager
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
                val label = context.getString(R.string.app_name)
                val icon = if (applicationInfo != null) {
                    val drawable = applicationInfo.loadIcon(packageManager)
                    // The app's own icon is copied into a bitmap Icon so that the shortcut shows
                    // the same image.
                    val bitmap = drawable.toBitmap()
                    Icon.createWithBitmap(bitmap)
                } else {
                    Icon.createWithResource(context, R.mipmap.lp_icon)
                }

                val pinShortcutInfo = ShortcutInfo.Builder(context, SHORTCUT_ID)
                    .setIcon(icon)
                    .setShortLabel(label)
                    .setIntent(intent)
                    .build()

                // A pinned shortcut is updated in place unless forced. A forced or unpinned case
                // goes to requestPinShortcut, which asks the launcher to pin it.
                if (isShortcutEnable() && !forced) {
                    L.v("enableShortCut ::: updateShortcuts")
                    return mShortcutManager.updateShortcuts(ArrayList<ShortcutInfo>().apply { add(pinShortcutInfo) })
                }

                L.v("enableShortCut ::: requestPinShortcut")
                return mShortcutManager.requestPinShortcut(pinShortcutInfo, null)
            }

            return false
        } catch (e: Exception) {
            L.w("enableShortCut error ::: $e")
            return false
        }
    }

    fun createShortCut(context: Context) {
        // Legacy path: a launcher that listens for INSTALL_SHORTCUT builds the shortcut from these
        // extras, and nothing reports back whether one was created.
        val intent = Intent(CREATE_SHORTCUT_ACTION)
        //快捷方式图标资源
        intent.putExtra(
            Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
            Intent.ShortcutIconResource.fromContext(context, R.mipmap.lp_icon)
        )
        //快捷方式名称
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name))
        //不允许重复创建
        intent.putExtra("duplicate", false)
        //快捷方式的动作
        val shortcutIntent = Intent(context, HallActivity::class.java).setAction(Intent.ACTION_MAIN)
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)

        //发送广播
        context.sendBroadcast(intent)
    }
}
