/*
 * An image view that clips its drawing to a rectangle with corners rounded by 6 pixels. Each
 * layout rebuilds the clip path to the view's size, and onDraw applies that clip before the image
 * draws. A software layer is set in init, so all drawing goes through the software canvas.
 */
package com.syteza.ugame.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.syteza.ugame.util.L

class RoundImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {


    private val mPath = Path()

    /**
     * Eight values, an x and y radius for each of the four corners, all equal to RADIUS.
     */
    private val mRadius = floatArrayOf(RADIUS, RADIUS,
            RADIUS, RADIUS,
            RADIUS, RADIUS,
            RADIUS, RADIUS)

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = width.toFloat()
        val height = height.toFloat()

        // Example: a 100 by 10 view fails this check because 10 is not above 12, so the path is
        // left as it was.
        if (width > DIA && height > DIA) {
            mPath.reset()
            mPath.addRoundRect(RectF(0f, 0f, width, height), mRadius, Path.Direction.CW)
        }
    }

    override fun onDraw(canvas: Canvas?) {
		L.v("RI:::onDraw ::: canvas = null ? ${canvas == null}")
        canvas?.clipPath(mPath)
        super.onDraw(canvas)
    }

    companion object {
        private const val RADIUS = 6f

        //宽高都大于圆角直径时才重新生成裁剪路径
        private const val DIA = 2 * RADIUS
    }

}
