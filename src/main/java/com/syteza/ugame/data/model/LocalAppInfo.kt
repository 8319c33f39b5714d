/*
 * Wraps one AppInfoModel as a bindable list item. A tap launches the app, and taps less than one
 * second apart are ignored. A long press shows the popup owned by the parent LocalAppMode, placed
 * beside the item and filled with an add or remove action and an uninstall action. Add and remove
 * first change the game list through ZuiGameUtil and, only on success, tell the parent, which
 * passes the change on to HallRepository. mSelected is set from the parent's selection setter.
 */
package com.syteza.ugame.data.model

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syteza.ugame.App
import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.util.DualVibrationUtil
import com.syteza.ugame.util.L
import com.syteza.ugame.util.ZuiGameUtil
import com.syteza.ugame.util.getRealScreenSize
import com.syteza.ugame.util.isSystemApp

class LocalAppInfo(private val mInfo: AppInfoModel,
    private val mParent: LocalAppMode
) : BaseObservable() {
    /**
     * time of the last click, used to ignore double clicks
     */
    @Volatile
    private var mLastTimeClick = 0L
    /**
     * Starts as the app name; it is a plain var, so changing it does not notify bindings.
     */
    var mSortWords = mInfo.mAppName

    @get:Bindable
    var mSelected = false
        set(value) {
            if (value == field) {
                return
            }
            field = value
            notifyPropertyChanged(BR.mSelected)
        }

    init {
        if (mInfo.mAppName.isNotEmpty()) {
        }
    }

    fun onItemClick(v: View) {
        val curTime = SystemClock.elapsedRealtime()
        // mLastTimeClick moves only when a tap is accepted. Example: taps at 5000 and 5600 ms
        // differ by 600, so the second returns, and a tap at 6100 ms launches. elapsedRealtime is
        // monotonic, so wall-clock changes do not affect the check.
        if (curTime - mLastTimeClick < 1000) {
            L.v("onItemClick ::: double click, return")
            return
        }
        mLastTimeClick = curTime
        DualVibrationUtil.normalClickVibration()
        // Any exception from building or starting the launch intent is caught and logged, so a
        // package that cannot be launched does not crash the tap handler.
        kotlin.runCatching {
            App.mInstance.startActivity(
                App.mInstance.packageManager.getLaunchIntentForPackage(
                mInfo.mPackageName
                )
            )
        }.onFailure {
            L.w("onItemClick ::: start ${mInfo.mPackageName} error ::: ${it.message}")
        }
    }

    /**
     * Returns true even when showing the popup fails, so the long press is consumed and no plain
     * click follows it.
     */
    fun onItemLongClick(v: View): Boolean {
        kotlin.runCatching {
            setUpPopAndShow(v)
        }.onFailure {
            L.w("setUpPopAndShow error ::: ${it.message}")
        }
        return true
    }

    private fun setUpPopAndShow(v: View) {
        /**
         * 获取view 的 top left,bottom,rifht 位置，需要留出一段边界
         */
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val dockX = location[0]
        val dockY = location[1]
        // The item's screen bounds, padded 20 px above and below so the popup sits a little clear
        // of the item.
        val startRect = Rect(
            dockX,
            dockY - 20,
            dockX + v.width,
            dockY + v.height + 20
        )

        L.v("popWindow rect  = $startRect")

        val currentPop = mParent.popWindow
        /**
         * 获取屏幕的宽高
         */
        val screenSize = App.mInstance.getRealScreenSize()
        L.v("popWindow getRealScreenSize x = ${screenSize.x} , y = ${screenSize.y}")
        var startX = 0
        var startY = 0
        var gravity = 0
        /**
         *  左边一半的屏幕
         */
        if (dockX <= screenSize.x / 2) {
            startX = startRect.left
            gravity = Gravity.START
        } else {
            //右边一半的屏幕
            startX = screenSize.x - startRect.right
            gravity = Gravity.END
        }

        // Upper half: the popup's top goes at the padded bottom. Lower half: the offset is
        // measured up from the bottom edge. Example: height 2400 and an item at y 1800 give a
        // padded top of 1780 and an offset of 620.
        if (dockY <= screenSize.y / 2) {
            startY = startRect.bottom
            //上边一半的屏幕
            gravity = gravity or Gravity.TOP
        } else {
            startY = screenSize.y - startRect.top
            //下边部分的屏幕
            gravity = gravity or Gravity.BOTTOM
        }

        DualVibrationUtil.normalClickVibration()
        // The popup is shared by all items, and showAtLocation does nothing on a popup that is
        // already showing, so one left open by another item must be dismissed before it is shown
        // here.
        if (currentPop.isShowing) {
            L.v("popWindow.isShowing")
            currentPop.dismiss()
        }
        L.v("popWindow startX = $startX , startY = $startY , gravity = $gravity")
        setupPopWindowOption(currentPop)
        currentPop.showAtLocation(v, gravity, startX, startY)
    }


    /**
     * Resets the icon, text, enabled state and visibility on each call, since the content view is
     * shared and would otherwise keep the previous item's state.
     */
    private fun setupPopWindowOption(specificPop: PopupWindow) {
        val contentView = specificPop.contentView
        // A package already in the game list gets a remove action, and any other package gets an
        // add action.
        when (ZuiGameUtil.isGame(mInfo.mPackageName)) {
            true -> {
                // the remove item is disabled for the built-in game list,
                // enabled for custom games
                contentView.findViewById<ImageView>(R.id.pop_add_img)
                    .setImageResource(R.drawable.remove_icon)
                contentView.findViewById<TextView>(R.id.pop_add_txt)
                    .setText(R.string.local_pop_remove_str)
                if (ZuiGameUtil.isCustomGame(mInfo.mPackageName)) {
                    contentView.findViewById<TextView>(R.id.pop_add_txt).isEnabled = true
                    contentView.findViewById<TextView>(R.id.pop_add_txt)
                        .setOnClickListener {
                            // The parent is told and the popup closed only when removeGameList
                            // reports success; on failure the popup stays open and only a warning
                            // is logged.
                            if (ZuiGameUtil.removeGameList(mInfo.mPackageName )) {
                                mParent.removeLocalApp(mInfo.mPackageName )
                                Toast.makeText(
                                    App.mInstance,
                                    "'${mInfo.mAppName}'${
                                        App.mInstance
                                            .getString(R.string.local_pop_remove_str)
                                    }",
                                    Toast.LENGTH_SHORT
                                ).show()
                                specificPop.dismiss()
                            } else {
                                L.w("removeGameList failed")
                            }
                        }
                } else {
                    // A disabled TextView does not deliver clicks, so a listener left from an
                    // earlier item cannot fire here.
                    contentView.findViewById<TextView>(R.id.pop_add_txt).isEnabled = false

                }
            }
            false -> {
                contentView.findViewById<ImageView>(R.id.pop_add_img)
                    .setImageResource(R.drawable.pop_add)
                contentView.findViewById<TextView>(R.id.pop_add_txt)
                    .setText(R.string.local_pop_add_str)
                contentView.findViewById<TextView>(R.id.pop_add_txt).isEnabled = true
                contentView.findViewById<TextView>(R.id.pop_add_txt).setOnClickListener {
                    val app_name = mInfo.mAppName
                    // Same order as removal: the game list changes first, and the repository is
                    // told only if that succeeds.
                    if (ZuiGameUtil.addGameList(mInfo.mPackageName)) {
                        mParent.addLocalApp(mInfo.mPackageName )
                        Toast.makeText(
                            App.mInstance,
                            "'${app_name}'${
                                App.mInstance
                                    .getString(R.string.local_pop_add_str)
                            }",
                            Toast.LENGTH_SHORT
                        ).show()
                        specificPop.dismiss()
                    } else {
                        L.w("add into game list failed")
                    }
                }
            }
        }
        // Uninstall entries are hidden for system apps and shown for all others.
        when (App.mInstance.isSystemApp(mInfo.mPackageName )) {
            true -> {
                contentView.findViewById<TextView>(R.id.pop_delete_txt).visibility =
                    View.GONE
                contentView.findViewById<ImageView>(R.id.pop_delete_img).visibility =
                    View.GONE
            }
            false -> {
                contentView.findViewById<TextView>(R.id.pop_delete_txt).visibility =
                    View.VISIBLE
                contentView.findViewById<ImageView>(R.id.pop_delete_img).visibility =
                    View.VISIBLE
            }
        }
        // The popup is dismissed before the system uninstall screen for this package is started.
        contentView.findViewById<TextView>(R.id.pop_delete_txt).setOnClickListener {
            specificPop.dismiss()
            val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:${mInfo.mPackageName }"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.context.startActivity(intent)
        }
    }

}
