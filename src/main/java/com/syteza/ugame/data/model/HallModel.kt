/*
 * Holds the bindable state of the hall screen for data binding, and each setter notifies bound
 * views through its BR id. It inflates one focusable popup menu when the model is built and reads
 * a sort map from user preferences the first time it is used. It passes app removals on to
 * HallRepository. Edit mode is tracked as a pair: mHallIsEditMode on this model and mEditModel for
 * the item being edited, and onCleanEditModeClicked clears both.
 */
package com.syteza.ugame.data.model

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syteza.ugame.App
import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.util.L

class HallModel (
    private val mHallRepository: HallRepository
       ) : BaseObservable() {

    /**
     *  声明全局变量，当前编排的model
     */
    var mEditModel: AppStateDetailModel? = null

    /**
     * The setter returns early when the value is equal, so bindings are notified only on a real
     * change; every bindable field in this class follows the same pattern.
     */
    @get:Bindable
    var mHallIsEditMode = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mHallIsEditMode)
        }

    @get:Bindable
    var mIsAppListInitializing = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mIsAppListInitializing)
        }

    @get:Bindable
    var mLaunchAnim = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mLaunchAnim)
        }

    val mUserSp = UserSharedpref.getInstance()
    /**
     * Read from preferences on first access only and then cached, so later changes to the stored
     * map are not reread by this instance.
     */
    val mSortMap: HashMap<String, Int> by lazy {
        mUserSp.getSortMap()
    }

    @get:Bindable
    var mCpuRate = 1.0f
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mCpuRate)
        }

    @get:Bindable
    var mGpuRate = 1.0f
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mGpuRate)
        }

    @get:Bindable
    var mTemperature = "20.0"
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mTemperature)
        }

    @get:Bindable
    var mVipBtnNotice = true
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mVipBtnNotice)
        }

    @get:Bindable
    var mSettingBtnNotice = true
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mSettingBtnNotice)
        }

    @get:Bindable
    var mRefreshRate = "144Hz"
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mRefreshRate)
        }

    // pop window
    private val mPopView = LayoutInflater.from(App.mInstance)
        .inflate(R.layout.hall_pop_menu, null)
    /**
     * The width is the card_width dimension cut to whole pixels by toInt, and the height wraps the
     * content; the popup is built once per model and reused for each showing.
     */
    val popWindow = PopupWindow(
        mPopView,
        App.mInstance.resources.getDimension(R.dimen.card_width).toInt(),
        WindowManager.LayoutParams.WRAP_CONTENT
    ).also {
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        it.isFocusable = true
        it.isOutsideTouchable = true
    }

    /**
     *
     * Notice the repository that the app was removed
     * @param pkgName       apk package name
     *
     */
    fun removeLocalApp(pkgName:String){
        // Uses the remove-from-white-list change mode, so the repository treats the package as
        // taken off that list.
        mHallRepository.localAppChanged(pkgName, HallRepository.LocalAppChangeInfo.CHANGE_MODE_REMOVE_FROM_WHITE_LIST)
    }

    fun onCleanEditModeClicked(view:View){
        L.v("onCleanEditModeClicked ::: mHallIsEditMode = ${mHallIsEditMode}")
        // Does nothing outside edit mode. Otherwise the edited model's own flag is cleared first,
        // because once mEditModel is nulled that model can no longer be reached.
        if (mHallIsEditMode){
            mEditModel?.mIsEditMode = false
            mHallIsEditMode = false
            mEditModel = null
        }
    }
}
