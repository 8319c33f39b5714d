/*
 * Room DAO for the download_info table: queries return either all rows or those for one
 * package_name, and the write methods take whole entities.
 */
package com.syteza.ugame.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DownloadInfoDao {

    @Query("select * from download_info")
    fun qureyAll(): List<DownloadInfoEntity>

    @Query("select * from download_info where package_name = :pkgName")
    fun qurey(pkgName: String): List<DownloadInfoEntity>

    /**
     * REPLACE overwrites a row with a conflicting key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DownloadInfoEntity)

    @Update
    fun update(entity: DownloadInfoEntity)

    @Delete
    fun delete(entity: DownloadInfoEntity)

    @Delete
    fun deleteList(list: List<DownloadInfoEntity>)

}
