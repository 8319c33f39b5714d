/*
 * Hands ViewModelProvider a SearchViewModel built around the given SearchRepository.
 */
package com.syteza.ugame.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syteza.ugame.data.repository.SearchRepository
import com.syteza.ugame.ui.search.SearchViewModel

class SearchModelFactory(private val repository: SearchRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass, so asking for any other type fails with a cast error at the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SearchViewModel(repository) as T
    }
}
