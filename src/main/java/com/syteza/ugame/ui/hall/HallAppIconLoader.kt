package com.syteza.ugame.ui.hall

import com.syteza.ugame.data.model.AppInfoModel

class HallAppIconLoader constructor(
    private val viewModel: HallViewModel,
    private val info: AppInfoModel
) {
    suspend fun load() {
        // Failures are swallowed; bitmapPath changes only when a non-empty icon URL comes back.
        kotlin.runCatching {
            viewModel.mGooglePlayApi.getPlayAppInfo(info.mPackageName).getOrNull()?.iconUrl?.let {
                if (it.isNotEmpty()) {
                    info.mCardImg.bitmapPath = it
                }
            }
        }
    }
}

/**
 * Fetches the store's icon of a local game as its card image (ROW builds).
 */
suspend fun getHallListGameCard(viewModel: HallViewModel, info: AppInfoModel) =
    HallAppIconLoader(viewModel, info).load()
