/*
 * Shows a circular app-state button: an inner ImageView carries the state icon, and the frame
 * draws a background ring plus a progress arc. Callers drive it through setRequestState, setState
 * and setProgress. These share mState, mRequestState and mProgress, which onDraw reads.
 * mRequestState is lateinit, so setRequestState must run before setState or a draw reads it. The
 * loading and installing spins reuse one RotateAnimation, guarded by mIsLoading and mIsInstalling
 * so a repeated start call does not restart it.
 */
package com.syteza.ugame.ui.hall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.syteza.ugame.R
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.RequestState
import com.syteza.ugame.ui.StateLayout
import com.syteza.ugame.util.L
import com.syteza.ugame.util.isROWVersion

/**
 * 动态的状态图标View
 */
class StateIconView(context: Context, attributeSet: AttributeSet)
    : FrameLayout(context, attributeSet), StateLayout {

    companion object {
        private const val ROTATE_DURATION = 1000L
        private const val STROKE_WIDTH = 3f
        /**
         * Matched against the usingLayout XML attribute, and only this value adds ring background
         * drawables in setState.
         */
        private const val USING_LAYOUT_HALL = "hall" // 游戏中心
    }

    private val mImageView = ImageView(context)
    private var mSizeHalf = 0f
    private var mRadius = 0f
    private var mIsLoading = false
    private var mIsInstalling = false
    /**
     * setProgress stores the value scaled from percent to this range, and onDraw turns it into the
     * arc's sweep.
     */
    override var mProgress = 0F // 当前进度 [0, 1]
    /**
     * Spins around the view's own centre because both pivots are RELATIVE_TO_SELF at 0.5.
     */
    private val mFrameRotateAnimator = RotateAnimation(
            0F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)

    private val mBackgroundCirclePaint : Paint = Paint()
    private val mDownloadingCirclePaint : Paint = Paint()
    private val mPausingCirclePaint : Paint = Paint()

    override var mState : AppState = AppState.NOT_DOWNLOAD
    override lateinit var mRequestState : RequestState
    private var mUsingLayout : String? = null

    init {
        // If the attributes cannot be read, the exception is swallowed and mUsingLayout stays
        // null, so the view behaves as if not in the hall layout.
        try {
            val attributes = context.obtainStyledAttributes(attributeSet,
                    R.styleable.StateIconView)
            mUsingLayout = attributes.getString(R.styleable.StateIconView_usingLayout)
            attributes.recycle()
        } catch (e : Throwable) {
        }

        // FrameLayout skips onDraw by default, and without this line the progress ring would never
        // be painted.
        setWillNotDraw(false)
        mFrameRotateAnimator.interpolator = LinearInterpolator()
        mFrameRotateAnimator.duration = ROTATE_DURATION
        // Repeats forever at one turn per second, so the spin stops only when clearAnimation is
        // called.
        mFrameRotateAnimator.repeatCount = Animation.INFINITE
        mFrameRotateAnimator.fillAfter = false

        mImageView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)


        addView(mImageView)

        setUpPaint(mBackgroundCirclePaint, resources.getColor(R.color.hall_state_icon_background, null))
        setUpPaint(mDownloadingCirclePaint, resources.getColor(R.color.hall_state_icon_downloading, null))
        setUpPaint(mPausingCirclePaint, resources.getColor(R.color.hall_state_icon_pausing, null))
    }

    /**
     * 设置请求状态
     * 请求应用信息的状态,有三种选项,返回失败或返回成功,或请求中,
     * 如果慢需要在加载信息时转圈显示
     *
     * @param requestState 请求状态
     */
    override fun setRequestState(requestState: RequestState) {
        L.v("setRequestState ::: requestState = $requestState ")
        mRequestState = requestState
        when (requestState) {
            RequestState.REQUESTING ->{
                startLoading()
                isEnabled = false
            }
            RequestState.REQUEST_DISABLE ->{
                stopLoading()
                isEnabled = false
            }
            // startLoading swapped the icon for the loading image, so the icon for NOT_DOWNLOAD or
            // DOWNLOAD_PAUSING is put back here. Other states keep the loading image until the
            // next setState.
            RequestState.REQUEST_ENABLE ->{
                stopLoading()
                isEnabled = true
                if (mState == AppState.NOT_DOWNLOAD){
                    mImageView.background = resources.getDrawable(R.mipmap.state_download, null)
                    background = null
                }else if (mState == AppState.DOWNLOAD_PAUSING){
                    mImageView.background = resources.getDrawable(R.mipmap.state_pausing_mid, null)
                }
            }
        }
        L.w("setRequestState ::: $requestState , isEnabled = $isEnabled")
    }

    override fun setProgress(progress: Float){
        L.v("StateIconView ::: setProgress = $progress")
        // Takes a percentage: 45 becomes 0.45, which onDraw draws as a 162-degree arc.
        mProgress = progress/100F
        invalidate()
    }

    @Synchronized
    fun startLoading() {
        L.v("startLoading ::: mIsLoading = $mIsLoading")
        // The flag stops a second call from resetting the drawables and restarting the spin while
        // it is already running.
        if (!mIsLoading) {
            mIsLoading = true
            background = resources.getDrawable(R.drawable.downloading_icon_bg, null)
            mImageView.background = resources.getDrawable(R.mipmap.state_loading, null)
            mImageView.clearAnimation()
            mImageView.startAnimation(mFrameRotateAnimator)
        }
    }

    @Synchronized
    fun stopLoading() {
        if (mIsLoading) {
            mImageView.clearAnimation()
            mIsLoading = false
        }
    }

    @Synchronized
    fun startInstall() {
        if (!mIsInstalling) {
            mIsInstalling = true
            mImageView.background = resources.getDrawable(R.mipmap.state_installing_out, null)
            background = resources.getDrawable(R.mipmap.state_installing_mid, null)
            // Unlike startLoading, this does not clear an earlier animation first. It relies on
            // setState having called stopLoading just before.
            mImageView.startAnimation(mFrameRotateAnimator)
        }
    }

    @Synchronized
    fun stopInstall() {
        if (mIsInstalling) {
            mImageView.clearAnimation()
            mIsInstalling = false
        }
    }

    override fun setState(state: AppState, isEditMode : Boolean) {
        val isRow = isROWVersion()
        L.w("setState ::: state = $state " +
                ", isEditMode = $isEditMode " +
                ", mRequestState = $mRequestState " +
                ", isRow = $isRow")

        mImageView.contentDescription = ""
        // This branch returns without updating mState, so onDraw still uses whatever state was set
        // earlier.
        if (isRow){
            // ROW 版本只处理编辑模式
            if (isEditMode){
                mImageView.background = resources.getDrawable(R.mipmap.state_icon_delete, null)
                mImageView.contentDescription = resources.getString(R.string.uninstall)
                background = null
                isEnabled = true
                invalidate()
                visibility = VISIBLE
            }else{
                visibility = GONE
            }
            return
        }

        mState = state
        // Both flags are reset here, so an INSTALLING or REPLACING state arriving later starts the
        // spin again.
        stopLoading()
        stopInstall()
        val isInstalled = state == AppState.INSTALLED ||
                state == AppState.NEEDS_UPDATE
        // Installed apps hide the button unless edit mode needs it for the delete icon.
        val needShow : Boolean = !isInstalled || isEditMode
        visibility = if (needShow){
            VISIBLE
        } else {
            GONE
        }
        // Edit mode always enables the button, whatever the request state, and returns before the
        // request-based enabling below.
        if (isEditMode){
            mImageView.background =  resources.getDrawable(R.mipmap.state_icon_delete, null)
            mImageView.contentDescription = resources.getString(R.string.talk_back_delete)
            background = resources.getDrawable(R.drawable.downloading_icon_bg, null)
            isEnabled = true
            invalidate()
            return
        }

        // Clicks are allowed only once the info request has succeeded. REQUESTING and
        // REQUEST_DISABLE both leave the button disabled.
        isEnabled = mRequestState ==  RequestState.REQUEST_ENABLE
        L.w("setState ::: isEnabled = $isEnabled , clickable = $isClickable")
        when(state){
            AppState.DOWNLOADING -> {
                mImageView.background = resources.getDrawable(R.mipmap.state_downloading_mid, null)
                background = if (mUsingLayout == USING_LAYOUT_HALL) resources.getDrawable(R.drawable.downloading_icon_bg, null) else null
            }
            AppState.DOWNLOAD_PAUSING -> {
                mImageView.background = resources.getDrawable(R.mipmap.state_pausing_mid, null)
                background = if (mUsingLayout == USING_LAYOUT_HALL) resources.getDrawable(R.drawable.downloading_icon_bg, null) else null
            }
            AppState.NOT_DOWNLOAD -> {
                mImageView.background = resources.getDrawable(R.mipmap.state_download, null)
                mImageView.contentDescription = resources.getString(R.string.talk_back_search_download)
                background = if (mUsingLayout == USING_LAYOUT_HALL) resources.getDrawable(R.drawable.download_icon_bg, null) else null
            }
            AppState.INSTALLING->{
                startInstall()
            }
            AppState.REPLACING->{
                startInstall()
            }
            AppState.DOWNLOAD_FAILED->{
                mImageView.background = resources.getDrawable(R.mipmap.state_download, null)
                background = null
            }
            AppState.UPDATE_PAUSING->{
                mImageView.background = resources.getDrawable(R.mipmap.state_pausing_mid, null)
                background = if (mUsingLayout == USING_LAYOUT_HALL) resources.getDrawable(R.drawable.downloading_icon_bg, null) else null
            }
            AppState.UPDATING->{
                mImageView.background = resources.getDrawable(R.mipmap.state_downloading_mid, null)
                background = if (mUsingLayout == USING_LAYOUT_HALL) resources.getDrawable(R.drawable.downloading_icon_bg, null) else null
            }
            else -> {}
        }
        invalidate()
    }

    private fun setUpPaint(paint : Paint, paintColor : Int){
        paint.color = paintColor
        paint.isAntiAlias = true
        // STROKE style makes drawCircle and drawArc paint rings, not filled discs.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = STROKE_WIDTH
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For a 60-px wide view, the centre is 30 and the radius is 27, which keeps the 3-px
        // stroke inside the bounds.
        mSizeHalf = width / 2F
        mRadius = mSizeHalf - STROKE_WIDTH
    }

    /**
     * Built lazily on the first draw from the size at that moment. It is not rebuilt if the view
     * is later resized.
     */
    private val mArcRectF : RectF by lazy {
        RectF(STROKE_WIDTH, STROKE_WIDTH,
                width - STROKE_WIDTH, height - STROKE_WIDTH)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // While info is being requested, the spinning loading icon is shown alone, without a ring.
        if (RequestState.REQUESTING == mRequestState){
            return
        }
        val paint : Paint
        // Only downloading and paused downloads get a progress ring, and they differ only in the
        // arc colour.
        when(mState){
            AppState.DOWNLOADING ->{
                paint = mDownloadingCirclePaint
            }
            AppState.DOWNLOAD_PAUSING->{
                paint = mPausingCirclePaint
            }
            else ->{
                return
            }
        }
        canvas?.let {
            it.drawCircle(mSizeHalf, mSizeHalf, mRadius, mBackgroundCirclePaint)
            // The arc starts at -90 degrees, the top, and runs clockwise. At mProgress 0.25 it
            // sweeps 90 degrees to the right-hand side.
            it.drawArc(mArcRectF, -90F, 360 * mProgress, false, paint)
        }
    }
}
