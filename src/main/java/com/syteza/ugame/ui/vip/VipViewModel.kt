/*
 * Collects device and account details when a web page asks for them, encrypts them into one
 * formatted string and hands that string back through a registered callback. A page script calls
 * getInfo with a method name. getInfoNative then runs in this model's IO-backed scope: it gathers
 * the OAID, ROM version, OS release, model and token, builds a JSON object, encrypts and formats
 * it, and posts the result on the main dispatcher. The token is shared state. setToken can preset
 * it; otherwise it is fetched on demand and kept until onCleared blanks it and cancels the job.
 * Results reach the page only after setH5CallBack has been called.
 */
package com.syteza.ugame.ui.vip

import android.os.Build
import android.os.Environment
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.syteza.account.UserAccountManager
import com.syteza.ugame.App
import com.syteza.ugame.util.AESSignature
import com.syteza.ugame.util.L
import com.syteza.ugame.util.SignUtils
import java.io.File
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class VipViewModel : ViewModel(), CoroutineScope {

    /**
     * Parent job of every coroutine launched here, so cancelling it in onCleared also cancels
     * lookups and deliveries still pending.
     */
    private var mJob = Job()
    private var mToken = ""
    /**
     * Stays null until setH5CallBack is called; while null, the safe calls below drop results
     * without notice.
     */
    private var mH5CallBack : H5CallBack ?= null

    private val mLenovoIdManager by App.mInstance.kodein.instance<UserAccountManager>()

    /**
     * Receives the method name the page passed in, paired with the encrypted payload, or with ""
     * when gathering or encryption failed.
     */
    abstract class H5CallBack {
        abstract fun callback(method : String, result : String)
    }

    companion object{
        const val WEB_URL = "https://game.example/business/vip!vipIndex.action?source=3&screen=1"
        private const val ENCRYPT_KEY = "ENCRYPT_KEY_HERE"
    }

    /**
     * A launch with no explicit dispatcher therefore runs on IO, which keeps the file read and the
     * token lookup off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.IO

    init {
        L.v("VipViewModel ::: init")
    }

    override fun onCleared() {
        L.v("onCleared")
        super.onCleared()
        mJob.cancel()
        mToken = ""
    }

    fun setH5CallBack(callBack : H5CallBack){
        mH5CallBack = callBack
    }

    fun setToken(token: String){
        mToken = token
    }

    /**
     * Callable from page JavaScript. A null or empty name is ignored, because that name is echoed
     * back to tell the page which request is being answered.
     */
    @JavascriptInterface
    fun getInfo(methodName: String?){
        L.v("getInfo ::: methodName = $methodName")
        if (methodName.isNullOrEmpty()) {
            return
        }
        getInfoNative(methodName)
    }

    private fun getInfoNative(methodName : String){
        L.v("getInfoNative")
        L.v("getInfoNative ::: mToken isEmpty = ${mToken.isEmpty()}")
        launch {
            try {
                // The OAID and ROM lookups start at once, so they overlap with any token fetch
                // below.
                val getOaidJob = async { App.mInstance.getOaid() }
                val getRomVersionJob= async { getRomVersion() }
                // A token is fetched only when none was set or cached. A null answer becomes "",
                // so the next request tries the fetch again.
                if(mToken.isEmpty()){
                    val getTokenJob = async { mLenovoIdManager.getToken() }
                    mToken = getTokenJob.await() ?: ""
                    L.v("getInfoNative ::: getToken ::: mToken isEmpty = ${mToken.isEmpty()}")
                }
                val oaid = getOaidJob.await()
                val romVersion = getRomVersionJob.await()
                val systemVersion = getSystemVersion()
                val model = getModel()
                val params = JsonObject()
                params.addProperty("token", mToken)
                params.addProperty("realmid", "com.syteza.game.service")
                params.addProperty("oaid", oaid)
                params.addProperty("deviceModel", model)
                params.addProperty("osVersion",systemVersion)
                params.addProperty("romVersion", romVersion)
                val jsonString : String = params.toString()
                L.v("getInfo ::: jsonString length = " + jsonString.length)
                val unFormatResult = AESSignature.encrypt(jsonString, ENCRYPT_KEY)
                val result = SignUtils.getFormattedText(unFormatResult)
                L.v("getInfo ::: formattedResult = " + result)
                // Delivery moves to the main dispatcher. It is still a child of mJob, so it does
                // not run once the model is cleared.
                launch(Dispatchers.Main) {
                    mH5CallBack?.callback(methodName, result)
                }
            } catch (e : Exception) {
                L.w("getInfo ::: error ::: " + e.toString())
                launch(Dispatchers.Main) {
                    mH5CallBack?.callback(methodName, "")
                }
            }
        }
    }

    // Reads the ROM version from the system's version config file, or "" if unavailable.
    private fun getRomVersion(): String {
        try {
            // The file is looked up under the system root directory. A missing file or a read
            // error both end in "".
            val versionFilePath = Environment.getRootDirectory().toString() + "/etc/version.conf"
            val versionFile = File(versionFilePath)
            if (versionFile.exists()) {
                L.v("getRomVersion ::: versionFile exists")
                val versionFileContent = versionFile.readText()
                L.v("getRomVersion ::: versionFile = $versionFileContent")
                return getPatternResult(versionFileContent)
            } else {
                L.v("getRomVersion ::: versionFile not exists")
            }
        } catch (e: Exception) {
            L.v("getRomVersion ::: error ::: $e")
        }
        return ""
    }

    private fun getSystemVersion(): String? {
        return Build.VERSION.RELEASE
    }

    private fun getModel(): String? {
        return Build.MODEL
    }

    private fun getPatternResult(content: CharSequence): String {
        if (content.isEmpty()) {
            return ""
        }
        try {
            // This captures the first run after "operating," made of digits, dots or '|'
            // characters. For example, "operating,12.5.1" yields "12.5.1", and content without a
            // match yields "".
            val pattern = Pattern.compile("operating,([0-9|\\.]+)")
            val match = pattern.matcher(content)
            if (match.find()) {
                return match.group(1)
            }
        } catch (e: Exception) {
        }
        return ""
    }
}
