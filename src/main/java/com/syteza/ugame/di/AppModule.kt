/*
 * Declares a Kodein module that supplies system services and a preference-backed source; resolving
 * PackageManager or USKeyVibSource needs a Context bound in the same container.
 */
package com.syteza.ugame.di

import android.content.Context
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import com.syteza.ugame.data.option.USKeyVibSource
import com.syteza.ugame.system.ServiceManager
import com.syteza.ugame.system.ZuiModeService
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

val appModule = Kodein.Module("GameApp") {

    bind<PackageManager>() with provider { instance<Context>().packageManager }

    bind<ServiceManager>() with singleton { ServiceManager() }

    // Singleton, so the ZuiModeService is fetched once from the shared ServiceManager and then
    // reused.
    bind<ZuiModeService>() with singleton { instance<ServiceManager>().zuiModeService() }

    // A provider builds a new USKeyVibSource on each request, each over the default shared
    // preferences.
    bind<USKeyVibSource>() with provider {
        USKeyVibSource(PreferenceManager.getDefaultSharedPreferences(instance<Context>()))
    }
}
