/*
 * Creates UGameSearchIndexablesProvider from ProviderInfo that mirrors its manifest entry, then
 * queries the XML-resource indexables path. The cursor must have four rows, and the third must
 * name the highlight settings XML. That row must also carry the ACTION_HIGHLIGHT action aimed at
 * OptionActivity in this app's package.
 */
package com.syteza.ugame.search

import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.SearchIndexablesContract
import com.syteza.ugame.R
import com.syteza.ugame.data.OptionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UGameSearchIndexablesProviderTest {
    @Test
    fun indexablesCursorListsTheOptionEntries() {
        // as the manifest declares it (SearchIndexablesProvider refuses any other form)
        val info = ProviderInfo().apply {
            authority = "com.syteza.ugame.search.indexables"
            exported = true
            grantUriPermissions = true
            readPermission = "android.permission.READ_SEARCH_INDEXABLES"
        }
        Robolectric.buildContentProvider(UGameSearchIndexablesProvider::class.java).create(info)
        // Appending INDEXABLES_XML_RES_PATH to the authority selects the XML-resource indexables
        // query, not the raw-data or non-indexable-keys queries.
        val uri = Uri.parse("content://com.syteza.ugame.search.indexables/" + SearchIndexablesContract.INDEXABLES_XML_RES_PATH)

        RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null)!!.use {
            assertEquals(4, it.count)
            // Position 2 is the third row, so this check depends on the order in which the
            // provider returns its rows.
            it.moveToPosition(2)
            assertEquals(R.xml.xml_only_for_search_in_system_settings_highlight, it.getInt(it.getColumnIndexOrThrow("xmlResId")))
            assertEquals("com.syteza.game.options.ACTION_HIGHLIGHT", it.getString(it.getColumnIndexOrThrow("intentAction")))
            // Together with the next check, this shows the intent opens OptionActivity inside this
            // app rather than another package.
            assertEquals("com.syteza.ugame", it.getString(it.getColumnIndexOrThrow("intentTargetPackage")))
            assertEquals(OptionActivity::class.java.name, it.getString(it.getColumnIndexOrThrow("intentTargetClass")))
        }
    }
}
