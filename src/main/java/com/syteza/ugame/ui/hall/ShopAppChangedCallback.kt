/*
 * Listens for changes to an observable list of shop app entries. When the list is replaced or
 * items are inserted, it hands the whole list to the view model's processShopAppChange in a new
 * coroutine launched on the view model.
 */
package com.syteza.ugame.ui.hall

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.util.L
import kotlinx.coroutines.launch

class ShopAppChangedCallback constructor(
    private val viewModel: HallViewModel
) : ObservableList.OnListChangedCallback<ObservableArrayList<HallRepository.ShopAppInfo>>() {

    override fun onChanged(sender: ObservableArrayList<HallRepository.ShopAppInfo>?) {
        L.v("mShopAppChangedCallback ::: onChanged ::: size = ${sender?.size}")
        // A null sender is skipped; otherwise the list reference itself is passed, so processing
        // reads the list's contents when the coroutine runs, not at callback time.
        sender?.let {
            viewModel.launch {
                viewModel.processShopAppChange(it)
            }
        }
    }

    override fun onItemRangeChanged(
        sender: ObservableArrayList<HallRepository.ShopAppInfo>?,
        positionStart: Int,
        itemCount: Int
    ) {
        // Item updates only log their count and start no processing.
        L.v("mShopAppChangedCallback ::: onItemRangeChanged ::: itemCount = $itemCount")
    }

    override fun onItemRangeInserted(
        sender: ObservableArrayList<HallRepository.ShopAppInfo>?,
        positionStart: Int,
        itemCount: Int
    ) {
        L.v("mShopAppChangedCallback ::: onItemRangeInserted ::: itemCount = $itemCount")
        // The whole list is reprocessed, not just the itemCount entries starting at positionStart.
        sender?.also {
            viewModel.launch {
                viewModel.processShopAppChange(it)
            }
        }
    }

    override fun onItemRangeMoved(
        sender: ObservableArrayList<HallRepository.ShopAppInfo>?,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
    ) {
    }

    override fun onItemRangeRemoved(
        sender: ObservableArrayList<HallRepository.ShopAppInfo>?,
        positionStart: Int,
        itemCount: Int
    ) {
        L.v("mShopAppChangedCallback ::: onItemRangeRemoved ::: itemCount = $itemCount")
    }
}
