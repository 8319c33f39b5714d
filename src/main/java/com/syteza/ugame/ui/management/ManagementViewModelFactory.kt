/*
 * Builds the management view model, whatever class is requested, by resolving the PackageManager
 * and ZuiModeService from Kodein and passing them to its constructor.
 */
package com.syteza.ugame.ui.management

import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syteza.ugame.system.ZuiModeService
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class ManagementViewModelFactory(private val kodein: Kodein):
ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val packageManager by kodein.instance<PackageManager>()
        val zuiModeService by kodein.instance<ZuiModeService>()
        // T is erased at runtime, so this cast itself is not checked.
        @Suppress("UNCHECKED_CAST")
        return ManagementViewModel(packageManager, zuiModeService) as T
    }
}
