/*
 * Declares the account operations callers use: suspend lookups of token, user id and nickname, a
 * suspending or callback-based login, a login-status check and the app id.
 */
package com.syteza.account

import android.app.Activity

/**
 * @Description: 用户账户管理提供方
 */
interface UserAccountManager {

    /**
     * 获取Token
     */
    suspend fun getToken(): String?

    /**
     * 获取用户Id
     */
    suspend fun getUserId(): String?

    /**
     * 获取用户昵称
     */
    suspend fun getNickname(): String?

    /**
     * 用户登录
     */
    suspend fun login(activity: Activity): Boolean

    /**
     * 用户登录，回调返回状态和token
     */
    fun loginForToken(activity: Activity, listener: (Boolean, String) -> Unit)

    /**
     * 是否已经登录
     */
    fun isLogin(): Boolean

    fun getAppId(): String
}
