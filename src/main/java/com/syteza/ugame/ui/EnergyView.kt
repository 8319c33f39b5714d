/*
 * Draws a row of vertical bars, coloring the first mEnergyLevel of them with a gradient from
 * mStartColor to mEndColor and the rest with mBasePaint. Each colored bar's Paint is built on
 * first draw and cached in mPaintArray by index. setColor clears that cache, so the next draw
 * rebuilds the paints with the new gradient.
 */
package com.syteza.ugame.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.syteza.ugame.R

class EnergyView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    private var mEnergyLevel: Int = 0
    /**
     * One cached paint for each colored bar index, 0 to 11.
     */
    private val mPaintArray = arrayOfNulls<Paint>(MAX_ENERGY_LEVEL.toInt())
    private var mStartColor: Int = context.getColor(R.color.cpu_start_color)
    private var mEndColor: Int = context.getColor(R.color.cpu_end_color)
    private val mBasePaint = Paint()
    /**
     * Only stored and returned here; drawing does not read it.
     */
    private var mAnimatEnable = true

    companion object {
        const val MAX_ENERGY_LEVEL = 12F
    }

    init {
        mBasePaint.isAntiAlias = true
        mBasePaint.style = Paint.Style.FILL_AND_STROKE
        mBasePaint.color = context.getColor(R.color.cpu_base_color)
    }

    fun setAnimatEnable(enable: Boolean) {
        mAnimatEnable = enable
    }

    fun getAnimatEnable(): Boolean {
        return mAnimatEnable
    }

    /**
     * The fraction is truncated: a rate of 0.5 gives 6 bars and 0.99 gives 11; rates above 1 are
     * capped by setEnergyLevel.
     */
    fun setEnergyRate(rate: Float, needInvalidate: Boolean = true) {
        setEnergyLevel((rate * MAX_ENERGY_LEVEL).toInt(), needInvalidate)
    }

    fun setEnergyLevel(level: Int, needInvalidate: Boolean = true) {
        // Only the upper bound is clamped; a level of 0 or below leaves every bar in the base
        // color.
        mEnergyLevel = if (level > MAX_ENERGY_LEVEL) {
            MAX_ENERGY_LEVEL.toInt()
        } else {
            level
        }
        if (needInvalidate) invalidate()
    }

    fun getEnergyLevel(): Int {
        return mEnergyLevel
    }

    fun setColor(startColor: Int, endColor: Int) {
        mStartColor = startColor
        mEndColor = endColor
        mPaintArray.fill(null)
        invalidate()
    }

    //设置渐变
    private fun getColor(ratio: Float): Int {
        // Float Color.rgb takes components in 0..1, interpolated by ratio.
        return Color.rgb(
            getRed(mStartColor) + (getRed(mEndColor) - getRed(mStartColor)) * ratio,
            getGreen(mStartColor) + (getGreen(mEndColor) - getGreen(mStartColor)) * ratio,
            getBlue(mStartColor) + (getBlue(mEndColor) - getBlue(mStartColor)) * ratio
        )
    }

    /**
     * Maps a 0–255 channel onto the 0–1 float scale used by Color.rgb, shifted down by half a
     * step.
     */
    private fun getRed(color: Int): Float {
        return (Color.red(color) - 0.5F) / 255F
    }

    private fun getGreen(color: Int): Float {
        return (Color.green(color) - 0.5F) / 255F
    }

    private fun getBlue(color: Int): Float {
        return (Color.blue(color) - 0.5F) / 255F
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { drawEnergy(it) }
    }

    /**
     * Each slot is width / 12 wide, with a bar two thirds of that, spanning the middle three
     * fifths of the height; with width 240, slots are 20 px and bars 13.3 px. Since i <
     * mEnergyLevel ≤ 12, the cache index stays within 0 to 11.
     */
    private fun drawEnergy(canvas: Canvas) {
        val scopeWidth = width
        val scopeHeight = height
        val space = scopeWidth / MAX_ENERGY_LEVEL
        val barWidth = 2 * space / 3F
        val topHeight = scopeHeight / 5F
        val bottomHeight = scopeHeight * 4 / 5F
        for (i in 0..MAX_ENERGY_LEVEL.toInt()) {
            val left = i * space
            val paint: Paint = if (i < mEnergyLevel) {
                mPaintArray[i] ?: Paint(mBasePaint).apply {
                    // Bar i takes ratio i / 12, so bar 0 is the start color and bar 11 is eleven
                    // twelfths of the way to the end color.
                    color = getColor(i / MAX_ENERGY_LEVEL)
                    mPaintArray[i] = this
                }
            } else {
                mBasePaint
            }
            canvas.drawRect(left, topHeight, left + barWidth, bottomHeight, paint)
        }
    }
}
