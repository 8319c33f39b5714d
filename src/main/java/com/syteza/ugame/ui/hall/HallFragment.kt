/*
 * Drives the main hall screen: it inflates a data-bound layout around HallViewModel's mode object,
 * fills a RecyclerView of app cards from HallRepository's shared list, and rearranges logo,
 * buttons, margins and item decorations whenever the orientation changes. Control follows the
 * fragment lifecycle: onCreate runs the CTA consent check and registers a broadcast receiver whose
 * flag mIsAppHidden is read and cleared in onResume, onViewCreated wires buttons and observers,
 * and onResume/onPause set and clear system gesture exclusion rects. Checks such as isP8Version,
 * isROWVersion, isMoba and isDiablo hide views, swap icons or change navigation targets. The
 * layout helpers call requireView, so they only work while the fragment's view exists.
 */
package com.syteza.ugame.ui.hall

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import com.syteza.account.UserAccountManager
import com.syteza.ugame.App
import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.base.track.TrackUtil
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.sIsFromSplash
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.ui.CardItemDecoration
import com.syteza.ugame.ui.DataBindingViewHolder
import com.syteza.ugame.ui.EnergyView
import com.syteza.ugame.ui.GridCardItemDecoration
import com.syteza.ugame.ui.HallRecyclerView
import com.syteza.ugame.ui.NavigationViewModule
import com.syteza.ugame.ui.PrivacyActivity
import com.syteza.ugame.ui.vip.VipActivity
import com.syteza.ugame.util.CTAUtil
import com.syteza.ugame.util.DualVibrationUtil
import com.syteza.ugame.util.InjectorUtil
import com.syteza.ugame.util.L
import com.syteza.ugame.util.ShortcutUtil
import com.syteza.ugame.util.getScreenSize
import com.syteza.ugame.util.getSystemProperty
import com.syteza.ugame.util.isDiablo
import com.syteza.ugame.util.isInstalled
import com.syteza.ugame.util.isMoba
import com.syteza.ugame.util.isP8Version
import com.syteza.ugame.util.isROWVersion
import com.syteza.ugame.widget.OverScrollLayout
import com.syteza.ugame.widget.SlideActionView

import dagger.hilt.android.AndroidEntryPoint

import java.util.Collections
import java.util.Locale

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.kodein.di.generic.instance

import zui.app.MessageDialog

@AndroidEntryPoint
class HallFragment : Hilt_HallFragment(), CoroutineScope {
    companion object {
        private const val TAG = "HallFragment"
        private const val TARGET_URL = "http://vip.example/business/vip!vipIndex.action"
        private const val STORE_URL = "leapp://ptn/activity.do?targetUrl="
        private const val SOURCE = "&from=uGame"
        /**
         * Plain concatenation in declaration order: the whole TARGET_URL sits unencoded after the
         * targetUrl= parameter of STORE_URL, and SOURCE is appended after it.
         */
        private const val VIP_URI =
            STORE_URL + TARGET_URL + SOURCE

        // Home 键广播
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        /**
         * Compared against the reason extra of ACTION_CLOSE_SYSTEM_DIALOGS in HomeKeyReceiver;
         * either value marks the app as hidden.
         */
        private const val HOME_KEY = "homekey"
        private const val RECENT_KEY = "recentapps"

        // 背景图片资源数组
        private val BG_ARRAY = arrayOf(
            R.drawable.empty_card1,
            R.drawable.empty_card2,
            R.drawable.empty_card3,
            R.drawable.empty_card4,
            R.drawable.empty_card5
        )
    }

    /**
     * Coroutines started on this fragment's scope become children of job and run on the main
     * thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    /**
     * Null means no receiver is registered; registerHomeKeyReceiver and unregisterHomeKeyReceiver
     * use this as their guard so each runs at most once per registration.
     */
    private var mHomeReceiver: HomeKeyReceiver? =null
    /** 是否app隐藏（home建退出）*/
    @Volatile
    private var mIsAppHidden = false

    @Inject
    lateinit var mUserSp : UserSharedpref
    /** 登录弹框 */
    private var mVipDialog: MessageDialog?=null
    private var job: Job = Job()
    @Volatile
    private var mIsFirstTimeCreate = true

    /**
     * Created on first access and scoped to this fragment through the factory from InjectorUtil;
     * mDialogCallback may reach it from onCreate before the view exists.
     */
    private val mHallViewModel: HallViewModel by lazy {
        ViewModelProviders.of(
            this, InjectorUtil.getHallModelFactory()
        ).get(HallViewModel::class.java)
    }

    @Volatile
    private var mOrientation = Configuration.ORIENTATION_LANDSCAPE

    /**
     * Scoped to the navigation graph with id hallFragment, so every destination in that graph that
     * asks for it gets the same instance.
     */
    private val mNavigationViewModel: NavigationViewModule by navGraphViewModels(R.id.hallFragment)

    /**
     * Holds the repository's mAppList object itself, so the item count follows whatever that list
     * holds when the adapter is queried.
     */
    private val mAdapter by lazy { CardRecyclerAdapter(HallRepository.instance.mAppList) }
    /**
     * Looked up through the application's kodein container the first time it is read.
     */
    private val mLenovoIdManager: UserAccountManager by App.mInstance.kodein.instance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        L.v("HallFragment ::: onAttach")
    }

    /**
     * showCTA runs first and reads mUserSp, which must already be injected by this point; the
     * receiver is registered next, so it lives from creation until onDestroy rather than only
     * while the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.v("HallFragment ::: onCreate")

        showCTA()
        registerHomeKeyReceiver()

        activity?.let {
            // Asks only when the permission is not yet granted, using request code 0; this class
            // does not override onRequestPermissionsResult.
            if (it.checkSelfPermission("android.permission.UPDATE_APP_OPS_STATS") != PackageManager.PERMISSION_GRANTED) {
                L.v("UPDATE_APP_OPS_STATS  request")
                it.requestPermissions(
                    arrayOf("android.permission.UPDATE_APP_OPS_STATS"),
                    0
                )
            } else {
                L.v("有此权限：UPDATE_APP_OPS_STATS")
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterHomeKeyReceiver()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        L.v("HallFragment ::: onCreateView", TAG)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_hall,
            container,
            false
        )
        // Layout expressions read the hall mode object, so changes to its fields reach the views
        // through data binding.
        binding.setVariable(BR.hallModel, mHallViewModel.mHallMode)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.d("HallFragment ::: onViewCreated, ${context?.getScreenSize()?.x} , ${context?.getScreenSize()?.y}")
        // Gives the logo initial focus so nothing else in the layout takes it when the screen
        // opens.
        requireView().findViewById<ImageView>(R.id.logo).requestFocus()

        if (isP8Version()) {
            requireView().findViewById<ImageView>(R.id.logo).setImageResource(R.mipmap.logo_p8)
        }

        // Cleared on every view creation; onResume sets it back to true only on the first resume
        // after the splash screen.
        mHallViewModel.mHallMode.mLaunchAnim = false

        // The adapter is set here and set again inside screenChanged, which detaches and
        // reattaches it while it installs the item decoration for the current orientation.
        requireView().findViewById<HallRecyclerView>(R.id.card_list).adapter = mAdapter
        val configuration = resources.configuration
        screenChanged(configuration)
        initEmptyTips()

        // cpu能量条颜色
        val app = App.mInstance
        requireView().findViewById<EnergyView>(R.id.cpu_energy)
            .setColor(
                app.getColor(R.color.cpu_start_color),
                app.getColor(R.color.cpu_end_color)
            )
        // Both bars start at full level.
        requireView().findViewById<EnergyView>(R.id.cpu_energy).setEnergyLevel(EnergyView.MAX_ENERGY_LEVEL.toInt())

        // gpu能量条颜色
        requireView().findViewById<EnergyView>(R.id.gpu_energy)
            .setColor(
                app.getColor(R.color.gpu_start_color),
                app.getColor(R.color.gpu_end_color)
            )
        requireView().findViewById<EnergyView>(R.id.gpu_energy).setEnergyLevel(EnergyView.MAX_ENERGY_LEVEL.toInt())

        // The view model receives the card list itself.
        mHallViewModel.observe(requireView().findViewById(R.id.card_list))

        // Exactly one of the card list and the empty layout is visible: true shows the empty tips,
        // false shows the cards.
        mHallViewModel.emptyVisible.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            L.d("Update empty visible.")
            if (it) {
                requireView().findViewById<HallRecyclerView>(R.id.card_list).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<HallRecyclerView>(R.id.card_list).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
            }
        })

        // 点击进入Launchpad设置界面
        requireView().findViewById<ImageView>(R.id.hall_setting_btn).setOnClickListener {
            // 显示new标识时，点击图标来使其消失
            if(mHallViewModel.mHallMode.mSettingBtnNotice){
                mHallViewModel.mHallMode.mSettingBtnNotice = false
                mUserSp.settingNoticeRemove()
            }
            DualVibrationUtil.normalClickVibration()
            val intent = Intent()
                .setAction("com.syteza.game.ACTION_OPTIONS")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setData(Uri.parse(
                    "content://zui.game/options/${if(mOrientation == Configuration.ORIENTATION_LANDSCAPE) "realm" else "options"}"
                ))
            startActivity(intent)
        }

        // 点击进入游戏外设页面
        requireView().findViewById<ImageView>(R.id.hall_console_btn).setOnClickListener {
            val intent = Intent()
                .setAction("com.syteza.game.ACTION_CONSOLE")
                .addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(intent)
        }

        // On isMoba devices the console entry is hidden, but its click listener stays attached.
        if (isMoba()) {
            requireView().findViewById<ImageView>(R.id.hall_console_btn).visibility = View.GONE
        }

        // 点击进入游戏应用选择列表
        requireView().findViewById<ImageView>(R.id.hall_add_btn).setOnClickListener {
            DualVibrationUtil.normalClickVibration()
            if (isP8Version()) {
                // P8 builds go to the local app screen, the same destination the bottom slide
                // gesture reaches; other builds go to the app manager.
                findNavController().navigate(R.id.action_hall_to_local_app)
            } else {
                findNavController().navigate(R.id.action_hall_to_appmgr)
            }
            // Reads the management title aloud for accessibility users, since the button itself
            // shows only an icon.
            it.announceForAccessibility(getString(R.string.app_management_title))
            TrackUtil.trackEvent("GameManagement", "FromLaunchPad", 0)
        }

        // Kotlin's or on Booleans does not short-circuit, so both checks are always evaluated.
        if (isROWVersion() or isP8Version()) {
            requireView().findViewById<ImageView>(R.id.hall_vip_btn).visibility = View.GONE
        }

        // These views stay hidden after later orientation changes, because screenChangedForTitle
        // shows the cpu and fps layouts again only when isP8Version is false.
        if (isP8Version()) {
            requireView().findViewById<ImageView>(R.id.hall_add_btn).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.hall_cpu_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.hall_fps_layout).visibility = View.GONE
        }
        // 点击进入Vip界面
        requireView().findViewById<ImageView>(R.id.hall_vip_btn).setOnClickListener {
            // The activity or dialog starts first; the new badge is then cleared in the mode
            // object and through mUserSp.
            startVIPActivity()
            // vip按钮new标识是否显示，当为true则显示
            if (mHallViewModel.mHallMode.mVipBtnNotice) {
                mHallViewModel.mHallMode.mVipBtnNotice = false
                mUserSp.vipNoticeRemove()
            }
        }

        initView()
    }

    /**
     * Runs last in onViewCreated, after the buttons it may depend on are wired.
     */
    private fun initView() {
        bottomViewTouch()
        requireView().findViewById<TextView>(R.id.hall_tab_text_2)?.setOnClickListener {
            // Tab texts 2 to 5 map to destinations 1 to 4; the hosting activity finishes right
            // after each launch attempt, even when the launch fails.
            startQooApp(1)
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.hall_tab_text_3)?.setOnClickListener {
            startQooApp(2)
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.hall_tab_text_4)?.setOnClickListener {
            startQooApp(3)
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.hall_tab_text_5)?.setOnClickListener {
            startQooApp(4)
            activity?.finish()
        }

        // The tab bar appears only on ROW builds where the com.lenovo.legionrealm package is
        // installed; every other case hides it.
        requireView().findViewById<RelativeLayout>(R.id.tab_layout).visibility =
                if(isROWVersion() && context?.isInstalled("com.lenovo.legionrealm") == true) View.VISIBLE else View.GONE

        // isDiablo builds swap three icons and labels in place; the click handlers do not change.
        if (isDiablo()){
            requireView().findViewById<ImageView>(R.id.hall_fps_img).setImageResource(R.mipmap.diablo_fps_icon)
            requireView().findViewById<TextView>(R.id.hall_fps_text).setText(R.string.diablo_hall_screen)
            requireView().findViewById<ImageView>(R.id.hall_voice_img).setImageResource(R.mipmap.diablo_voice_icon)
            requireView().findViewById<TextView>(R.id.hall_voice_text).setText(R.string.diablo_hall_voice)
            requireView().findViewById<ImageView>(R.id.hall_temperature_img).setImageResource(R.mipmap.diablo_temperature_icon)
            requireView().findViewById<TextView>(R.id.hall_temperature_text).setText(R.string.diablo_hall_temperature)

        }
    }

    /**
     * Opens GuideActivity of the other package through an explicit component in a new task,
     * passing destination as an Int extra. Any exception, such as the activity not existing, is
     * caught and dropped, so the caller cannot tell whether the launch happened.
     */
    private fun startQooApp(destination: Int) {
        try {
            val intent = Intent()
            intent.setComponent(ComponentName("com.lenovo.legionrealm", "com.lenovo.legionrealm.GuideActivity"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("destination", destination)
            L.v("startQooApp ::: destination = $destination")
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the empty-list hint from two formatted strings, each with one clickable phrase. Span
     * offsets must be absolute positions in the combined text, which is why the two parts compute
     * their start indices differently. Each format string must contain its click text, because
     * lastIndexOf returns -1 when the text is absent and the span range would start there.
     */
    private fun initEmptyTips() {
        val ss = SpannableStringBuilder()

        val launcher1Text = getString(R.string.card_empty_tips_1_click_text)
        val tip1 = getString(R.string.card_empty_tips_1, launcher1Text)
        // 创建第一段点击span
        val tip1Index = tip1.lastIndexOf(launcher1Text)
        // ss is still empty, so offsets within tip1 equal offsets in ss. For example, if the click
        // text has 5 characters and last appears at index 10, the span covers 10 until 15.
        val tip1End = tip1Index + launcher1Text.length

        ss.append(tip1)
        val googlePlayClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val cxt = requireActivity()
                val pkg = "com.android.vending"
                // Asks the package manager for the launch intent of com.android.vending; when that
                // package is missing or has no launcher entry the result is null and nothing is
                // started.
                val intent = cxt.packageManager.getLaunchIntentForPackage(pkg)
                if (intent == null) {
                    L.w("The Google play not installed.")
                } else {
                    startActivity(intent)
                }
            }
        }
        L.d("tip1 $tip1Index-$tip1End")
        ss.setSpan(
            googlePlayClick,
            tip1Index,
            tip1End,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val add1Text = getString(R.string.card_empty_tips_2_click_text)
        val tip2 = getString(R.string.card_empty_tips_2, add1Text)
        // 第二段点击span
        val tip2Index = ss.append(tip2).toString().lastIndexOf(add1Text)
        val tip2End = tip2Index + add1Text.length
        val addClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Reuses the add button's own listener, so the link gets the same vibration,
                // navigation, announcement and tracking.
                requireView().findViewById<ImageView>(R.id.hall_add_btn).performClick()
            }
        }
        L.d("tip2 $tip2Index-$tip2End")
        ss.setSpan(addClick, tip2Index, tip2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.card_empty).text = ss
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        requireView().findViewById<TextView>(R.id.card_empty).movementMethod =
            LinkMovementMethod.getInstance()
        // A transparent highlight color means a tapped link shows no colored highlight.
        requireView().findViewById<TextView>(R.id.card_empty).highlightColor =
            resources.getColor(android.R.color.transparent, null)


        // Installs a delegate that overrides nothing, so the TextView gets the default
        // accessibility behavior of AccessibilityDelegateCompat.
        ViewCompat.setAccessibilityDelegate(
            requireView().findViewById(R.id.card_empty),
            object : AccessibilityDelegateCompat() {}
        )
    }

    /**
     * The old orientation is compared before screenChanged records the new one, so setupUTouch
     * runs only when the orientation really flips; the layout is rebuilt on every configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        L.v("HF onConfigurationChanged")
        if (mOrientation != newConfig.orientation){
            // 屏幕改变后调用UTouch设置
            setupUTouch()
        }
        screenChanged(newConfig)
    }
    /** 屏幕方向改变
     * @param newConfig
     */
    private fun screenChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            L.v("onConfigurationChanged ::: 横屏")
            mOrientation = Configuration.ORIENTATION_LANDSCAPE
        } else {
            L.v("onConfigurationChanged ::: 竖屏")
            mOrientation = Configuration.ORIENTATION_PORTRAIT
        }
        screenChangeForListView()
        screenChangedForTabLayout()
        screenChangedForTitle()
    }

    /**
     * Setting the adapter to null and back makes the RecyclerView drop its current item views and
     * bind fresh ones for the new layout. Each branch then sets the top margin of the scroll
     * layout, informs the list of the orientation, and replaces all item decorations with exactly
     * one.
     */
    private fun screenChangeForListView() {
        // 重新绑定adapter
        requireView().findViewById<HallRecyclerView>(R.id.card_list).adapter = null
        requireView().findViewById<HallRecyclerView>(R.id.card_list).adapter = mAdapter

        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            val listScrollLayout = requireView().findViewById<OverScrollLayout>(R.id.list_scroll_layout)
            listScrollLayout.setScreenOrientation(mOrientation)
            val top = listScrollLayout.resources.getDimension(R.dimen.hall_list_margin_top_h).toInt()
            L.v("screenChangeForListView ::: top = $top")
            val lp = listScrollLayout.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(
                listScrollLayout.marginStart,
                top,
                listScrollLayout.marginEnd,
                listScrollLayout.marginBottom
            )
            requireView().findViewById<HallRecyclerView>(R.id.card_list).orientationChanged(mOrientation)

            val cardList = requireView().findViewById<HallRecyclerView>(R.id.card_list)
            // Removes from the highest index down, so removals never shift the indices still to be
            // visited.
            for (i in cardList.itemDecorationCount - 1 downTo 0){
                cardList.removeItemDecorationAt(i)
            }

            val space = cardList.resources.getDimension(R.dimen.card_interval).toInt()
            val head = cardList.resources.getDimension(R.dimen.list_head).toInt()
            val isRtl =
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            // Landscape uses the same card_interval spacing on both sides and list_head padding at
            // both ends, mirrored when the default locale is right-to-left.
            cardList.addItemDecoration(CardItemDecoration(space, space, head, head, isRtl))
        } else {
            val listScrollLayout = requireView().findViewById<OverScrollLayout>(R.id.list_scroll_layout)
            listScrollLayout.setScreenOrientation(mOrientation)
            val top = listScrollLayout.resources.getDimension(R.dimen.hall_list_margin_top_v).toInt()
            val lp = listScrollLayout.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(
                listScrollLayout.marginStart,
                top,
                listScrollLayout.marginEnd,
                listScrollLayout.marginBottom
            )
            requireView().findViewById<HallRecyclerView>(R.id.card_list).orientationChanged(mOrientation)

            val cardList = requireView().findViewById<HallRecyclerView>(R.id.card_list)
            for (i in cardList.itemDecorationCount - 1 downTo 0){
                cardList.removeItemDecorationAt(i)
            }

            val space = cardList.resources.getDimension(R.dimen.grid_card_interval).toInt()
            // head pushes the first column so the grid sits around the screen's horizontal center.
            // Example: width 1080, space 20, card_width 400 gives 540 - 20 - 400 = 120. The value
            // goes negative when a card plus spacing is wider than half the screen.
            val head = cardList.context.getScreenSize().x / 2 - space - cardList.resources.getDimension(R.dimen.card_width).toInt()
            val foot = cardList.resources.getDimension(R.dimen.grid_card_foot).toInt()
            val isRtl =
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            // Portrait uses the grid spacing, the computed head and a fixed grid_card_foot.
            cardList.addItemDecoration(GridCardItemDecoration(space, space, head, foot, isRtl))
        }
    }

    /**
     * Reloads the tab background drawable and resets only the horizontal padding; the current top
     * and bottom padding are kept.
     */
    private fun screenChangedForTabLayout() {
        // 底部tab背景及内边距
        requireView().findViewById<ImageView>(R.id.tab_layout_bg).setImageDrawable(resources.getDrawable(R.drawable.hall_tab_bg, null))

        val tabLayout = requireView().findViewById<LinearLayout>(R.id.tab_text_layout)
        val padding = tabLayout.resources.getDimension(R.dimen.hall_tab_layout_padding).toInt()
        tabLayout.setPadding(padding, tabLayout.paddingTop, padding, tabLayout.paddingBottom)
    }

    /**
     * Both branches rewrite constraint and margin fields on the existing LayoutParams and assign
     * them back so the new positions take effect.
     */
    private fun screenChangedForTitle() {
        val addLayout = requireView().findViewById<LinearLayout>(R.id.hall_add_layout)
        // Captured before the branch; getLayoutParams returns the same object the branch edits,
        // not a copy.
        val addLayoutParams = addLayout.layoutParams
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<ConstraintLayout>(R.id.hall_fragment_root).background = resources.getDrawable(R.drawable.hall_bg, null)

            // 调整Logo位置
            val lp = requireView().findViewById<ImageView>(R.id.logo).layoutParams
                    as ConstraintLayout.LayoutParams
            // Start and end are both tied to the parent, which centers the logo horizontally; it
            // hangs from the top with hall_logo_margin_top.
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.marginStart = 0
            lp.topMargin = resources.getDimensionPixelSize(R.dimen.hall_logo_margin_top)
            requireView().findViewById<ImageView>(R.id.logo).layoutParams = lp


            // 调整“添加游戏”按钮的位置
            val lpAdd = requireView().findViewById<LinearLayout>(R.id.hall_add_layout)
                .layoutParams as ConstraintLayout.LayoutParams
            lpAdd.marginEnd = 0
            // With bottom, start and end tied to the parent and top unset, the add layout sits
            // centered at the bottom, raised by hall_add_layout_margin_bottom.
            lpAdd.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lpAdd.topToTop = ConstraintLayout.LayoutParams.UNSET
            lpAdd.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lpAdd.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lpAdd.bottomMargin = resources.getDimensionPixelSize(R.dimen.hall_add_layout_margin_bottom)
            requireView().findViewById<LinearLayout>(R.id.hall_add_layout).layoutParams = lpAdd


            // 调整控制器图标位置
            val lpConsole = requireView().findViewById<ImageView>(R.id.hall_console_btn)
                .layoutParams as LinearLayout.LayoutParams
            // P8 builds hide the add button and the performance layouts, so the console icon gets
            // no start margin there.
            if (isP8Version()) {
                lpConsole.marginStart = 0
            } else {
                lpConsole.marginStart =
                    resources.getDimension(R.dimen.hall_setting_icon_margin_start).toInt()
            }
            requireView().findViewById<ImageView>(R.id.hall_console_btn).layoutParams = lpConsole


            // 设置图标
            requireView().findViewById<ImageView>(R.id.hall_setting_btn).setImageDrawable(resources.getDrawable(R.drawable.setting_icon, null))

            val lpVip = requireView().findViewById<ImageView>(R.id.hall_vip_btn)
                .layoutParams as LinearLayout.LayoutParams
            lpVip.marginStart =
                resources.getDimension(R.dimen.hall_setting_icon_margin_start).toInt()
            requireView().findViewById<ImageView>(R.id.hall_vip_btn).layoutParams = lpVip
            requireView().findViewById<ImageView>(R.id.hall_add_btn).setImageDrawable(resources.getDrawable(R.mipmap.add_icon, null))
            requireView().findViewById<ImageView>(R.id.hall_vip_btn).setImageDrawable(resources.getDrawable(R.drawable.vip_icon, null))

            // The cpu and fps layouts reappear in landscape only on builds where onViewCreated did
            // not hide them.
            if (!isP8Version()) {
                requireView().findViewById<LinearLayout>(R.id.hall_cpu_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.hall_fps_layout).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.hall_fragment_root).background = resources.getDrawable(R.drawable.hall_bg, null)

            // 调整Logo位置
            val lp = requireView().findViewById<ImageView>(R.id.logo).layoutParams
                    as ConstraintLayout.LayoutParams
            // End is unset, so the logo sits at the top-start corner, offset by the start and top
            // margin dimensions.
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.topMargin = resources.getDimensionPixelSize(R.dimen.hall_logo_margin_top)
            lp.marginStart = resources.getDimensionPixelSize(R.dimen.hall_logo_margin_start)
            requireView().findViewById<ImageView>(R.id.logo).layoutParams = lp

            // 调整“添加游戏”按钮的位置
            val lpAdd = requireView().findViewById<LinearLayout>(R.id.hall_add_layout)
                .layoutParams as ConstraintLayout.LayoutParams
            lpAdd.marginEnd = resources.getDimensionPixelSize(R.dimen.hall_add_layout_margin_end)
            // Top and bottom both tie to the root, which centers the add layout vertically at the
            // end edge, with hall_add_layout_margin_end as its gap.
            lpAdd.bottomToBottom = R.id.hall_fragment_root
            lpAdd.topToTop = R.id.hall_fragment_root
            lpAdd.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lpAdd.bottomMargin = Int.MIN_VALUE
            lpAdd.startToStart = ConstraintLayout.LayoutParams.UNSET
            requireView().findViewById<LinearLayout>(R.id.hall_add_layout).layoutParams = lpAdd


            // 调整设置图标位置
            val lpSetting = requireView().findViewById<ImageView>(R.id.hall_setting_btn)
                .layoutParams as LinearLayout.LayoutParams
            lpSetting.marginStart =
                resources.getDimension(R.dimen.hall_setting_icon_margin_start).toInt()
            requireView().findViewById<ImageView>(R.id.hall_setting_btn).layoutParams = lpSetting
            requireView().findViewById<ImageView>(R.id.hall_setting_btn).setImageDrawable(resources.getDrawable(R.drawable.setting_icon, null))

            val lpVip = requireView().findViewById<ImageView>(R.id.hall_vip_btn)
                .layoutParams as LinearLayout.LayoutParams
            lpVip.marginStart =
                resources.getDimension(R.dimen.hall_setting_icon_margin_start).toInt()
            requireView().findViewById<ImageView>(R.id.hall_vip_btn).layoutParams = lpVip
            requireView().findViewById<ImageView>(R.id.hall_add_btn).setImageDrawable(resources.getDrawable(R.mipmap.add_icon, null))
            requireView().findViewById<ImageView>(R.id.hall_vip_btn).setImageDrawable(resources.getDrawable(R.drawable.vip_icon, null))

            // The performance layouts are always hidden in portrait.
            requireView().findViewById<LinearLayout>(R.id.hall_cpu_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.hall_fps_layout).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.hall_add_layout).layoutParams = addLayoutParams

        }
    }

    override fun onResume() {
        super.onResume()
        L.v("HallFragment ::: onResume")
        // sIsFromSplash is a one-shot flag: the first resume after the splash screen clears it,
        // offsets the card list 600 pixels to the right in landscape only, and turns on
        // mLaunchAnim for the bound layout. Every other resume resets the offset to 0.
        if (sIsFromSplash) {
            sIsFromSplash = false
            L.v("mHallViewModel.mHallMode.mLaunchAnim = ${mHallViewModel.mHallMode.mLaunchAnim}")


            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE){
                requireView().findViewById<HallRecyclerView>(R.id.card_list).translationX = 600f
            } else {
                requireView().findViewById<HallRecyclerView>(R.id.card_list).translationX = 0f
            }

            mHallViewModel.mHallMode.mLaunchAnim = true
        } else {
            requireView().findViewById<HallRecyclerView>(R.id.card_list).translationX = 0f
        }

        // Passes whether Home or recents was pressed since the last resume, then clears the flag
        // for the next cycle.
        mHallViewModel.resumeCheck(mIsAppHidden)
        mIsAppHidden = false

        // 调用UTouch
        setupUTouch()
    }

    override fun onPause() {
        super.onPause()
        L.v("HallFragment ::: onPause")

        // 清除UTouch
        removeGestureExclusionRects()
    }

    override fun onStop() {
        super.onStop()
        L.v("HallFragment ::: onStop")
        // Leaves edit mode whenever the fragment is no longer visible.
        mHallViewModel.resetEditMode()
    }

    override fun onDestroyView() {
        L.v("HallFragment ::: onDestroyView")
        super.onDestroyView()
    }

    /**
     * 底部View滑动触发
     */
    private fun bottomViewTouch() {
        // Only P8 builds use the bottom slide gesture; other builds hide the slide view and its
        // arrow and skip the setup.
        val isP8 = isP8Version()
        if (!isP8) {
            L.v("bottomViewTouch ::: not p8")
            requireView().findViewById<SlideActionView>(R.id.hall_touch_view).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.hall_up_arrow_img).visibility = View.GONE
            return
        }

        // The short screen side is used so the limit is the same in both orientations; without a
        // context it falls back to 0.
        val shortSide = context?.getScreenSize()?.let { Math.min(it.x, it.y) } ?: 0
        // Integer math takes two thirds of the short side. Example: on a 1080 x 2400 screen the
        // limit is 1080 * 2 / 3 = 720.
        val endLimit = shortSide * 2 / 3
        requireView().findViewById<SlideActionView>(R.id.hall_touch_view).isEnabled = true
        L.v("bottomViewTouch ::: enable = ${requireView().findViewById<SlideActionView>(R.id.hall_touch_view).isEnabled}")
        requireView().findViewById<SlideActionView>(R.id.hall_touch_view).setUpStartLimit(endLimit)
        // Every gesture passes the trigger check, so reaching the limit always runs the action
        // that opens the local app screen.
        requireView().findViewById<SlideActionView>(R.id.hall_touch_view).setUpTriggers { _, _ -> true }
        requireView().findViewById<SlideActionView>(R.id.hall_touch_view).setUpTriggerAction {
            findNavController().navigate(R.id.action_hall_to_local_app)
        }
    }

    /**
     * Home 键广播监听类
     */
    inner class HomeKeyReceiver : BroadcastReceiver() {

        /**
         * Only ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey or recentapps sets the flag.
         * ACTION_USER_PRESENT, other reasons and a null intent leave it unchanged.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent?.action) {
                val actionData = intent?.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                L.v("home Key actionData = $actionData")
                if (HOME_KEY == actionData) {
                    // Home Key pressed!!!
                    L.v("home key pressed")
                    mIsAppHidden = true
                } else if (RECENT_KEY == actionData) {
                    // recentapps key pressed!!!
                    L.v("recentapps home key pressed")
                    mIsAppHidden = true
                }
            }
        }
    }

    /**
     * adapter
     * @param appList List<AppInfoModel>
     */
    inner class CardRecyclerAdapter(private val appList: List<AppInfoModel>) :
        RecyclerView.Adapter<DataBindingViewHolder>() {

        /**
         * One card per entry in the list supplied at construction.
         */
        override fun getItemCount(): Int {
            return appList.size
        }

        /**
         * Inflates through the fragment's layoutInflater and gives the card background a delegate
         * that overrides nothing, so it keeps the default accessibility behavior.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.item_list_fragment_hall, parent, false
            )

            ViewCompat.setAccessibilityDelegate(
                binding.root.findViewById(R.id.card_bg),
                object : AccessibilityDelegateCompat() {}
            )
            return DataBindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
            val itemDataBinding = holder.mDataBinding
            val app = appList[position]

            // for empty card
            val idx = Random.nextInt(0, BG_ARRAY.size)
            itemDataBinding.root.findViewById<ImageView>(R.id.card_default_bg).background = resources.getDrawable(BG_ARRAY[idx], null)

            itemDataBinding.setVariable(BR.appInfoModel, app)
            // The item's attached view model comes from getAttach on the app model itself.
            itemDataBinding.setVariable(BR.hallItemView, app.getAttach())
            itemDataBinding.setVariable(BR.hallMode, mHallViewModel.mHallMode)
            // Applies the three variables immediately rather than on the next frame, so the holder
            // shows the right data before it is laid out.
            itemDataBinding.executePendingBindings()
        }

    }

    /**
     * Start the vip center page.
     */
    private fun startVIPActivity() {
        // A logged-in user goes straight to VipActivity in a new task. Otherwise the login dialog
        // is shown, and pressing its positive button opens VipActivity through the fragment
        // without that flag; the dialog result itself does not log anyone in.
        if (mLenovoIdManager.isLogin()) {
            val intent = Intent(context, VipActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            activity?.apply {
                showLoginDialog(this) { agree ->
                    if (agree) {
                        val intent = Intent(this, VipActivity::class.java)
                        this@HallFragment.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Show the login dialog
     * @param activity Activity?
     * @param callBack Function1<Boolean, Unit>
     */
    private fun showLoginDialog(activity: Activity?, callBack: (agree: Boolean) -> Unit){
        // Returns early without the activity or while the dialog is already on screen, so rapid
        // taps cannot stack dialogs.
        if(activity == null){
            L.v("showLoginDialog ::: activity == null")
            return
        }
        if (mVipDialog?.isShowing == true) {
            L.v("showLoginDialog ::: mVipDialog isShowing")
            return
        }
        val listener = object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Only the positive button reports true; the negative button and any other value
                // report false.
                callBack(which == DialogInterface.BUTTON_POSITIVE)
            }
        }
        // The dialog is built only on the first call, tied to the activity and listener of that
        // call; later calls show the same instance, whose buttons keep the first listener.
        if (mVipDialog == null) {
            mVipDialog = MessageDialog.Builder(activity)
                .setTitle(R.string.login_title)
                .setMessageDialogType(0)
                .setPairedItems(
                    R.array.login_dialog_msg_title,
                    R.array.login_dialog_msg_content,
                    2
                )
                .setPositiveButton(R.string.login_agree, listener)
                .setNegativeButton(R.string.cancel, listener)
                .create()
        }
        mVipDialog?.show()
    }

    /**
     * show cta dialog if need
     */
    private fun showCTA() {
        // show CTA to user if need
        var agree = mUserSp.getCTAagree()
        // P8 builds skip the prompt: consent is stored through mUserSp and treated as given for
        // this run.
        if (!agree && isP8Version()) {
            mUserSp.setCTAagree()
            agree = true
        }
        L.v("showCTA ::: agree = $agree")
        if (!agree) {
            // Without consent, the dialog's answer goes to mDialogCallback; the extra lambda opens
            // PrivacyActivity in a new task. With consent, the same follow-up work as the agree
            // branch runs, except for the app list reload and tracking.
            CTAUtil.showCTAForP8(activity, mDialogCallback) {
                val intent = Intent(context, PrivacyActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        } else {
            enableShortcut()
            mLenovoIdManager.isLogin()
        }
    }

    /**
     * Enable the desktop shortcut if it has not been shown yet.
     */
    private fun enableShortcut() {
        // Does nothing after a successful enable has been recorded, or on P8 builds.
        if (mUserSp.isShortcutShown()) {
            return
        }
        if (isP8Version()) {
            return
        }
        val isShortcutEnable = ShortcutUtil.isShortcutEnable()
        L.v("shortcut ::: isEnable = $isShortcutEnable")
        var result = isShortcutEnable
        // Only a successful enable is recorded. When the shortcut is already enabled nothing is
        // stored, so the check runs again on the next call.
        if (!result) {
            result = ShortcutUtil.enableShortCut()
            L.v("shortcut ::: enableShortCut = $result")
            if (result) {
                mUserSp.shortcutShown()
            }
        }
    }

    /** 注册home键广播 */
    private fun registerHomeKeyReceiver() {
        if (mHomeReceiver != null) {
            return
        }
        L.v("registerHomeKeyReceiver")

        try {
            // Listens on the activity for close-system-dialogs and user-present broadcasts. Any
            // exception during registration is caught, leaving the receiver reference set.
            mHomeReceiver = HomeKeyReceiver()
            val homeFilter = IntentFilter()
            homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            homeFilter.addAction(Intent.ACTION_USER_PRESENT)
            activity?.registerReceiver(mHomeReceiver, homeFilter)
        } catch (e: Exception) {
            L.v("registerHomeKeyReceiver failed ::: $e")
        }
    }

    /** 取消注册home键广播 */
    private fun unregisterHomeKeyReceiver() {
        if (mHomeReceiver == null) {
            return
        }
        L.v("unregisterHomeKeyReceiver")

        try {
            activity?.unregisterReceiver(mHomeReceiver)
        } catch (e: Exception) {
            L.v("unregisterHomeKeyReceiver failed ::: $e")
        }

        // Cleared even if unregistering threw, so a later registerHomeKeyReceiver creates a new
        // receiver.
        mHomeReceiver = null
    }

    /** 解决全屏手势导航冲突 */
    val mRects: List<Rect> = Collections.singletonList(Rect())

    /**
     * set gesture exclusion for u-touch
     */
    private fun setupUTouch() {
        // Runs only on non-P8 builds with a context and when the system property
        // persist.zuk.shownavbar reads exactly "0"; any other value, including an empty one, skips
        // it.
        if (isP8Version()) {
            return
        }

        context?.let {
            val shownavbar = getSystemProperty("persist.zuk.shownavbar")
            if ("0" == shownavbar) {
                L.v("setupUTouch ::: utouch is enable")
                val dm = DisplayMetrics()
                val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getRealMetrics(dm)
                val windowWidth = dm.widthPixels
                val windowHeight = dm.heightPixels
                // Covers the full real display size in pixels, so system gestures are excluded
                // over the whole root layout.
                mRects[0].set(0, 0, windowWidth, windowHeight)
                requireView().findViewById<ConstraintLayout>(R.id.hall_fragment_root)?.let { main ->
                    ViewCompat.setSystemGestureExclusionRects(main, mRects)
                }
            }
        }
    }

    /**
     * remove gesture exclusion rects from view
     */
    private fun removeGestureExclusionRects(){
        // Uses the same guards as setupUTouch, so it clears exactly where that method could have
        // set rects.
        if (isP8Version()) {
            return
        }

        context?.let {
            val shownavbar = getSystemProperty("persist.zuk.shownavbar")
            if ("0" == shownavbar) {
                L.v("setupUTouch ::: utouch is enable")
                val dm = DisplayMetrics()
                val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getRealMetrics(dm)
                // One empty Rect covers no area, which lifts the exclusion that setupUTouch placed
                // on the root.
                val emptyRects: List<Rect> = Collections.singletonList(Rect())
                requireView().findViewById<ConstraintLayout>(R.id.hall_fragment_root)?.let { main ->
                    ViewCompat.setSystemGestureExclusionRects(main, emptyRects)
                }
            }
        }
    }


    /**
     * Declared after the methods but initialized in the constructor, so it is ready before
     * onCreate calls showCTA. Agreeing reloads the app list, runs the shortcut and login steps and
     * tracks Allow with value 0; declining finishes the hosting activity and tracks Decline with
     * value 1.
     */
    private val mDialogCallback: (Boolean) -> Unit = { agree: Boolean ->
        if (agree) {
            L.v("showCTA ::: pressed agree")
            mHallViewModel.initAppList(false)
            enableShortcut()
            mLenovoIdManager.isLogin()
            TrackUtil.trackEvent(
                "CTAQuery",
                "Allow",
                0
            )
        } else {
            L.v("showCTA ::: pressed cancel")
            activity?.finish()
            TrackUtil.trackEvent(
                "CTAQuery",
                "Decline",
                1
            )
        }
    }
}
