/*
 * Keeps one shared connection to a core service in the system settings package and forwards
 * install, uninstall and installApps calls to it. bindService binds to that service. The
 * connection callback stores the remote proxy, registers for death notice and tells every
 * registered ServiceListener. A disconnect or binder death clears the proxy. After a death, a
 * coroutine binds again two seconds later. While no proxy is held, each forwarding call is dropped
 * without error because it goes through a safe call, and the other interface methods do nothing or
 * return fixed values.
 */
package com.syteza.ugame.ui.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.android.settings.core.impl.IABResultListener
import com.android.settings.core.impl.ICoreService
import com.android.settings.core.impl.IResultListener
import com.syteza.ugame.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor is private, so the one instance comes from the companion's instance getter.
 */
class SettingServiceManager private constructor() : ICoreService.Stub() {
    private val mContext: Context
    /**
     * Null whenever no live connection exists; remotFeatureAvailable and the forwarding methods
     * read it, and it is public, so callers can also see it or change it.
     */
    var mICoreService: ICoreService? = null
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            Log.v(
                TAG,
                StringBuilder().append("onServiceConnected ::: IBinder is null ?  ")
                    .append(iBinder == null).toString()
            )
            // The standard AIDL asInterface returns null for a null binder, so a null binder
            // leaves the manager disconnected and no listener is told.
            mICoreService = asInterface(iBinder)
            if (mICoreService != null) {
                if (iBinder != null) {
                    try {
                        // linkToDeath throws if the remote process has already died; the exception
                        // is ignored, so in that case no rebind is ever scheduled.
                        iBinder.linkToDeath(mDeathRecipient, 0)
                    } catch (e: Exception) {
                    }
                }
                // A listener that adds or removes listeners inside connected() changes the list
                // during this loop, which the list iterator rejects.
                val iterator: MutableIterator<ServiceListener> = mConnectedListeners.iterator()
                while (iterator.hasNext()) {
                    val serviceListener = iterator.next()
                    serviceListener.connected()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.v(TAG, "onServiceDisconnected")
            // The binding itself stays registered, so the system may call onServiceConnected again
            // when the service comes back.
            mICoreService = null
            val iterator: MutableIterator<ServiceListener> = mConnectedListeners.iterator()
            while (iterator.hasNext()) {
                val serviceListener = iterator.next()
                serviceListener.disconnected()
            }
        }
    }
    private val mDeathRecipient: IBinder.DeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            Log.v(TAG, "binderDied")
            // unlinkToDeath is called only if the proxy is still held; releaseConnection may
            // already have cleared it.
            mICoreService?.let {
                try {
                    it.asBinder().unlinkToDeath(this, 0)
                }catch (e: Exception){

                }
            }
            mICoreService = null

            // Try to reconnect after a short pause
            GlobalScope.launch {
                // Example: after a death, the proxy is null, so two seconds later bindService gets
                // past its early return and asks for a new binding.
                delay(2000)
                bindService()
            }

        }
    }

    @Synchronized
    fun bindService() {
        Log.v(TAG, "bindService")
        // While a proxy is held, bindService returns at once, so calling it again does not add
        // another binding.
        if (remotFeatureAvailable()) {
            return
        }
        val intent = Intent(START_ACTION)
        intent.setClassName("com.android.settings", "com.android.settings.core.CoreService")
        try {
            // BIND_AUTO_CREATE starts the service if it is not running.
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Log.w(TAG, "bindService ::: failed ::: " + e.toString())
        }
    }

    fun releaseConnection() {
        Log.w(TAG, "unbindService")
        try {
            // unbindService throws if the connection is not bound; that case is only logged.
            mContext.unbindService(mServiceConnection)
        } catch (e: Exception) {
            Log.w(TAG, "unbindService ::: failed ::: " + e.toString())
        }
        // The binder goes with the connection: no rebind after its death, and the next
        // bindService binds again.
        try {
            mICoreService?.asBinder()?.unlinkToDeath(mDeathRecipient, 0)
        } catch (e: Exception) {
        }
        mICoreService = null
    }

    fun remotFeatureAvailable(): Boolean {
        return mICoreService != null
    }

    /**
     * It is declared below the callback objects that use it, but those callbacks run only after
     * construction has finished.
     */
    private var mConnectedListeners: MutableList<ServiceListener> = mutableListOf()

    init {
        // App.mInstance must already be set before the first access to instance, because the
        // constructor reads it.
        mContext = App.mInstance
    }


    /**
     * Listeners get connected() after each successful bind and disconnected() on each
     * onServiceDisconnected, but not when binderDied runs.
     */
    abstract class ServiceListener {
        abstract fun connected()
        abstract fun disconnected()
    }

    fun addServiceConnectedListener(listener: ServiceListener) {
        // A listener added twice is told twice, and remove drops only one of its entries.
        mConnectedListeners.add(listener)
        if(mICoreService != null){
            // A late listener is told at once when a proxy is already held.
            listener.connected()
        }
    }

    fun removeServiceConnectedListener(listener: ServiceListener) {
        mConnectedListeners.remove(listener)
    }

    /**
     * Synchronized on the singleton, so forwarded calls run one at a time; results come back
     * through the listener, not a return value.
     */
    @Synchronized
    override fun install(path: String?, iResultListener: IResultListener?) {
        mICoreService?.install(path, iResultListener)
    }

    /**
     * Does nothing, and no call is made to the remote service.
     */
    override fun installPreApp(packageName: String, path: String) {
    }

    @Synchronized
    override fun uninstall(packageName: String?, iResultListener: IResultListener?) {
        mICoreService?.uninstall(packageName, iResultListener)
    }

    override fun clearAppData(packageName: String, userId: Int, iResultListener: IResultListener) {
    }

    @Synchronized
    override fun installApps(uri: Uri?, packageName: String?, iResultListener: IResultListener?) {
        mICoreService?.installApps(uri, packageName, iResultListener)
    }

    override fun getinstallPreApps(): List<String> {
        // Always empty; the list is never fetched from the remote service.
        return emptyList()
    }

    override fun getDeviceId(iResultListener: IResultListener) {

    }

    override fun getOtaInformation(path: String, informationType: Int): String {
        return ""
    }

    override fun setIABResultListener(iABResultListener: IABResultListener) {

    }

    override fun unIABResultListener() {

    }

    override fun setiResultListener(iResultListener: IResultListener) {
    }

    override fun uniResultListener() {
    }

    override fun setThemeWallPaper(themePackageName: String, iResultListener: IResultListener) {

    }

    override fun isSecure(): Boolean {
        return false
    }

    override fun putSettingsValueforUser(
        functionType: Int,
        paramType: Int,
        key: String,
        bundle: Bundle,
        userId: Int
    ) {

    }

    override fun updateSystem(themePackageName: String) {

    }

    override fun BindUpdateEngine() {

    }

    override fun setIBackABResultListener(iABResultListener: IABResultListener) {

    }

    override fun unIBackABResultListener() {

    }

    override fun unBindUpdateEngine() {

    }

    override fun startUpdateEngine(path: String) {

    }

    override fun isOemUnlock(iResultListener: IResultListener) {

    }

    override fun reboot() {

    }

    override fun RecoveryMode() {

    }

    override fun SecretRecoveryMode(iResultListener: IResultListener) {

    }

    override fun SecretRecoveryWipeMode(iResultListener: IResultListener, wipe: Boolean) {

    }

    override fun startUpdateWipeEngine(path: String, wipe: Boolean) {

    }

    override fun copyFile(filePath: String, newPath: String, iResultListener: IResultListener) {

    }

    companion object {
        var TAG = "SettingServiceManager"
        private const val START_ACTION = "com.android.settings.core.service"
        private var mInstance: SettingServiceManager? = null
        val instance: SettingServiceManager
            get() {
                // Creates the instance on the first access; the class lock and the second null
                // check stop two threads that race here from making two instances.
                if (mInstance == null) {
                    synchronized(SettingServiceManager::class.java) {
                        if (mInstance == null) {
                            mInstance = SettingServiceManager()
                        }
                    }
                }
                return mInstance!!
            }
    }
}
