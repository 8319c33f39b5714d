/*
 * Feeds the system settings search index with this app's XML preference resources. Each
 * queryXmlResources call reloads the shared dataArray from SearchData.array. It then writes one
 * row per Data into a cursor shaped by INDEXABLES_XML_RES_COLUMNS, pairing each Data's action and
 * class with this package. queryNonIndexableKeys reports a single fixed key, and queryRawData
 * returns null.
 */
package com.syteza.ugame.search

import android.database.Cursor
import android.database.MatrixCursor
import android.provider.SearchIndexablesContract
import android.provider.SearchIndexablesProvider
import android.util.Log
import com.syteza.ugame.data.SearchData

class UGameSearchIndexablesProvider : SearchIndexablesProvider() {
    companion object {
        /**
         * Shared by every instance; queryXmlResources sets it from SearchData.array (built on
         * first use, after App.onCreate, so isROWVersion reads the app's resources).
         */
        private var dataArray = arrayOf<Data>()
        /**
         * This is the rank a Data gets when its constructor call gives none.
         */
        private val IGNORED_RANK = 2112
        private val NO_ICON_ID = 0
        private const val TAG = "UGameProvider"

        fun setData(data: Array<Data>) {
            Log.d(TAG, "setData")
            dataArray = data;
        }
    }

    override fun onCreate(): Boolean {
        Log.d(TAG, "onCreate")
        return true
    }

    override fun queryXmlResources(projection: Array<out String>?): Cursor? {
        // Because the array is reloaded on every call, changes to SearchData.array appear at the
        // next index query.
        setData(SearchData.array)
        Log.d(TAG, "queryXmlResources ${dataArray.size}")
        val cursor = MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS)
        Log.d(TAG, "queryXmlResources ${cursor.count}")
        for (data in dataArray) {
            addData(cursor, data)
        }
        return cursor
    }

    private fun addData(cursor: MatrixCursor, data: Data) {
        // Columns are set by name. className is always null, and intentTargetPackage is this
        // provider's own package, taken from context.
        cursor.newRow()
            .add("rank", data.rank)
            .add("xmlResId", data.xml)
            .add("className", null)
            .add("iconResId", data.icon)
            .add(
                "intentAction",
                data.action
            )
            .add(
                "intentTargetPackage",
                context.packageName
            )
            .add(
                "intentTargetClass",
                data.className
            )
    }

    override fun queryRawData(projection: Array<out String>?): Cursor? {
        Log.d(TAG, "queryRawData")
        return null;
    }

    override fun queryNonIndexableKeys(projection: Array<out String>?): Cursor? {
        Log.d(TAG, "queryNonIndexableKeys")
        val cursor = MatrixCursor(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS)
        // Every column starts as null; only the first one, the key, gets a value below.
        val values = Array<Any?>(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS.size) {
            null
        }
        // This fixed literal is the only non-indexable key reported, in a single row.
        values[0] = "测试测试测试"
        cursor.addRow(values)
        return cursor
    }

    data class Data(
        val xml: Int,
        val icon: Int,
        val className: String,
        val action: String,
        val rank: Int = IGNORED_RANK
    )
}
