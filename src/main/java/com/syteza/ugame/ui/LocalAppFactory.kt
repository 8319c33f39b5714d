/*
 * Hands ViewModelProvider a new LocalAppViewModel, which needs no arguments.
 */
package com.syteza.ugame.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syteza.ugame.ui.local.LocalAppViewModel

class LocalAppFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored, so any other requested type fails when cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LocalAppViewModel() as T
    }
}
