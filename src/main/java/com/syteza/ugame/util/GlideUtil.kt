/*
 * Loads images into ImageViews with Glide, applying a center crop and rounded corners sized from
 * the hall_card_radius dimension. For card bitmaps, setUpRoundedCornersBitmap records the
 * BitmapContainer under its URL in mCacheMap before loading. The shared listener then looks it up
 * by that same URL string, sets isUsefulBitmapPath to whether the load succeeded and removes the
 * entry. Icon loads use neither the listener nor the map.
 */
package com.syteza.ugame.util

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.data.model.BitmapContainer

import java.util.concurrent.ConcurrentHashMap

object GlideUtil {
    /**
     * An entry lives only from the start of a load until the first listener callback for that URL.
     */
    private val mCacheMap = ConcurrentHashMap<String, BitmapContainer>()
    private val mRequestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(App.mInstance.resources.getDimensionPixelSize(R.dimen.hall_card_radius)))
    private val mIconRoundedCorners = RequestOptions().transform(CenterCrop(), RoundedCorners(App.mInstance.resources.getDimensionPixelSize(R.dimen.hall_card_radius)))
    private val mListener = object: RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            if (model is String) {
                val container = mCacheMap[model]
                container?.isUsefulBitmapPath = false
                mCacheMap.remove(model)
                L.v("onLoadFailed ::: model = $model")
            }
            // Returning true tells Glide the failure is handled, so the target's own failure
            // handling does not run.
            return true
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            if (model is String) {
                val container = mCacheMap[model]
                container?.isUsefulBitmapPath = true
                mCacheMap.remove(model)
                L.v("onResourceReady ::: model = $model")
            }
            // Returning false lets Glide go on to set the drawable on the view.
            return false
        }

    }
    fun setUpRoundedCornersBitmap(url: String,
                                  placeHolder: Drawable,
                                  view: ImageView,
                                  bitmapContainer: BitmapContainer) {
        // Stored before the load starts so the listener can find the container even when Glide
        // answers at once from its cache.
        mCacheMap[url] = bitmapContainer
        Glide.with(App.mInstance).load(url).placeholder(placeHolder).apply(mRequestOptions).addListener(mListener).into(view)
    }

    fun setUpRoundedCornersIcon(url: String?,
                                src: Drawable?,
                                placeHolder: Drawable?,
                                view: ImageView) {
        // Source order: the given drawable, then a non-empty URL, else the placeholder is set
        // directly with no load.
        if (src != null) {
            Glide.with(App.mInstance).load(src).placeholder(placeHolder).apply(mIconRoundedCorners).into(view)
        } else {
            if (!url.isNullOrEmpty()) {
                Glide.with(App.mInstance).load(url).placeholder(placeHolder).apply(mIconRoundedCorners).into(view)
            } else {
                view.setImageDrawable(placeHolder)
            }
        }
    }
}
