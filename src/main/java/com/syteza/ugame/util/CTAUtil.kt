/*
 * Shows consent dialogs and turns the user's choice into a Boolean callback, saving agreement in
 * UserSharedpref when the positive button is pressed. showCTA adds a checkbox that decides whether
 * agreement is saved, while showCTAForP8 saves it on every positive press and adds a clickable
 * phrase that fires a separate callback. mChecked carries the checkbox value from its listener to
 * the button listener, and mP8Dialog keeps the last P8 dialog so that a new call is ignored while
 * it is still showing.
 */
package com.syteza.ugame.util

import android.app.Activity
import android.content.DialogInterface
import com.syteza.ugame.R
import com.syteza.ugame.data.sp.UserSharedpref
import zui.app.MessageDialog

object CTAUtil {

    private val mUserSp = UserSharedpref.getInstance()

    /**
     * The last dialog built by showCTAForP8, read only to skip a new dialog while this one is
     * showing.
     */
    private var mP8Dialog: MessageDialog? = null

    private var mChecked = true

    fun showCTA(activity: Activity?, callBack: (state: Boolean) -> Unit) {
        if (activity == null) {
            L.v("showCTA ::: activity == null")
            return
        }
        // Reset to match the checkbox's initial checked state, since an earlier dialog may have
        // left it false.
        mChecked = true
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Unchecking the box still reports true to the caller, but the agreement is
                    // not saved.
                    if (mChecked) {
                        mUserSp.setCTAagree()
                    }
                    callBack(true)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    callBack(false)
                }
                else -> {}
            }
        }
        val dialog = MessageDialog.Builder(activity)
            .setTitle(R.string.cta_title)
            .setMessage(R.string.cta_content)
            .setMessageDialogType(0)
            .setPositiveButton(R.string.cta_agree, listener)
            .setNegativeButton(R.string.cancel, listener)
            .setCheckMessage(R.string.cta_check_msg, true)
            .setOnCheckedChangeListener { _, isChecked ->
                mChecked = isChecked
            }.create()
        dialog.setCancelableOnOrientation(false)
        dialog.show()
    }

    fun showCTAForP8(activity: Activity?, callBack: (state: Boolean) -> Unit,textClickCallBack:()-> Unit) {
        if (activity == null) {
            L.v("showCTAForP8 ::: activity == null")
            return
        }
        // Copied to a local so the null-safe check reads one stable value; a null or hidden dialog
        // lets a new one replace it.
        val p8Dialog = mP8Dialog
        if (p8Dialog?.isShowing == true){
            L.v("showCTAForP8 ::: dialog isShowing")
            return
        }
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    mUserSp.setCTAagree()
                    callBack(true)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    callBack(false)
                }
                else -> {}
            }
        }
        val dialogBuilder = MessageDialog.Builder(activity)
            dialogBuilder.setMessageDialogType(3)
            .setTitle(R.string.p8_cta_title)
            .addGroup(R.string.p8_cta_group_title,0)
            .addPairedItem2Group(0,activity.getString(R.string.p8_cta_item_title),activity.getString(R.string.p8_cta_item_message),activity.getDrawable(R.mipmap.permission_wifi))
            .setPositiveButton(R.string.cta_agree, listener)
            .setNegativeButton(R.string.cancel, listener)
            val clickText =  activity.getText(R.string.p8_cta_click_text);
            // Only clickText is registered as clickable, and the handler compares the clicked text
            // with it before calling textClickCallBack.
            dialogBuilder.setDescription(activity.getText(R.string.p8_cta_desc), arrayOf(clickText)) { _, _, clickableText ->
                if (clickText == clickableText) {
                    L.v("p8_cta_click_text was clicked , clickableText = $clickableText");
                    textClickCallBack()
                }
            }
            mP8Dialog = dialogBuilder.create()
        mP8Dialog?.setCancelableOnOrientation(false)
        mP8Dialog?.show()
    }

}
