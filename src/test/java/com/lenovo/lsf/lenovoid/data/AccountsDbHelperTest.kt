/*
 * Checks the schema AccountsDbHelper creates when its database is first opened.
 */
package com.lenovo.lsf.lenovoid.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountsDbHelperTest {

    @Test
    fun createsItsTablesAndTrigger() {
        val db = AccountsDbHelper(RuntimeEnvironment.getApplication()).readableDatabase
        // sqlite_master lists every schema object. Dropping SQLite's internal names and Android's
        // android_metadata table leaves only the helper's own tables and trigger, sorted by name
        // so the whole list can be compared exactly.
        val names = db.rawQuery("SELECT name FROM sqlite_master WHERE type IN ('table','trigger') AND name NOT LIKE 'sqlite%' AND name != 'android_metadata' ORDER BY name", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("accounts", "accountsDelete", "authtokens", "authtokens_sso", "extras", "history", "meta"), names)
        // The database must be created at version 115.
        assertEquals(115, db.version)
    }
}
