/*
 * Registers a zuimode service built with the game's package, installs that package and creates
 * UGameService. It broadcasts ACTION_PACKAGE_ADDED for the package and checks that
 * HallRepository's list has gained a card for it.
 */
package com.syteza.ugame.ui.receiver

import android.app.IZuiModeService
import android.app.ZuiModeManagerService
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.ui.service.UGameService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/** A package-added broadcast for an installed game adds its hall card. */
@RunWith(RobolectricTestRunner::class)
class GlobalBroadcastReceiverTest {

    @Test
    fun packageAddedForAnInstalledGameAddsItsCard() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = "com.example.racer"
        // The binder is registered before the service is created, so lookups of "zuimode" during
        // the test find it.
        ShadowServiceManager.addBinderService("zuimode", IZuiModeService::class.java, ZuiModeManagerService(pkg))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        Robolectric.buildService(UGameService::class.java).create()

        // The package: URI carries the package name in the same form as system package broadcasts.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))
        // Delivers the broadcast before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(HallRepository.instance.mAppList.any { it.mPackageName == pkg })
    }
}
