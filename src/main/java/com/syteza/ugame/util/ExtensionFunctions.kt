/*
 * Android helper extensions: screen size lookups, runtime permission requests, package queries, a
 * Play Store launch and URL encoding. getLocalAppInfo lists installed packages and keeps those
 * that pass filter or filterP8, with isP8Version picking which. Both filters chain private
 * predicates with &&, so later checks are skipped once one fails. The two list factories at the
 * end wrap a RecyclerView in observable-list listeners.
 */
package com.syteza.ugame.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.syteza.ugame.App

import java.net.URLEncoder

/**
 * Package names that filter drops through isNotSmallWindowApp; filterP8 does not consult this
 * array.
 */
val sSmallWindowApps = arrayOf("com.facebook.orca",
    "com.whatsapp",
    "jp.naver.line.android")

/**
 * The point stays at 0,0 if the window service lookup throws; getSize reports the area available
 * to the app, while getRealScreenSize uses getRealSize, which includes system decorations.
 */
fun Context.getScreenSize(): Point {
    val point = Point()
    try {
        val windowMgr = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowMgr.defaultDisplay.getSize(point)
    } catch (ex: Exception) {
    }
    return point
}

fun Context.getRealScreenSize(): Point {
    val point = Point()
    try {
        val windowMgr = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowMgr.defaultDisplay.getRealSize(point)
    } catch (ex: Exception) {

    }
    return point
}

/**
 * Returns true only when every permission is already granted; otherwise it requests just the
 * missing ones and returns false, and the user's answer arrives later through the activity's
 * permission result callback under requestCode.
 */
fun Activity.requestPermissionsForLp(permissions: Array<String>, requestCode: Int): Boolean {
    val requestPermissions = mutableListOf<String>()
    permissions.forEach {
        if (checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED)
            requestPermissions.add(it)
    }

    return if (requestPermissions.size > 0) {
        requestPermissions(requestPermissions.toTypedArray(), requestCode)
        false
    } else {
        true
    }
}

/**
 * An empty name gives false without a query; getPackageInfo throws when the package is absent,
 * which becomes null and then false.
 */
fun Context.isInstalled(pkgName: String): Boolean =
    if (pkgName.isEmpty()) false else (try {
        packageManager.getPackageInfo(pkgName, 0)
    } catch (e: Exception) {
        null
    }) != null

fun Context.isSystemApp(pkgName: String): Boolean {
    return try {
        val packageInfo: PackageInfo = packageManager.getPackageInfo(pkgName, 0)
        packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    } catch (throwable: Throwable) {
        false
    }
}

fun Context.transferToGooglePlay(url: String) {
    try {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Restricting the intent to the Play Store package means a device without it ends in the
        // catch instead of resolving to another viewer.
        intent.setPackage("com.android.vending")
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    } catch (e: Exception) {
        L.w("transferToGooglePlay ::: error ::: ${e.toString()}")
    }
}

fun PackageManager.getLocalAppInfo(): List<PackageInfo> {
    return if(isP8Version()) {
        getInstalledPackages(0).filter{
                    filterP8(this, it)
                }
    } else {
        getInstalledPackages(0).filter{
            filter(this, it)
        }
    }.also {
        L.v("getLocalAppInfo ::: size = ${it.size}")
    }
}

private fun filter(packageManager: PackageManager, pkgInfo: PackageInfo): Boolean = isNotSystemApp(pkgInfo)
        && isNotSelf(pkgInfo)
        && isNotGameHelper(pkgInfo)
        && isNotQQorWechat((pkgInfo))
        && hasLaunchIcon(packageManager, pkgInfo)
        && isNotSmallWindowApp(pkgInfo)

/**
 * Unlike filter, this keeps system apps and skips the messaging and sSmallWindowApps exclusions,
 * but drops com.android.traceur.
 */
private fun filterP8(packageManager: PackageManager, pkgInfo: PackageInfo): Boolean = isNotSelf(pkgInfo)
        && isNotGameHelper(pkgInfo)
        && hasLaunchIcon(packageManager, pkgInfo)
        && isNotTraceur(pkgInfo)

private fun isNotSystemApp(pkgInfo: PackageInfo): Boolean = (pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0

private fun isNotSelf(pkgInfo: PackageInfo): Boolean = pkgInfo.packageName != App.mInstance.packageName

private fun isNotGameHelper(pkgInfo: PackageInfo): Boolean = pkgInfo.packageName != "com.syteza.game.service"

private fun isNotTraceur(pkgInfo: PackageInfo): Boolean = pkgInfo.packageName != "com.android.traceur"

private fun isNotSmallWindowApp(pkgInfo: PackageInfo): Boolean {
    sSmallWindowApps.forEach {
        if (pkgInfo.packageName == it)
            return false
    }
    return true
}

private fun isNotQQorWechat(pkgInfo: PackageInfo): Boolean =
    pkgInfo.packageName != "com.tencent.mm" && pkgInfo.packageName != "com.tencent.mobileqq"

/**
 * Packages with no launcher intent have nothing to open, so they are left out.
 */
private fun hasLaunchIcon(packageManager: PackageManager, pkgInfo: PackageInfo): Boolean = packageManager.getLaunchIntentForPackage(pkgInfo.packageName) != null

fun Context.getPackageInfo(pkgName: String): PackageInfo? {
    return try {
        packageManager.getPackageInfo(pkgName, 0)
    } catch (e: Exception) {
        L.w("getPackageInfo error ::: $e")
        null
    }
}

/**
 * Passes block and removeCallback to HallObservableListener; with the defaults no block runs and
 * removals call an empty lambda.
 */
fun <T> RecyclerView.getHallObservableListener(clazz: Class<T>,
                                               block: (() -> Unit)? = null,
                                               removeCallback: (String) -> Unit = {}): HallObservableListener<T> {
    return HallObservableListener(this, block, removeCallback)
}
fun <T> RecyclerView.getObservableListener(clazz: Class<T>): RecyclerListObservableListener<T> = RecyclerListObservableListener(this)

/**
 * Form-encodes with the named charset, so "a b&c" becomes "a+b%26c"; an unknown charset name
 * throws UnsupportedEncodingException.
 */
fun String.getURLEncode(character: String = "utf-8"): String = URLEncoder.encode(this, character)
