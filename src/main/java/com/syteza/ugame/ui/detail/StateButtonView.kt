package com.syteza.ugame.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.syteza.ugame.R
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.RequestState
import com.syteza.ugame.ui.StateLayout

/**
 * The detail page's install button: its text follows the app state (install, progress while
 * downloading, continue, installing, open); it is disabled while a request is in flight (an installed
 * app has requests disabled, yet the button still opens it).
 */
class StateButtonView(context: Context, attributeSet: AttributeSet?) : TextView(context, attributeSet), StateLayout {

    override var mState: AppState = AppState.NOT_DOWNLOAD
    override var mProgress = 0F
    override var mRequestState: RequestState = RequestState.REQUEST_ENABLE

    override fun setState(state: AppState, isEditMode: Boolean) {
        mState = state
        updateText()
    }

    override fun setProgress(progress: Float) {
        mProgress = progress
        updateText()
    }

    override fun setRequestState(requestState: RequestState) {
        mRequestState = requestState
        isEnabled = requestState != RequestState.REQUESTING
    }

    private fun updateText() {
        text = when (mState) {
            AppState.DOWNLOADING, AppState.UPDATING ->
                resources.getString(R.string.state_button_progress, mProgress.toInt())
            AppState.DOWNLOAD_PAUSING, AppState.UPDATE_PAUSING -> resources.getString(R.string.state_button_continue)
            AppState.INSTALLING, AppState.REPLACING -> resources.getString(R.string.state_button_installing)
            AppState.INSTALLED, AppState.NEEDS_UPDATE -> resources.getString(R.string.state_button_open)
            AppState.SHOP_WAITING -> resources.getString(R.string.state_button_waiting)
            else -> resources.getString(R.string.state_button_install)
        }
    }
}
