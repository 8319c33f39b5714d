/*
 * Stores and reads download records in the download_info table of a Room database, one row per
 * package name. The constructor builds three statement adapters over the shared RoomDatabase: an
 * insert-or-replace, a delete keyed by package_name and a full-row update keyed by package_name.
 * insert, delete, deleteList and update each run one of these adapters inside their own
 * transaction. The two read methods share one mapping from cursor to entity: they look up the
 * twelve column indexes by name, build one DownloadInfoEntity per row with every column read as a
 * String, and close the cursor and release the pooled query in finally.
 */
package com.syteza.ugame.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 下载任务 DAO 接口实例类
 */
@SuppressWarnings("unchecked")
public final class DownloadInfoDao_Impl implements DownloadInfoDao {
    /**
     * Database that every adapter and query goes through; the adapters compile their statements
     * against it, and its transaction calls wrap each write below.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole entity; as package_name is the primary key, inserting a record whose package
     * name already exists replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<DownloadInfoEntity> __insertionAdapterOfDownloadInfoEntity;

    private final EntityDeletionOrUpdateAdapter<DownloadInfoEntity> __deletionAdapterOfDownloadInfoEntity;

    private final EntityDeletionOrUpdateAdapter<DownloadInfoEntity> __updateAdapterOfDownloadInfoEntity;

    public DownloadInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadInfoEntity = new EntityInsertionAdapter<DownloadInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers that bind uses, from 1 for
                // package_name to 12 for desc, so a new column must be added to this list and to
                // bind in step.
                return "INSERT OR REPLACE INTO `download_info` (`package_name`,`app_name`,`icon_path`,`version_code`,`apk_md5`,`file_path`,`total_size`,`etag`,`accept_ranges`,`download_url`,`last_modified`,`desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadInfoEntity value) {
                // Each getter is checked for null because a null must be bound with bindNull
                // rather than bindString. The table declares every column except icon_path and
                // apk_md5 NOT NULL, so a null in any other field makes SQLite reject the row.
                if (value.getMPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMPkgName());
                }
                if (value.getMAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMAppName());
                }
                if (value.getMIconPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMIconPath());
                }
                if (value.getMVersionCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMVersionCode());
                }
                if (value.getMApkMd5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMApkMd5());
                }
                if (value.getMFilePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMFilePath());
                }
                if (value.getMTotalSize() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMTotalSize());
                }
                if (value.getMEtag() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMEtag());
                }
                if (value.getMAcceptRanges() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMAcceptRanges());
                }
                if (value.getMUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMUrl());
                }
                if (value.getMLastModified() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMLastModified());
                }
                if (value.getMDesc() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMDesc());
                }
            }
        };
        // Only the primary key is bound, so the entity's other fields play no part. A null package
        // name binds NULL, and `= NULL` matches no row, so nothing is deleted.
        this.__deletionAdapterOfDownloadInfoEntity = new EntityDeletionOrUpdateAdapter<DownloadInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `download_info` WHERE `package_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadInfoEntity value) {
                if (value.getMPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMPkgName());
                }
            }
        };
        // Placeholders 1 to 12 take the new values and 13 takes the key of the row to change. Both
        // come from the same getter, so the key itself never changes, and an entity whose package
        // name has no row updates nothing. OR ABORT makes a constraint failure undo this statement
        // and throw.
        this.__updateAdapterOfDownloadInfoEntity = new EntityDeletionOrUpdateAdapter<DownloadInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `download_info` SET `package_name` = ?,`app_name` = ?,`icon_path` = ?,`version_code` = ?,`apk_md5` = ?,`file_path` = ?,`total_size` = ?,`etag` = ?,`accept_ranges` = ?,`download_url` = ?,`last_modified` = ?,`desc` = ? WHERE `package_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadInfoEntity value) {
                if (value.getMPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMPkgName());
                }
                if (value.getMAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMAppName());
                }
                if (value.getMIconPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMIconPath());
                }
                if (value.getMVersionCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMVersionCode());
                }
                if (value.getMApkMd5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMApkMd5());
                }
                if (value.getMFilePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMFilePath());
                }
                if (value.getMTotalSize() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMTotalSize());
                }
                if (value.getMEtag() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMEtag());
                }
                if (value.getMAcceptRanges() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMAcceptRanges());
                }
                if (value.getMUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMUrl());
                }
                if (value.getMLastModified() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMLastModified());
                }
                if (value.getMDesc() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMDesc());
                }
                // The thirteenth placeholder is the WHERE key and repeats the package name bound
                // at 1.
                if (value.getMPkgName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMPkgName());
                }
            }
        };
    }

    @Override
    public void insert(DownloadInfoEntity downloadInfoEntity) {
        // Room's guard against issuing this blocking call while a suspending transaction is
        // running; it throws rather than go on.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownloadInfoEntity.insert(downloadInfoEntity);
            // Marking success before endTransaction is what commits. If insert throws, this line
            // is skipped and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose package_name equals the entity's, in its own transaction.
     */
    @Override
    public void delete(DownloadInfoEntity downloadInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDownloadInfoEntity.handle(downloadInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Every deletion shares one transaction, so either every row in the list is removed or, if one
     * delete throws, none is. Entities whose package name has no row are passed over silently, and
     * an empty list commits an empty transaction.
     */
    @Override
    public void deleteList(List<DownloadInfoEntity> downloadInfoEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDownloadInfoEntity.handleMultiple(downloadInfoEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites every column of the row keyed by the entity's package name; the NOT NULL rule on
     * insert holds here too.
     */
    @Override
    public void update(DownloadInfoEntity downloadInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDownloadInfoEntity.handle(downloadInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the rows whose package_name equals pkgName. As package_name is the primary key, the
     * list holds zero or one entity. A null pkgName binds NULL, which `=` never matches, so it
     * yields an empty list.
     */
    @Override
    public List<DownloadInfoEntity> qurey(String pkgName) {
        final String _sql = "select * from download_info where package_name = ?";
        // acquire takes a pooled query sized for one argument; it goes back to the pool through
        // release in the finally block and must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        __db.assertNotSuspendingTransaction();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name, not assumed from position, so the mapping does not
            // depend on the column order that select * returns. A missing column throws
            // IllegalArgumentException here, before any row is read.
            final int _cursorIndexOfMPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfMAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfMIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
            final int _cursorIndexOfMVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfMApkMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_md5");
            final int _cursorIndexOfMFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfMTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfMEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfMAcceptRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_ranges");
            final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfMLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
            final int _cursorIndexOfMDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            // getCount sizes the list up front; for this key lookup that size is 0 or 1.
            final List<DownloadInfoEntity> _result = new ArrayList<DownloadInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfoEntity _item;
                final String _tmpMPkgName;
                // A column holding SQL NULL reads as null, which under the schema only icon_path
                // and apk_md5 can hold; the entity receives the value as is.
                _tmpMPkgName = _cursor.getString(_cursorIndexOfMPkgName);
                final String _tmpMAppName;
                _tmpMAppName = _cursor.getString(_cursorIndexOfMAppName);
                final String _tmpMIconPath;
                _tmpMIconPath = _cursor.getString(_cursorIndexOfMIconPath);
                final String _tmpMVersionCode;
                _tmpMVersionCode = _cursor.getString(_cursorIndexOfMVersionCode);
                final String _tmpMApkMd5;
                _tmpMApkMd5 = _cursor.getString(_cursorIndexOfMApkMd5);
                final String _tmpMFilePath;
                _tmpMFilePath = _cursor.getString(_cursorIndexOfMFilePath);
                final String _tmpMTotalSize;
                _tmpMTotalSize = _cursor.getString(_cursorIndexOfMTotalSize);
                final String _tmpMEtag;
                _tmpMEtag = _cursor.getString(_cursorIndexOfMEtag);
                final String _tmpMAcceptRanges;
                _tmpMAcceptRanges = _cursor.getString(_cursorIndexOfMAcceptRanges);
                final String _tmpMUrl;
                _tmpMUrl = _cursor.getString(_cursorIndexOfMUrl);
                final String _tmpMLastModified;
                _tmpMLastModified = _cursor.getString(_cursorIndexOfMLastModified);
                final String _tmpMDesc;
                _tmpMDesc = _cursor.getString(_cursorIndexOfMDesc);
                // Constructor arguments follow the table's column order, so a column added to the
                // entity needs a new index lookup, read and argument here and in qureyAll.
                _item = new DownloadInfoEntity(_tmpMPkgName, _tmpMAppName, _tmpMIconPath, _tmpMVersionCode, _tmpMApkMd5, _tmpMFilePath, _tmpMTotalSize, _tmpMEtag, _tmpMAcceptRanges, _tmpMUrl, _tmpMLastModified, _tmpMDesc);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both run even when
            // the mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Applies the same mapping as qurey to every row, with no WHERE and no ORDER BY, so rows come
     * back in whatever order SQLite returns; an empty table yields an empty list.
     */
    @Override
    public List<DownloadInfoEntity> qureyAll() {
        final String _sql = "select * from download_info";
        // Zero arguments, as the SQL has no placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfMAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfMIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
            final int _cursorIndexOfMVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfMApkMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_md5");
            final int _cursorIndexOfMFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfMTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfMEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfMAcceptRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_ranges");
            final int _cursorIndexOfMUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfMLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
            final int _cursorIndexOfMDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final List<DownloadInfoEntity> _result = new ArrayList<DownloadInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfoEntity _item;
                final String _tmpMPkgName;
                _tmpMPkgName = _cursor.getString(_cursorIndexOfMPkgName);
                final String _tmpMAppName;
                _tmpMAppName = _cursor.getString(_cursorIndexOfMAppName);
                final String _tmpMIconPath;
                _tmpMIconPath = _cursor.getString(_cursorIndexOfMIconPath);
                final String _tmpMVersionCode;
                _tmpMVersionCode = _cursor.getString(_cursorIndexOfMVersionCode);
                final String _tmpMApkMd5;
                _tmpMApkMd5 = _cursor.getString(_cursorIndexOfMApkMd5);
                final String _tmpMFilePath;
                _tmpMFilePath = _cursor.getString(_cursorIndexOfMFilePath);
                final String _tmpMTotalSize;
                _tmpMTotalSize = _cursor.getString(_cursorIndexOfMTotalSize);
                final String _tmpMEtag;
                _tmpMEtag = _cursor.getString(_cursorIndexOfMEtag);
                final String _tmpMAcceptRanges;
                _tmpMAcceptRanges = _cursor.getString(_cursorIndexOfMAcceptRanges);
                final String _tmpMUrl;
                _tmpMUrl = _cursor.getString(_cursorIndexOfMUrl);
                final String _tmpMLastModified;
                _tmpMLastModified = _cursor.getString(_cursorIndexOfMLastModified);
                final String _tmpMDesc;
                _tmpMDesc = _cursor.getString(_cursorIndexOfMDesc);
                _item = new DownloadInfoEntity(_tmpMPkgName, _tmpMAppName, _tmpMIconPath, _tmpMVersionCode, _tmpMApkMd5, _tmpMFilePath, _tmpMTotalSize, _tmpMEtag, _tmpMAcceptRanges, _tmpMUrl, _tmpMLastModified, _tmpMDesc);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
