/*
 * Provides the app's Room database holding the download_info table, created lazily as one shared
 * instance per process.
 */
package com.syteza.ugame.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.syteza.ugame.App

@Database(entities = [DownloadInfoEntity::class], version = 2, exportSchema = false)
abstract class UgameDatabase : RoomDatabase() {

    abstract val downloadInfoDao: DownloadInfoDao

    companion object {
        @Volatile
        private var mInstance: UgameDatabase? = null

        /**
         * Double-checked locking: the volatile field lets later callers skip the lock.
         * App.mInstance must already be set, or the !! throws.
         */
        fun getInstance(): UgameDatabase {
            if (mInstance == null) {
                synchronized(UgameDatabase::class.java) {
                    if (mInstance == null) {
                        // Stored in "User.db". Destructive fallback drops and recreates tables
                        // when the schema version changes without a migration.
                        mInstance = Room.databaseBuilder(App.mInstance!!, UgameDatabase::class.java, "User.db")
                                .allowMainThreadQueries().fallbackToDestructiveMigration().build()
                    }
                }
            }
            return mInstance!!
        }
    }


}
