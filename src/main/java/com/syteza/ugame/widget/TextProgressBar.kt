/*
 * A ProgressBar that paints a localized percentage label centred over the bar. The init block
 * reads text size and colour from styled attributes, then builds the paint. setProgress refreshes
 * the label, and onDraw measures and draws it after the bar.
 */
package com.syteza.ugame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar
import com.syteza.ugame.R

class TextProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    private lateinit var mTextPaint: Paint

    private var mTextSize = 0f
    private var mTextColor = Color.BLACK

    private var mText: String = ""

    private lateinit var mTextRect: Rect

    init {
        val array = context.theme
            .obtainStyledAttributes(attrs, R.styleable.TextProgressBar, 0, 0)
        try {
            // Defaults apply when an attribute is absent, so an unset size leaves the text size at
            // 0.
            mTextSize = array.getDimension(R.styleable.TextProgressBar_progressTextSize, mTextSize)
            mTextColor = array.getColor(R.styleable.TextProgressBar_progressTextColor, mTextColor)
        } finally {
            array.recycle()
        }
        // Called after the attributes are read, because the paint copies size and colour only
        // once.
        init()
    }

    // init paint
    private fun init() {
        mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        mTextPaint.textSize = mTextSize
        mTextPaint.color = mTextColor
        mTextRect = Rect()
    }

    override fun setProgress(progress: Int) {
        // The label is replaced before the superclass call, so it is ready for the next draw.
        mText = resources.getString(R.string.game_pad_download_progress, "$progress%") //设置当前进度
        super.setProgress(progress)
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bounds' top is negative for glyphs above the baseline.
        mTextPaint.getTextBounds(mText, 0, mText.length, mTextRect)
        // Subtraction binds tighter than shr, so each difference is halved. With a height of 40
        // and a top of -10, the baseline lands at 25, which centres the text vertically.
        canvas.drawText(
            mText, (width - mTextRect.right shr 1).toFloat(),
            (height - mTextRect.top shr 1).toFloat(), mTextPaint
        )
    }
}
