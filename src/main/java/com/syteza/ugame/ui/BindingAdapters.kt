/*
 * Data-binding adapters that map layout attributes to image loading, StateLayout state and
 * visibility. Images are loaded through GlideUtil. State attributes are applied only when the
 * target is a StateLayout and are ignored on other views. The two visibility adapters ask
 * ZuiGameUtil whether a local package counts as a game or as a preset game.
 */
package com.syteza.ugame.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.syteza.ugame.App
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.BitmapContainer
import com.syteza.ugame.data.model.RequestState
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.util.GlideUtil
import com.syteza.ugame.util.L
import com.syteza.ugame.util.StringFormat
import com.syteza.ugame.util.ZuiGameUtil
import com.syteza.ugame.util.isROWVersion
import kotlin.jvm.JvmStatic

object BindingAdapters {

    @BindingAdapter(value = ["drawable_url", "drawable", "drawable_default"], requireAll = false)
    @JvmStatic
    fun loadDrawable(view: View, url: String?, drawable: Drawable?, defaultDrawable: Drawable?) {
        // Without the CTA agreement flag the URL is withheld, so GlideUtil receives null in its
        // place along with the drawable and the default.
        val ctaAgree = UserSharedpref.getInstance().getCTAagree()
        if (url.isNullOrEmpty() || !ctaAgree) {
            L.v("loadDrawable ::: ctaAgree = $ctaAgree")
            // The view must be an ImageView; otherwise the cast throws.
            GlideUtil.setUpRoundedCornersIcon(null, drawable, defaultDrawable, view as ImageView)
        } else {
            GlideUtil.setUpRoundedCornersIcon(url, drawable, defaultDrawable, view as ImageView)
        }
    }

    @BindingAdapter(
        value = ["bitmap_name", "bitmap_default", "bitmap_url", "container"],
        requireAll = true
    )
    @JvmStatic
    fun loadBitmap(
        view: View,
        name: String?,
        defaultDrawable: Drawable,
        url: String,
        container: BitmapContainer
    ) {
        L.v("loadBitmap ::: name = $name , url = $url")
        // isROWVersion picks the image source: either the remote URL, or a raw resource in this
        // app's package derived from name.
        if (isROWVersion()) {
            // An empty source leaves the view untouched, so it keeps whatever image it already
            // shows.
            if (url.isNotEmpty()) {
                GlideUtil.setUpRoundedCornersBitmap(
                    url, defaultDrawable, view as ImageView, container
                )
            }
        } else {
            if (!name.isNullOrEmpty()) {
                val rawName = StringFormat.getRawName(name)
                val path =
                    "android.resource://" + App.mInstance.packageName + "/raw/" + rawName
                GlideUtil.setUpRoundedCornersBitmap(
                    path,
                    defaultDrawable,
                    view as ImageView,
                    container
                )
            }
        }
    }

    @BindingAdapter(value = ["app_state", "is_edit_mode"], requireAll = true)
    @JvmStatic
    fun stateIconVisibility(view: View, appState: AppState, editMode: Boolean) {
        if (view is StateLayout) {
            view.setState(appState, editMode)
        }
    }

    @BindingAdapter("download_progress")
    @JvmStatic
    fun downloadProgress(view: View, progress: Float) {
        if (view is StateLayout) {
            L.v("downloadProgress ::: progress = $progress")
            view.setProgress(progress)
        }
    }

    @BindingAdapter(value = ["request_state"], requireAll = true)
    @JvmStatic
    fun requestEnable(view: View, requestState: RequestState) {
        if (view is StateLayout) {
            view.setRequestState(requestState)
        }
    }

    @BindingAdapter(value = ["gone_name", "gone_local"], requireAll = true)
    @JvmStatic
    fun isGone(view: View, pkgName: String, isLocal: Boolean) {
        // The view is hidden only for a local package that ZuiGameUtil reports as a game; a
        // non-local item stays visible even if it is a game.
        if (isLocal && ZuiGameUtil.isGame(pkgName)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    @BindingAdapter(value = ["custom_name", "custom_is_local"], requireAll = true)
    @JvmStatic
    fun customVisible(view: View, pkgName: String, isLocal: Boolean) {
        // The view is shown only for a local package that is not a preset game, so preset or
        // non-local items are gone.
        if (isLocal && !ZuiGameUtil.isPresetGame(pkgName)) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

}
