/*
 * Lists the device's installed packages, requesting each package's activities through
 * GET_ACTIVITIES.
 */
package com.syteza.ugame.base

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

fun loadLocalPackageList(context: Context): List<PackageInfo> =
    context.packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
