/*
 * Hands ViewModelProvider a DetailViewModel built around the given HallRepository.
 */
package com.syteza.ugame.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.ui.detail.DetailViewModel

class DetailModelFactory(private val repository: HallRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass, so asking for any other type fails with a cast error at the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DetailViewModel(repository) as T
    }
}
