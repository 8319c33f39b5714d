/*
 * Serves a few user settings to other components through content URIs under one authority, routed
 * by UriMatcher codes. query turns a read path into a one-row MatrixCursor filled from the
 * UserSharedpref singleton. update turns a write path into a call on that singleton, or on
 * ShortcutUtil for the shortcut path. Boolean writes take their value from ContentValues under a
 * key equal to the path's last segment. update returns 1 when a write was handled and -1
 * otherwise.
 */
package com.syteza.ugame.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.util.L
import com.syteza.ugame.util.ShortcutUtil

class GameSettingProvider : ContentProvider() {
    /**
     * AUTHORITY and SP must stay above the init block, because Kotlin runs property initializers
     * and init blocks in source order. Otherwise init would read them before they are assigned.
     */
    val AUTHORITY = "com.syteza.ugame.setting.provider"
    val SP = "sp"
    /**
     * match returns NO_MATCH (-1) for any URI not registered below, and such a URI falls through
     * to the final branch of query or update.
     */
    private val MATCHER = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Codes 0 to 6 must stay distinct. query handles 0, 1 and 4, and update handles 2, 3, 5 and 6.
     */
    private val codeGetRecommedSwitch = 0
    private val codeIsPreloadEnable = 1
    private val codeSetRecommendSwitch = 2
    private val codeSetPreloadEnable = 3
    private val codeGetMKeyagree = 4
    private val codeSetMKeyagree = 5
    private val codeCreateShortCut = 6
    /**
     * For example, the path sp/IsPreloadEnable under AUTHORITY matches code 1. The shortcut path
     * sits under shortcut/ rather than under SP.
     */
    init {
        MATCHER.addURI(AUTHORITY, "$SP/GetRecommedSwitch", codeGetRecommedSwitch)
        MATCHER.addURI(AUTHORITY, "$SP/IsPreloadEnable", codeIsPreloadEnable)
        MATCHER.addURI(AUTHORITY, "$SP/SetRecommendSwitch", codeSetRecommendSwitch)
        MATCHER.addURI(AUTHORITY, "$SP/SetPreloadEnable", codeSetPreloadEnable)
        MATCHER.addURI(AUTHORITY, "$SP/GetMKeyagree", codeGetMKeyagree)
        MATCHER.addURI(AUTHORITY, "$SP/SetMKeyagree", codeSetMKeyagree)
        MATCHER.addURI(AUTHORITY,"shortcut/CreateShortCut", codeCreateShortCut)
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<out String?>?, selection: String?, selectionArgs: Array<out String?>?, sortOrder: String?): Cursor? {
        val code = MATCHER.match(uri)
        if (code == codeGetRecommedSwitch) {
            val retCursor = MatrixCursor(arrayOf("GetRecommedSwitch"),1)
            val userShared = UserSharedpref.getInstance()
            var value = userShared.getRecommedSwitch()
            // The recommend switch goes into the cell as its string form, while the other two
            // reads put the raw value in the cell.
            retCursor.addRow(arrayOf(value.toString()))
            return retCursor
        }else if (code == codeIsPreloadEnable) {
            val retCursor = MatrixCursor(arrayOf("IsPreloadEnable"),1)
            val userShared = UserSharedpref.getInstance()
            var value = userShared.isPreloadEnable()
            retCursor.addRow(arrayOf(value))
            return retCursor
        }else if (code == codeGetMKeyagree) {
            val retCursor = MatrixCursor(arrayOf("GetMKeyagree"),1)
            val userShared = UserSharedpref.getInstance()
            var value = userShared.getMKeyagree()
            retCursor.addRow(arrayOf(value))
            return retCursor
        }
        // Unmatched URIs, including all the set paths, get a cursor with one column and zero rows
        // rather than null.
        return MatrixCursor(arrayOf("NotMatch"),0)
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
        TODO("Not yet implemented")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?): Int {
        val code = MATCHER.match(uri)
        if (code == codeSetRecommendSwitch) {
            // Both a null values and a missing or unconvertible key yield -1 with nothing stored.
            if (values == null) {
                return -1
            }
            // With SetRecommendSwitch=true, getAsBoolean gives true, the value is stored and the
            // call reaches return 1. Without the key it gives null and the call returns -1.
            val recommendSwitch = values.getAsBoolean("SetRecommendSwitch")
            if (recommendSwitch != null) {
                L.v("setRecommendSwitch:$recommendSwitch")
                var userShared = UserSharedpref.getInstance()
                userShared.setRecommendSwitch(recommendSwitch)
            } else {
                return -1
            }
        } else if (code == codeSetPreloadEnable) {
            if (values == null) {
                return -1
            }
            val preloadEnable = values.getAsBoolean("SetPreloadEnable")
            if (preloadEnable != null) {
                L.v("setPreloadEnable:$preloadEnable")
                var userShared = UserSharedpref.getInstance()
                userShared.setPreloadEnable(preloadEnable)
            } else {
                return -1
            }
        } else if (code == codeSetMKeyagree) {
            // This path reads nothing from values; it only calls setMKeyagree.
            L.v("SetMKeyagree")
            var userShared = UserSharedpref.getInstance()
            userShared.setMKeyagree()
        } else if(code == codeCreateShortCut){
            L.v("createShortCut")
            ShortcutUtil.enableShortCut(true)
        }else {
            L.v("not match")
            return -1
        }
        // Only a handled write reaches this line. The 1 is a fixed count, not a number of rows
        // touched.
        return 1
    }
}
