/*
 * Wraps a function of one string that starts viewModel.fullHallList with it in a coroutine
 * launched on the view model.
 */
package com.syteza.ugame.ui.hall

import kotlinx.coroutines.launch

class FullHallListObserver constructor(
    private val viewModel: HallViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.launch {
            viewModel.fullHallList(it)
        }
    }
}
