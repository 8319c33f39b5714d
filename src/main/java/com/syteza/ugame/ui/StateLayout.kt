/*
 * Contract for a view showing an AppState with an edit-mode flag, a float progress and a
 * RequestState.
 */
package com.syteza.ugame.ui

import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.RequestState

interface StateLayout {

    fun setState(state: AppState, isEditMode: Boolean)

    fun setProgress(progress: Float)

    var mState: AppState

    var mProgress: Float

    var mRequestState: RequestState

    fun setRequestState(requestState: RequestState)
}
