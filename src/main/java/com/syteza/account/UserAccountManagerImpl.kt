/*
 * Adapts the LenovoIDApi SDK to UserAccountManager, passing one Context and the fixed APP_ID to
 * its SDK calls. Construction initialises the SDK, and getUserId feeds the stored token from
 * getToken into its query. Login calls getStData with an Activity and either suspends until its
 * callback fires or hands the callback to the caller.
 */
package com.syteza.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import com.lenovo.lsf.lenovoid.LOGIN_STATUS
import com.lenovo.lsf.lenovoid.LenovoIDApi
import com.lenovo.lsf.lenovoid.OnAuthenListener
import com.lenovo.lsf.lenovoid.UkiInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * @Description: 用户账户管理提供方的实现
 */
@SuppressLint("LogNotTimber")
class UserAccountManagerImpl(private val context: Context) : UserAccountManager, CoroutineScope by CoroutineScope(
    Dispatchers.IO + CoroutineName("user-account")) {
    companion object {
        private const val TAG = "UGLenovoID"
        const val APP_ID = "com.syteza.game.service"
    }

    /**
     * Runs once per instance; the lambda runs when the SDK reports that initialisation is done,
     * and then calls removeLog(true).
     */
    init {
        LenovoIDApi.init(context, APP_ID) {
            Log.d(TAG, "lenovo id initialized")
            LenovoIDApi.removeLog(true)
        }
    }

    override suspend fun getToken(): String {
        val stData = LenovoIDApi.getStData(context, APP_ID)
        // A null or blank token is only logged. Null is returned as an empty string, and a blank
        // token is returned as it is.
        if (stData.isNullOrBlank()) {
            Log.d(TAG, "get token error: $stData")
        }
        return stData ?: ""
    }

    override suspend fun getUserId(): String {
        // Needs the token first; when none is stored, the query still runs with an empty string.
        val accountInfo = LenovoIDApi.getUserId(context, getToken(), APP_ID)
        if (accountInfo == null) {
            Log.d(TAG, "get user id error: accountInfo is null")
        } else if (accountInfo.userId.isNullOrBlank()) {
            Log.d(TAG, "get user id error: ${accountInfo.errorMessage}")
        }
        // A null result and a null userId both yield an empty string.
        val userId = accountInfo?.userId ?: ""
        Log.d(TAG, "getUserId ::: $userId")
        return userId
    }

    override suspend fun getNickname(): String {
        val ukiInfo = getUkiInfo()
        if (ukiInfo == null) {
            Log.d(TAG, "get ukiInfo error: ukiInfo is null")
        }
        val alias = ukiInfo?.alias ?: ""
        Log.d(TAG, "getNickname ::: $alias")
        return alias
    }

    override suspend fun login(activity: Activity): Boolean {
        return loginActual(activity)
    }

    override fun loginForToken(activity: Activity, listener: (Boolean, String) -> Unit) {
        loginActualForToken(activity, listener)
    }

    override fun getAppId(): String {
        return APP_ID
    }

    override fun isLogin(): Boolean {
        Log.d(TAG, "isLogin: ${LenovoIDApi.getStatus(context)}")
        // Any status other than ONLINE counts as logged out.
        return LOGIN_STATUS.ONLINE == LenovoIDApi.getStatus(context)
    }

    /**
     * The login flow starts from this Activity, not from the context field; suspends until the
     * callback resumes with its success flag.
     */
    private suspend fun loginActual(activity: Activity): Boolean = suspendCoroutine { cont ->
        LenovoIDApi.getStData(activity, getAppId(), OnAuthenListener { success, data ->
            Log.d(TAG, "login is success: $success")
            // Only the success flag reaches the suspended caller; data is dropped.
            cont.resume(success)
        }, null)
    }

    private fun loginActualForToken(activity: Activity, listener: (Boolean, String) -> Unit) {
        // Unlike loginActual, the caller's listener gets both the flag and the data string.
        LenovoIDApi.getStData(activity, getAppId(), listener, null)
    }

    /**
     * Suspends until the SDK invokes the callback; the value it passes is returned.
     */
    private suspend fun getUkiInfo(): UkiInfo? = suspendCoroutine<UkiInfo> { cont ->
        LenovoIDApi.getUkiInfo(context, cont::resume, APP_ID)
    }

}
