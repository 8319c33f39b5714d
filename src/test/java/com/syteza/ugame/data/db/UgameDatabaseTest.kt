/*
 * Builds a database file at schema version 1 by hand, with only a downloadinfo table keyed by
 * mPkgName. It then checks that UgameDatabase opens that file and that the download DAO returns an
 * empty list from it.
 */
package com.syteza.ugame.data.db

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Download records: a database file left at schema version 1 still opens. */
@RunWith(RobolectricTestRunner::class)
class UgameDatabaseTest {

    @Test
    fun aVersionOneFileStillOpens() {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("User.db")
        // getDatabasePath does not create the databases directory, and opening a file inside a
        // missing directory would fail.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE downloadinfo (mPkgName TEXT NOT NULL PRIMARY KEY)")
            // This sets SQLite's user_version to 1, so opening the file has to start from that
            // schema version.
            it.version = 1
        }

        assertEquals(emptyList<DownloadInfoEntity>(), UgameDatabase.getInstance().downloadInfoDao.qureyAll())
    }
}
