/*
 * Provides the Room database for a single table, download_info. createOpenHelper gives SQLite an
 * open callback that creates the table together with Room's master table holding an identity hash,
 * drops the table on destructive migration, and checks the columns on disk against the expected
 * ones. On open, the callback records the database and starts invalidation tracking before the
 * registered callbacks run. createInvalidationTracker watches download_info alone, clearAllTables
 * empties it, and getDownloadInfoDao lazily builds one DownloadInfoDao_Impl over this database and
 * returns that same instance on later calls.
 */
package com.syteza.ugame.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 说明： 数据库实例
 * 该类是自动生成的，功能是实现了一个 RoomDatabase 的实现类
 */
@SuppressWarnings("unchecked")
public final class UgameDatabase_Impl extends UgameDatabase {
    /**
     * Volatile so that a DAO written under the lock in getDownloadInfoDao is seen fully built by
     * threads that read it without the lock.
     */
    private volatile DownloadInfoDao _downloadInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // This is schema version 2. A file of any other version is dropped and created anew, as
        // UgameDatabase.getInstance asks for a destructive fallback.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Nullability here must match onValidateSchema: only icon_path and apk_md5 allow
                // NULL, and package_name is the primary key that the DAO's insert, update and
                // delete work by.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`package_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `icon_path` TEXT, `version_code` TEXT NOT NULL, `apk_md5` TEXT, `file_path` TEXT NOT NULL, `total_size` TEXT NOT NULL, `etag` TEXT NOT NULL, `accept_ranges` TEXT NOT NULL, `download_url` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `desc` TEXT NOT NULL, PRIMARY KEY(`package_name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // RoomOpenHelper compares this stored hash with the identity hash passed below
                // each time the file opens, and a mismatch makes the open fail.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '170712da234b862c2e0a4c7d46514b48')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only download_info is dropped; room_master_table stays, and createAllTables
                // rewrites its hash afterwards. Callbacks are then told that the data was wiped.
                _db.execSQL("DROP TABLE IF EXISTS `download_info`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and tracking started before the user's onOpen callbacks run, so
                // a callback that queries sees a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migrations and removes Room's full-text-search sync triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected table shape. Each Column gives the name, type affinity, NOT NULL flag,
                // position in the primary key (1 for package_name, 0 for the rest) and no default.
                // TableInfo.read builds the same description from the file, and equals compares
                // the two.
                final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(12);
                _columnsDownloadInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("icon_path", new TableInfo.Column("icon_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("version_code", new TableInfo.Column("version_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("apk_md5", new TableInfo.Column("apk_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("total_size", new TableInfo.Column("total_size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("accept_ranges", new TableInfo.Column("accept_ranges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadInfo = new TableInfo("download_info", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
                final TableInfo _existingDownloadInfo = TableInfo.read(_db, "download_info");
                // On a mismatch this returns false with both descriptions in the message, and
                // RoomOpenHelper turns that into an exception carrying the text.
                if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_info(com.syteza.ugame.data.db.DownloadInfoEntity).\n"
                            + " Expected:\n" + _infoDownloadInfo + "\n"
                            + " Found:\n" + _existingDownloadInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "170712da234b862c2e0a4c7d46514b48", "44beb0e7731cf842248b6e1787e28c39");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration opens the named file with the callback above, so
        // schema creation and checks happen when the database is first opened, not here.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only download_info is watched, with no shadow tables or views, so observers hear about
        // changes to that table alone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_info");
    }

    @Override
    public void clearAllTables() {
        // Room throws when this is called on the main thread, as the delete and VACUUM below
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `download_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint copies write-ahead-log pages into the main file. VACUUM then
            // rebuilds the file to give back freed space, and it runs only when no transaction is
            // open, since SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DownloadInfoDao getDownloadInfoDao() {
        // The first check skips the lock once the DAO exists. The second, made under the lock,
        // stops two threads that both saw null from creating two instances.
        if (_downloadInfoDao != null) {
            return _downloadInfoDao;
        } else {
            synchronized(this) {
                if(_downloadInfoDao == null) {
                    _downloadInfoDao = new DownloadInfoDao_Impl(this);
                }
                return _downloadInfoDao;
            }
        }
    }
}
