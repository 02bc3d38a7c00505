/*
 * Concrete Room database behind DrawableAssetDatabase, holding the DrawableAsset table at schema
 * version 4. createOpenHelper gives Room the table DDL, the identity hash kept in
 * room_master_table and a schema check. It also passes lifecycle events to the callbacks
 * registered on the builder, including DrawableAssetDatabaseCallback. assetDao hands out one
 * lazily built DAO, and clearAllTables and the invalidation tracker both cover only DrawableAsset.
 */
package com.velrelia.stickereditor.room;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrawableAssetDatabase_Impl extends DrawableAssetDatabase {
    // volatile lets the unlocked first read in assetDao see a fully built DAO that another thread
    // published.
    private volatile dao.DrawableAssetDao assetDao;

    // Double-checked locking: after the first call the lock is skipped, and the check repeated
    // inside it stops two racing threads from each creating a DAO.
    public dao.DrawableAssetDao assetDao() {
        if (this.assetDao != null) {
            return this.assetDao;
        } else {
            synchronized (this) {
                if (this.assetDao == null) {
                    this.assetDao = new dao.DrawableAssetDao_Impl(this);
                }

                return this.assetDao;
            }
        }
    }

    // Empties DrawableAsset in one transaction; the table itself and the stored version remain.
    public void clearAllTables() {
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `DrawableAsset`"));
    }

    // Only DrawableAsset is tracked, so its observers are told when its rows change.
    protected InvalidationTracker createInvalidationTracker() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,"DrawableAsset");
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // Delegate(4) declares version 4, the target of DrawableAssetDatabase's 3→4 migration. The
        // first hash string after the delegate matches the one createAllTables stores, and Room
        // compares the stored value with it when opening.
        RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(4) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // locked and remote are INTEGER NOT NULL; MIGRATION_2_3 adds remote with a default
                // of 0 so that older rows meet this.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DrawableAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerId` INTEGER NOT NULL, `drawableAssetId` TEXT, `category` TEXT, `locked` INTEGER NOT NULL, `remote` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into row 42 of room_master_table, and INSERT OR REPLACE
                // keeps that row unique.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b00b3d7b6ee6ab2347d03bd24dec070f')");
            }

            // For destructive rebuilds the table is dropped, and then each registered callback is
            // told through onDestructiveMigration.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DrawableAsset`");
                if(DrawableAssetDatabase_Impl.this.mCallbacks != null)
                    for(int _i = 0; _i < DrawableAssetDatabase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback)DrawableAssetDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
            }

            // Passes first creation on to each registered callback, including
            // DrawableAssetDatabaseCallback from buildDatabase.
            protected void onCreate(SupportSQLiteDatabase _db) {
                if(DrawableAssetDatabase_Impl.this.mCallbacks != null)
                    for(int _i = 0; _i < DrawableAssetDatabase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback)DrawableAssetDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
            }

            // mDatabase and the invalidation tracker are set up before any callback's onOpen, so
            // callbacks can already use the database.
            public void onOpen(SupportSQLiteDatabase _db) {
                DrawableAssetDatabase_Impl.this.mDatabase = _db;
                DrawableAssetDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(DrawableAssetDatabase_Impl.this.mCallbacks != null)
                    for(int _i = 0; _i < DrawableAssetDatabase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback)DrawableAssetDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // After any migration, such as 2→3 or 3→4, this drops Room's FTS content-sync
            // triggers; this schema has no FTS tables.
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected six-column layout with the table found in the file. A
            // mismatch, for example a file lacking the remote column, fails with both layouts in
            // the message.
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsDrawableAsset = new HashMap(6);
                // Only id has primary-key position 1; drawableAssetId and category are the
                // nullable columns, and the other four are not-null.
                _columnsDrawableAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDrawableAsset.put("stickerId", new TableInfo.Column("stickerId", "INTEGER", true, 0, null, 1));
                _columnsDrawableAsset.put("drawableAssetId", new TableInfo.Column("drawableAssetId", "TEXT", false, 0, null, 1));
                _columnsDrawableAsset.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsDrawableAsset.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
                _columnsDrawableAsset.put("remote", new TableInfo.Column("remote", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysDrawableAsset = new HashSet(0);
                HashSet _indicesDrawableAsset = new HashSet(0);
                TableInfo _infoDrawableAsset = new TableInfo("DrawableAsset", _columnsDrawableAsset, _foreignKeysDrawableAsset, _indicesDrawableAsset);
                TableInfo _existingDrawableAsset = TableInfo.read(_db, "DrawableAsset");
                if(!_infoDrawableAsset.equals(_existingDrawableAsset)) {
                    return new RoomOpenHelper.ValidationResult(false, "DrawableAsset(com.velrelia.stickereditor.room.DrawableAsset).\n Expected:\n" + _infoDrawableAsset + "\n" + " Found:\n" + _existingDrawableAsset);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "b00b3d7b6ee6ab2347d03bd24dec070f", "1072d64b45a34739510f378ace512304");
        // The file name comes from the builder ("emoji-database" in buildDatabase), and open
        // events go through the RoomOpenHelper built above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
        return _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Reports the converter classes the DAO needs, keyed by DAO interface, so Room can check they
    // were provided.
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(dao.DrawableAssetDao.class, dao.DrawableAssetDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
