/*
 * Writes SetPreloadEnable through GameSettingProvider's sp/ update path and reads it back through
 * the IsPreloadEnable query path. The update must report one changed row, and the query's first
 * column must read as the string "true".
 */
package com.syteza.ugame.provider

import android.content.ContentValues
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameSettingProviderTest {
    @Test
    fun updateThenQueryReturnsNewValue() {
        // Registers the provider under its authority, so the resolver below routes these content
        // URIs to it.
        Robolectric.buildContentProvider(GameSettingProvider::class.java).create("com.syteza.ugame.setting.provider")
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val sp = "content://com.syteza.ugame.setting.provider/sp/"

        val values = ContentValues().apply { put("SetPreloadEnable", true) }
        // The last path segment names the setting, and the update must report exactly one changed
        // row.
        assertEquals(1, resolver.update(Uri.parse(sp + "SetPreloadEnable"), values, null, null))

        resolver.query(Uri.parse(sp + "IsPreloadEnable"), null, null, null, null)!!.use {
            it.moveToFirst()
            // The boolean that was written is read back as text, so the check compares against
            // "true".
            assertEquals("true", it.getString(0))
        }
    }
}
