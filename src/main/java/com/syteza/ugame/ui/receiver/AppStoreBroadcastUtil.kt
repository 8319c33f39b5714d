/*
 * Defines the broadcast protocol with an external app store: action names and extra keys for
 * reports coming from the store, actions for requests sent to it, and integer download states.
 * Requests go through getAppStoreIntent, which pins each one to a single receiver, and are sent
 * with a permission. getAppStoreReceiverFilter matches every incoming report action, and
 * getAppState turns the integer state in a report into an AppState.
 */
package com.syteza.ugame.ui.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.util.L

const val KEY_DOWNLOAD_PROGRESS = "percentage"

const val KEY_DOWNLOAD_STATE = "task_state"

const val KEY_VERSION = "versionCode"

const val KEY_SYNC_STATE = "state"

const val KEY_SYNC_STATE_MAP = "state_map"

const val KEY_PKG = "packageName"

private const val TARGET_PKG_NAME = "com.lenovo.leos.appstore"

private const val TARGET_RECEIVER_NAME = "com.lenovo.leos.appstore.receiver.LauncherDownloadSycReceiver"


// from app store
const val REPORT_DOWNLOAD_START = "com.syteza.launcher.action.CREATE_DUMMYICON"

const val REPORT_DOWNLOAD_PROGRESS = "com.syteza.launcher.action.PROGRESS_REPORT"

const val REPORT_DOWNLOAD_STATE_CHANGED = "com.syteza.launcher.action.DOWNLOADTASK_CHANGED"

const val REPORT_DUMMYICON_DELETE = "com.syteza.launcher.action.DUMMYICON_DELETE"

const val REPORT_TASK_SYNC = "com.syteza.launcher.action.TASKSYNC"

const val REPORT_DOWNLOAD_FAILED = "com.syteza.launcher.action.DOWNLOAD_FAILED"

const val REPORT_INSTALL_START = "com.syteza.launcher.action.DUMMY_INSTALL"

const val REPORT_INSTALL_FAILED = "com.syteza.launcher.action.INSTALL_FAILED"

/**
 * These two are platform actions, so the filter also matches system package install broadcasts,
 * not only reports from the store.
 */
const val REPORT_INSTALL_SUCCESS_ADD = Intent.ACTION_PACKAGE_ADDED

const val REPORT_INSTALL_SUCCESS_REPLACED = Intent.ACTION_PACKAGE_REPLACED

const val REPORT_ALL_TASK_SYNC = "com.syteza.launcher.action.TASK_STATE_ALL_RESULT"

const val SHOP_CTA_REJECT = "com.syteza.launcher.action.SHOW_NET_DIALOG_USER_REFUSE"

/**
 * Returns a new filter holding all twelve report actions each time it is called.
 */
fun getAppStoreReceiverFilter(): IntentFilter =
    IntentFilter().apply {
        addAction(REPORT_DOWNLOAD_START)
        addAction(REPORT_DOWNLOAD_PROGRESS)
        addAction(REPORT_DOWNLOAD_STATE_CHANGED)
        addAction(REPORT_DUMMYICON_DELETE)
        addAction(REPORT_TASK_SYNC)
        addAction(REPORT_DOWNLOAD_FAILED)
        addAction(REPORT_INSTALL_START)
        addAction(REPORT_INSTALL_FAILED)
        addAction(REPORT_INSTALL_SUCCESS_ADD)
        addAction(REPORT_INSTALL_SUCCESS_REPLACED)
        addAction(REPORT_ALL_TASK_SYNC)
        addAction(SHOP_CTA_REJECT)
    }

// to app store
const val REQUEST_DOWNLOAD_APP = "com.syteza.launcher.action.DOWNLOAD_APK"

const val REQUEST_TASK_REMOVE = "com.syteza.launcher.action.UITASK_DELETED"

// pause or resume
const val REQUEST_PAUSE_OR_RESUME = "com.syteza.launcher.action.UITASK_CHANGED"

/**
 * These are the integer values for KEY_DOWNLOAD_STATE. Value 2 has no constant here, so
 * getAppState maps it to UNKNOWN.
 */
const val VALUE_DOWNLOAD_STATE_PAUSE = 0

const val VALUE_DOWNLOAD_STATE_RESUME = 1

const val VALUE_DOWNLOAD_STATE_REMOVED = 3

const val VALUE_DOWNLOAD_STATE_WAITING = 4

const val VALUE_DOWNLOAD_STATE_OTHER = 5

const val VALUE_DOWNLOAD_STATE_INSTALLING = 6

const val REQUEST_TASK_STATE_LIST = "com.syteza.launcher.action.TASK_REQUEST_ALL"

const val VALUE_SYNC_STATE_FAILED = 0
const val VALUE_SYNC_STATE_SUCCESS = 1

/**
 * Setting an explicit component delivers the intent only to that one receiver in the store's
 * package, not to every receiver with a matching filter.
 */
private fun getAppStoreIntent(action: String): Intent {
    val intent = Intent(action)
    intent.component =
        ComponentName(TARGET_PKG_NAME, TARGET_RECEIVER_NAME)
    return intent
}

private const val APP_STORE_PERMISSION = "com.syteza.launcher.permission.REPORT_UITASK"

/**
 * The request travels as one URI string under uri_key, with the values placed as query parameters;
 * for example, package a.b with version 3 gives dlpn=a.b&dlvc=3.
 */
fun Context.sendDownLoadBroadcast(pkgName: String, versionCode: String, name: String,
    size: Int) {
    val intent = getAppStoreIntent(REQUEST_DOWNLOAD_APP)
    val value = "leapp://ptn/downinlm.do?&dlpn=$pkgName&dlvc=$versionCode&dlname=$name&dlsize=$size"
    L.v("sendDownLoadBroadcast ::: $REQUEST_DOWNLOAD_APP , value = $value")
    intent.putExtra("uri_key", value)
    // Passing the permission limits delivery to receivers whose app holds APP_STORE_PERMISSION.
    sendBroadcast(intent, APP_STORE_PERMISSION)
}

/**
 * Uses the same package, version and state keys that the incoming reports use.
 */
fun Context.sendDownloadPauseOrResumeBroadcast(pkgName: String, versionCode: String, state: Int) {
    L.v("sendDownloadPauseOrResumeBroadcast ::: $REQUEST_PAUSE_OR_RESUME , pkgName = $pkgName , state = $state")
    val intent = getAppStoreIntent(REQUEST_PAUSE_OR_RESUME)
    intent.putExtra(KEY_PKG, pkgName)
    intent.putExtra(KEY_VERSION, versionCode)
    intent.putExtra(KEY_DOWNLOAD_STATE, state)
    sendBroadcast(intent, APP_STORE_PERMISSION)
}

/**
 * Sends only the action, with no extras.
 */
fun Context.sendSyncStateBroadcast() {
    L.v("sendSyncStateBroadcast ::: $REQUEST_TASK_STATE_LIST")
    val intent = getAppStoreIntent(REQUEST_TASK_STATE_LIST)
    sendBroadcast(intent, APP_STORE_PERMISSION)
}

/**
 * Waiting (4) and other (5) both become SHOP_WAITING. Removed (3) and any unlisted value, such as
 * 2 or -1, become UNKNOWN.
 */
fun getAppState(state: Int): AppState {
    return when (state) {
        VALUE_DOWNLOAD_STATE_PAUSE -> AppState.DOWNLOAD_PAUSING
        VALUE_DOWNLOAD_STATE_RESUME -> AppState.DOWNLOADING
        VALUE_DOWNLOAD_STATE_REMOVED -> AppState.UNKNOWN
        VALUE_DOWNLOAD_STATE_WAITING -> AppState.SHOP_WAITING
        VALUE_DOWNLOAD_STATE_OTHER -> AppState.SHOP_WAITING
        VALUE_DOWNLOAD_STATE_INSTALLING -> AppState.INSTALLING
        else -> AppState.UNKNOWN
    }
}
