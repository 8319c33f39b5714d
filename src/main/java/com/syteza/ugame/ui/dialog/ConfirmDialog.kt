/*
 * Shows a dark, horizontal MessageDialog with the app-management quit message and two buttons,
 * each dismissing the dialog before running its optional callback. show builds a new dialog on
 * each call and keeps it in a field so hide can close it later.
 */
package com.syteza.ugame.ui.dialog

import android.content.Context

import com.syteza.ugame.R

import zui.app.MessageDialog

class ConfirmDialog {
    private var dialog: MessageDialog? = null
    fun show(
        context: Context,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null
    ) {
        dialog = MessageDialog.Builder(context, R.style.Theme_Zui_MessageDialog_Dark_Horizontal)
            .setMessage(  R.string.app_management_quit_dialog_message)
            .setNegativeButton(   R.string.app_management_quit_dialog_negative
            ) { dialog, _ ->
                dialog.dismiss()
                onCancel?.invoke()
            }
            .setPositiveButton(  R.string.app_management_quit_dialog_positive) { dialog, _ ->
                dialog.dismiss()
                onConfirm?.invoke()
            }
            .setOnDismissListener {
                onDismiss?.invoke()
            }
            .show()




    }
    /**
     * Returns the dialog from the last show call, or null if show never ran, whether or not it was
     * still showing.
     */
    fun hide(): MessageDialog? {
        return dialog?.also {
            if(it.isShowing){
                it.dismiss()
            }
        }
    }

}
