/*
 * Implements DrawableAssetDatabase on Room's runtime at schema version 4 for the single
 * DrawableAsset table. The RoomOpenHelper delegate creates the table in a new file, while older
 * files arrive through the migrations registered in build. Either way, onValidateSchema compares
 * the table with six expected columns before use. Lifecycle events go to the registered callbacks,
 * and getDrawableAssetDao lazily builds one DrawableAssetDao_Impl.
 */
package com.velrelia.emojieditor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class DrawableAssetDatabase_Impl extends DrawableAssetDatabase {
    /**
     * Written once under the lock in getDrawableAssetDao. Volatile publishes the finished DAO to
     * readers outside the lock.
     */
    private volatile DrawableAssetDao _drawableAssetDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 4 equals the end version of MIGRATION_3_4; with a higher number, a version 3
        // file would have no upgrade path. The first hash must equal the one createAllTables
        // writes.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The remote column is NOT NULL without a default here, whereas MIGRATION_2_3 adds
                // it with DEFAULT 0. Both states must pass the check in onValidateSchema, which
                // compares type, nullability and key but no default.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DrawableAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerId` INTEGER NOT NULL, `drawableAssetId` TEXT, `category` TEXT, `locked` INTEGER NOT NULL, `remote` INTEGER NOT NULL)");
                // After a migration, RoomOpenHelper writes this same hash, so migrated and new
                // files pass one identity check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b00b3d7b6ee6ab2347d03bd24dec070f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called when Room recreates the file rather than migrating it. Every
                // DrawableAsset row is lost before callbacks are told.
                _db.execSQL("DROP TABLE IF EXISTS `DrawableAsset`");
                if (DrawableAssetDatabase_Impl.this.mCallbacks != null) {
        // Null when nothing was registered; the callback from build makes size 1.
        int size = DrawableAssetDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DrawableAssetDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
        }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
        // Files that reach version 4 through the migrations skip this and get only onOpen.
        if (DrawableAssetDatabase_Impl.this.mCallbacks != null) {
        int size = DrawableAssetDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DrawableAssetDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
        }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Storing the handle first lets the tracker set-up and the onOpen callbacks below
                // work on an open database. This runs after create or migration has finished.
                DrawableAssetDatabase_Impl.this.mDatabase = _db;
                DrawableAssetDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (DrawableAssetDatabase_Impl.this.mCallbacks != null) {
        int size = DrawableAssetDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DrawableAssetDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
        }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsDrawableAsset = new HashMap<>(6);
                // id is the only key column. drawableAssetId and category are the only nullable
                // columns, and stickerId, locked and remote must be NOT NULL INTEGER, as the ALTER
                // in MIGRATION_2_3 declares remote.
                _columnsDrawableAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDrawableAsset.put("stickerId", new TableInfo.Column("stickerId", "INTEGER", true, 0, null, 1));
                _columnsDrawableAsset.put("drawableAssetId", new TableInfo.Column("drawableAssetId", "TEXT", false, 0, null, 1));
                _columnsDrawableAsset.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsDrawableAsset.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
                _columnsDrawableAsset.put("remote", new TableInfo.Column("remote", "INTEGER", true, 0, null, 1));
                // The empty sets expect no foreign keys or indices, so adding an index to
                // DrawableAsset needs matching entries here.
                TableInfo _infoDrawableAsset = new TableInfo("DrawableAsset", _columnsDrawableAsset, new HashSet(0), new HashSet(0));
                // For a file that started at version 2, this reads the table as the ALTER left it.
                TableInfo _existingDrawableAsset = TableInfo.read(_db, "DrawableAsset");
                if (_infoDrawableAsset.equals(_existingDrawableAsset)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // RoomOpenHelper throws with this text when validation fails.
                return new RoomOpenHelper.ValidationResult(false, "DrawableAsset(com.velrelia.emojieditor.DrawableAsset).\n Expected:\n" + _infoDrawableAsset + "\n Found:\n" + _existingDrawableAsset);
            }
        }, "b00b3d7b6ee6ab2347d03bd24dec070f", "1072d64b45a34739510f378ace512304");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // DrawableAsset is the only observed table, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "DrawableAsset");
    }

    @Override
    public DrawableAssetDao getDrawableAssetDao() {
        // Fast path without the lock; the inner null check stops racing first calls from building
        // two DAOs.
        if (_drawableAssetDao != null) {
            return _drawableAssetDao;
        }
        synchronized (this) {
            if (_drawableAssetDao == null) {
                _drawableAssetDao = new DrawableAssetDao_Impl(this);
            }
            return _drawableAssetDao;
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(DrawableAssetDao.class, DrawableAssetDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
