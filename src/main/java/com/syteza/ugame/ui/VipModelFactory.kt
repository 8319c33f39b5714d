/*
 * Hands ViewModelProvider a new argument-free VipViewModel.
 */
package com.syteza.ugame.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syteza.ugame.ui.vip.VipViewModel

class VipModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored, so other requested types fail when cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return VipViewModel() as T
    }
}
