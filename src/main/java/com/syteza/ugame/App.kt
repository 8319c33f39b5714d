/*
 * The application class builds its Kodein graph lazily from three modules and keeps itself in the
 * companion for global access. On ROW and P8 builds the OAID is always an empty string. On other
 * builds it binds OpenDeviceId at startup to read the OAID. getOaid returns the cached value, or
 * binds again and suspends until a callback supplies one. Both paths share mOdid and mOaid, and
 * each callback shuts down any earlier instance it replaces.
 */
package com.syteza.ugame

import com.syteza.account.di.accountModule
import com.syteza.opendeviceidlibrary.OpenDeviceId
import com.syteza.ugame.data.model.sLaunchVideoPlayed
import com.syteza.ugame.di.appModule
import com.syteza.ugame.util.L
import com.syteza.ugame.util.isP8Version
import com.syteza.ugame.util.isROWVersion
import dagger.hilt.android.HiltAndroidApp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule

@HiltAndroidApp
class App : Hilt_App(), KodeinAware {

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var mInstance: App
    }

    override val kodein: Kodein by Kodein.lazy {
        import(androidXModule(this@App))
        import(appModule)
        import(accountModule)
    }

    /**
     * These hold the last connected OpenDeviceId and its OAID; an empty string means no OAID has
     * been received yet.
     */
    private var mOdid: OpenDeviceId? = null
    private var mOaid: String = ""

    override fun onCreate() {
        L.v("App ::: life onCreate")
        super.onCreate()
        mInstance = this
        // This flag is cleared on every process start.
        sLaunchVideoPlayed = false
        initOaid()
    }

    @Synchronized
    private fun initOaid() {
        if (!isROWVersion() && !isP8Version()) {
            // A new bind is skipped only when a connection and a non-empty OAID both exist.
            if (mOdid != null && mOaid.isNotEmpty()) {
                return
            }
            mOdid?.shutdown()
            OpenDeviceId().init(this, object : OpenDeviceId.CallBack<String> {
                override fun serviceConnected(oaid: String?, oi: OpenDeviceId) {
                    // The held instance is shut down only when the callback brings a different
                    // one, so the live connection is kept.
                    if (mOdid != oi) mOdid?.shutdown()
                    mOdid = oi
                    mOaid = oi.oaid ?: ""
                    L.v("initOaid ::: $mOaid")
                }
            })
        }
    }

    @Synchronized
    suspend fun getOaid(): String {
        return if (isROWVersion() || isP8Version()) {
            ""
        } else {
            if (mOaid.isNotEmpty()) {
                return mOaid
            }
            mOdid?.shutdown()
            // The caller stays suspended until serviceConnected runs; if it never fires, this call
            // never resumes.
            suspendCoroutine {
                OpenDeviceId().init(this, object : OpenDeviceId.CallBack<String> {
                    override fun serviceConnected(oaid: String?, oi: OpenDeviceId) {
                        if (mOdid != oi) mOdid?.shutdown()
                        mOdid = oi
                        mOaid = oi.oaid ?: ""
                        L.v("getOaid ::: $mOaid")
                        // Resumes with the OAID just stored, which is empty when the service
                        // returned null.
                        it.resume(mOaid)
                    }
                })
            }
        }
    }
}
