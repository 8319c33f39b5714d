/*
 * Lists the states stored in AppStateInfo.mAppState and tested by the AppInfoModel queries.
 */
package com.syteza.ugame.data.model

enum class AppState {
    INSTALLED,
    INSTALLING,
    REPLACING,
    INSTALL_FAILED,
    REPLACE_FAILED,
    NOT_DOWNLOAD,
    NEEDS_UPDATE,
    DOWNLOAD_FAILED,
    UPDATE_FAILED,
    DOWNLOADING,
    UPDATING,
    DOWNLOAD_PAUSING,
    UPDATE_PAUSING,
    SHOP_WAITING,
    UNKNOWN
}
