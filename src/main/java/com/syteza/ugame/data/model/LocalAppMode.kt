/*
 * Keeps the local-app list's single selection and one popup shared by all LocalAppInfo items, and
 * passes white-list add and remove changes on to HallRepository. refresh only closes that popup if
 * it is open.
 */
package com.syteza.ugame.data.model

import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.BaseObservable
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.data.repository.HallRepository

class LocalAppMode (private val mHallRepository: HallRepository) : BaseObservable() {

    /**
     * Assigning the same item does nothing. Otherwise the old item is unmarked before the new one
     * is marked, so at most one item shows as selected, and null clears the selection.
     */
    @Volatile
    var mSelectedItem: LocalAppInfo? = null
        set(value) {
            if (value == field) return
            field?.mSelected = false
            field = value
            value?.mSelected = true
        }

    private val mPopView = LayoutInflater.from(App.mInstance)
        .inflate(R.layout.local_app_pop_menu, null)
    /**
     * The width comes from the local_app_pop_width dimension; the view is inflated once and reused
     * by every item.
     */
    val popWindow: PopupWindow = PopupWindow(
        mPopView,
        App.mInstance.resources.getDimension(R.dimen.local_app_pop_width).toInt(),
        WindowManager.LayoutParams.WRAP_CONTENT
    ).also {
        it.isFocusable = true
        it.isOutsideTouchable = true
    }

    /**
     *
     * Notice the repository that the app was removed
     * @param pkgName       apk package name
     *
     */
    fun removeLocalApp(pkgName: String) {
        mHallRepository.localAppChanged(pkgName, HallRepository.LocalAppChangeInfo.CHANGE_MODE_REMOVE_FROM_WHITE_LIST)
    }

    /**
     *
     * Notice the repository that the app was added
     * @param pkgName       apk package name
     *
     */
    fun addLocalApp(pkgName: String) {
        // Uses the add-into-white-list change mode, the counterpart of removeLocalApp.
        mHallRepository.localAppChanged(pkgName, HallRepository.LocalAppChangeInfo.CHANGE_MODE_ADD_INTO_WHITE_LIST)
    }

    fun refresh() {
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }
}
