/*
 * Keeps a long-running foreground service that ties the app's background behaviour to system
 * events. startUGService launches it through startForegroundService, and onCreate then moves it to
 * the foreground, reapplies the saved key vibration mode, registers broadcast receivers and a
 * game-mode listener, watches connectivity, binds the setting service and initialises tracking.
 * onDestroy undoes these steps in roughly reverse order. Game start and exit callbacks switch
 * KeyStartController's game mode on or off. A change to a cellular network can pause running
 * downloads until the user confirms through a dialog.
 */
package com.syteza.ugame.ui.service

import android.app.IZuiGameAppStateListener
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.syteza.ugame.App
import com.syteza.ugame.base.track.TrackUtil
import com.syteza.ugame.data.option.USKeyVibSource
import com.syteza.ugame.data.repository.AppInfoRepository
import com.syteza.ugame.data.repository.DownloadRepository
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.ui.receiver.AppStoreFunctionalReceiver
import com.syteza.ugame.ui.receiver.GlobalBroadcastReceiver
import com.syteza.ugame.ui.receiver.ShortcutReceiver
import com.syteza.ugame.ui.receiver.getAppStoreReceiverFilter
import com.syteza.ugame.ui.receiver.globalIntentFilter
import com.syteza.ugame.util.ConnectivityUtil
import com.syteza.ugame.util.DownloadDialogUtil
import com.syteza.ugame.util.L
import com.syteza.ugame.util.isROWVersion
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class UGameService : Service(), KodeinAware{

    /**
     * Gets the Kodein container from the Android context, so the delegated instance fields below
     * are looked up on first access, not at construction.
     */
    override val kodein: Kodein by kodein()

    private val mUsKeyVibSource: USKeyVibSource by instance<USKeyVibSource>()

    private val mSettingServiceManager: SettingServiceManager = SettingServiceManager.instance

    /**
     * Null when no game mode manager is available, in which case registerReceiver skips
     * registering the game listener.
     */
    private val mGameModeManager: GameModeManager? =
        CustomServiceManager().getGameModeManager()

    internal val mConnectivityUtil: ConnectivityUtil by lazy { ConnectivityUtil.instance }

    internal val mUserSp: UserSharedpref = UserSharedpref.getInstance()

    /**
     * Receives game start and exit callbacks. Each one only logs and then switches
     * KeyStartController's game mode on or off.
     */
    private val mGameModeListener: IZuiGameAppStateListener.Stub = object : IZuiGameAppStateListener.Stub(){
        override fun onGameAppStart(targetProcess: String?, options: String?) {
            L.v("onGameAppStart ::: targetProcess = ${targetProcess} , options = ${options}")
            KeyStartController.getInstance().setGameMode(true)
        }

        override fun onGameAppExit(targetProcess: String?, options: String?) {
            L.v("onGameAppExit ::: targetProcess = ${targetProcess} , options = ${options}")
            KeyStartController.getInstance().setGameMode(false)
        }
    }

    /**
     * Returning null makes this a start-only service, so clients cannot bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private lateinit var mAppInfoRepository: AppInfoRepository

    internal lateinit var mDownloadRepository: DownloadRepository

    private var mGlobalReceiver: GlobalBroadcastReceiver? = null

    private var mShortcutReceiver: ShortcutReceiver? = null

    private var mAppStoreReceiver: AppStoreFunctionalReceiver? = null

    override fun onCreate() {
        super.onCreate()
        L.v("sv ::: life onCreate")
        // Must run early because a service started with startForegroundService has to call
        // startForeground within a short system time limit, or Android stops the app.
        startForeground(NOTIFICATION_ID, ForegroundNotification.create(this))

        // 重新应用当前保存的振动方式。
        mUsKeyVibSource.set(mUsKeyVibSource.get())

        mAppInfoRepository = AppInfoRepository.getInstance()

        mDownloadRepository = DownloadRepository.getInstance()

        registerReceiver()

        // Acts only when a network is available and it is cellular. For example, available=true
        // and cellular=true, with the dialog setting enabled and a task downloading, stops all
        // downloads and asks the user. Every other combination only logs or returns.
        mConnectivityUtil.setNetworkAvailableChangedListener(object : ConnectivityUtil.NetworkAvailableChangedListener(){
            override fun AvailableChanged(available: Boolean) {
                val cellular: Boolean  = mConnectivityUtil.isCellular(this@UGameService)
                if (available && cellular) {
                    val downloadDialogEnable : Boolean = mUserSp.getDownloadDialogEnable()
                    L.v("AvailableChanged ::: available = ${available} , Cellular using = ${cellular} ::: isDownloadDialogEnable = ${downloadDialogEnable}")
                    if (!downloadDialogEnable){
                        return
                    }
                    //下载
                    if (mDownloadRepository.hasDownloadingTask()){
                        // Downloads stop before the dialog appears, so nothing keeps running on
                        // cellular while the user decides. They restart only if the callback
                        // receives true; otherwise they stay stopped.
                        mDownloadRepository.stopAllDownload()
                        DownloadDialogUtil.showDialog(this@UGameService,true){
                            if (it){
                                mDownloadRepository.startAllDownload(false,true)
                            }
                        }
                    }
                } else {
                    L.v("AvailableChanged ::: available = ${available} , Cellular using = ${cellular}")
                }
            }
        })
        mConnectivityUtil.registerCallback()

        mSettingServiceManager.bindService()

        TrackUtil.initialize(this)
    }

    override fun onDestroy() {
        L.v("sv ::: life onDestroy")
        super.onDestroy()

        unregisterReceiver()

        mSettingServiceManager.releaseConnection()

        TrackUtil.destroy(this)
    }

    /**
     * The null checks mean a second call does not register any receiver twice. One try covers all
     * three registrations, so an exception from an earlier one skips the later ones.
     * KeyStartController and the game listener are still registered after the catch.
     */
    private fun registerReceiver() {
        try {
            if (mGlobalReceiver == null){
                GlobalBroadcastReceiver().also {
                    mGlobalReceiver = it
                    registerReceiver(it, globalIntentFilter)
                }
            }
            if (mAppStoreReceiver == null){
                AppStoreFunctionalReceiver().also {
                    mAppStoreReceiver = it
                    registerReceiver(it, getAppStoreReceiverFilter())
                }
            }
            // The shortcut receiver is registered only when isROWVersion() is false, and
            // unregisterReceiver applies the same check.
            if (!isROWVersion() && mShortcutReceiver == null){
                ShortcutReceiver().also {
                    mShortcutReceiver = it
                    registerReceiver(it, ShortcutReceiver.shortcutReceiverIntentFilter)
                }
            }
        } catch (e: Exception) {
            L.v("registerReceiver error ::: ${e}")
        }

        KeyStartController.getInstance().registerListener()

        mGameModeManager?.registerGameModeListener(mGameModeListener)
    }

    /**
     * Failures are logged, not rethrown, so the KeyStartController and connectivity teardown below
     * still run. The fields are set to null afterwards, so a later registerReceiver call creates
     * new receivers.
     */
    private fun unregisterReceiver() {
        try {
            mGlobalReceiver?.let { unregisterReceiver(it) }
            mAppStoreReceiver?.let { unregisterReceiver(it) }
            if (!isROWVersion() && mShortcutReceiver != null){
                mShortcutReceiver?.let {
                    unregisterReceiver(it)
                    mShortcutReceiver = null
                }
            }
        } catch (e: Exception) {
            L.v("unregisterReceiver error ::: ${e}")
        }
        KeyStartController.getInstance().unregisterListener()

        mConnectivityUtil.unregisterCallback()
        mGlobalReceiver = null
        mAppStoreReceiver = null
    }

    companion object {
        /**
         * Identifier of the foreground notification; Android requires a nonzero id for
         * startForeground.
         */
        private const val NOTIFICATION_ID: Int = 10001
        /**
         * Uses the application instance as the context, so it can be called without an activity or
         * a service at hand.
         */
        fun startUGService() {
            val ugIntent: Intent = Intent(App.mInstance, UGameService::class.java)
            App.mInstance.startForegroundService(ugIntent)
        }
    }
}
