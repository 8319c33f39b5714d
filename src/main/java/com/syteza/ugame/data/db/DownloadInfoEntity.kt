/*
 * Persists one record per downloading app in the Room table download_info, keyed by package name.
 * The companion factory turns an in-memory DownloadTask into a row by taking app metadata from the
 * task's info and transfer metadata (file path, size, ETag, range support, URL, last-modified)
 * from the task itself. Sizes and version codes are stored as text, so callers parse them back
 * when reading.
 */
package com.syteza.ugame.data.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.syteza.ugame.data.model.DownloadTask
import com.syteza.ugame.util.L

/**
 * Using package_name as the only primary key means the table holds at most one row per package.
 */
@Entity(tableName = "download_info",
        primaryKeys = ["package_name"])
data class DownloadInfoEntity(
        @NonNull @ColumnInfo(name = "package_name") var mPkgName: String,
        @NonNull @ColumnInfo(name = "app_name") var mAppName: String,
        @ColumnInfo(name = "icon_path") var mIconPath: String?,
        @NonNull @ColumnInfo(name = "version_code") var mVersionCode: String,
        @ColumnInfo(name = "apk_md5") var mApkMd5: String?,
        @NonNull @ColumnInfo(name = "file_path") var mFilePath: String,
        @NonNull @ColumnInfo(name = "total_size") var mTotalSize: String,
        @NonNull @ColumnInfo(name = "etag") var mEtag: String,
        @NonNull @ColumnInfo(name = "accept_ranges") var mAcceptRanges: String,
        @NonNull @ColumnInfo(name = "download_url") var mUrl: String,
        @NonNull @ColumnInfo(name = "last_modified") var mLastModified: String,
        @NonNull @ColumnInfo(name = "desc") var mDesc: String
) {
    companion object {
        /**
         * Returns null when the task's URL is null or empty, so no row exists without a download
         * URL. Otherwise mTotalSize is stored as its string form and mDesc as an empty string. A
         * null filePath, mAcceptRanges or mLastModify makes the !! throw NullPointerException.
         */
        fun createFromTask(task: DownloadTask): DownloadInfoEntity? {
            val info = task.info
            val url = task.url
            L.v("createFromTask ::: url = $url")
            return if (url.isNullOrEmpty()) {
                null
            } else DownloadInfoEntity(info.mPackageName, info.mAppName, info.mIcon.path, info.mVersionCode,
                    info.mApkMd5, task.filePath!!, task.mTotalSize.toString(),
                    task.mEtag, task.mAcceptRanges!!, url,
                    task.mLastModify!!, "")
        }
    }

    /**
     * Builds a multi-line log text whose shared indentation is stripped by trimIndent. mApkMd5,
     * mAcceptRanges and mDesc are left out.
     */
    fun toStringN(): String {
        return """
        DownloadInfoEntity ::: 
        mPkgName = $mPkgName
        mAppName = $mAppName
        mIconPath = $mIconPath
        mVersionCode = $mVersionCode
        mFilePath = $mFilePath
        mTotalSize = $mTotalSize
        mEtag = $mEtag
        mUrl = $mUrl
        mLastModified = $mLastModified
    """.trimIndent()
    }
}
