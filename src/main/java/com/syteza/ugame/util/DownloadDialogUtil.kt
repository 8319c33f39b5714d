/*
 * Shows a continue-or-pause download prompt and reports the choice as a Boolean callback. When
 * asked, it also offers a checkbox that turns off future prompts by clearing the download-dialog
 * setting. mIsShown prevents stacked dialogs: it is set before the dialog is built and cleared
 * only by the dismiss listener, so calls made in between return without showing anything.
 * mIsChecked carries the checkbox value to the button listener.
 */
package com.syteza.ugame.util

import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager
import com.syteza.ugame.R
import com.syteza.ugame.data.sp.UserSharedpref
import zui.app.MessageDialog

object DownloadDialogUtil {

    private val mUserSp = UserSharedpref.getInstance()

    /**
     * True from just before creation until the dialog is dismissed.
     */
    private var mIsShown = false

    private var mIsChecked = false

    fun showDialog(context: Context?, needsSwitch: Boolean, callBack: (state: Boolean) -> Unit): Unit {
        if (context == null) {
            L.v("showDialog ::: context == null")
            return
        }
        if (mIsShown) {
            L.v("showDialog ::: mIsShown =$mIsShown");
            return
        }
        // Each dialog starts unchecked, and this value is also passed as the checkbox's initial
        // state.
        mIsChecked = false
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // The callback runs before the preference is written, so code inside it still
                    // reads the old setting.
                    callBack(true)
                    if (mIsChecked) {
                        mUserSp.setDownloadDialogEnable(false)
                        mIsChecked = false
                    }
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    callBack(false)
                    mIsChecked = false
                }
                else -> {
                }
            }
        }
        mIsShown = true;
        val builder = MessageDialog.Builder(context)
            .setTitle(R.string.download_dialog_title)
            .setMessage(R.string.download_dialog_content)
            .setMessageDialogType(0)
            .setPositiveButton(R.string.download_dialog_continue, listener)
            .setNegativeButton(R.string.download_dialog_pause, listener)
            .setOnDismissListener {
                mIsShown = false
            }
        // Without needsSwitch there is no checkbox, so mIsChecked stays false and the setting is
        // never changed.
        if (needsSwitch) {
            builder.setCheckMessage(R.string.download_dialog_switch_content, mIsChecked);
            builder.setOnCheckedChangeListener { buttonView, isChecked ->
                mIsChecked = isChecked
            };
        }
        val dialog = builder.create();
        // The overlay window type lets the dialog appear when the context is not an Activity,
        // which the platform allows only with the draw-over-other-apps permission.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        dialog.show()
    }
}
