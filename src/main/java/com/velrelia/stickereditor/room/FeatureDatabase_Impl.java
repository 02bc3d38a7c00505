/*
 * Implements the database by supplying the SQLite open helper, the invalidation tracker and a
 * lazily created Feature DAO. The open helper's delegate creates the Feature table and the master
 * table holding the identity hash. It also validates an existing Feature table against the
 * expected columns. On open it stores the SQLite handle and starts invalidation tracking, then
 * passes the event on to the registered callbacks. Table-change tracking covers only the Feature
 * table, and the DAO's converter needs are reported per DAO class.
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

import dao.FeatureDao;
import dao.FeatureDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FeatureDatabase_Impl extends FeatureDatabase {
    /**
     * Volatile so that a DAO published inside the lock is seen fully built by threads taking the
     * unlocked fast path.
     */
    private volatile FeatureDao featureDao;

    @Override
    public FeatureDao getFeatureDao() {
        // Double-checked locking: the unlocked read avoids synchronizing once the DAO exists, and
        // the second check inside the lock stops two racing threads from each creating one, so at
        // most one instance is stored.
        if (featureDao != null) {
            return featureDao;
        } else {
            synchronized(this) {
                if(featureDao == null) {
                    featureDao = new FeatureDao_Impl(this);
                }
                return featureDao;
            }
        }
    }

    // Builds the open helper that creates, opens and validates the Feature table.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is given to the delegate; the two hash strings after it go to
        // RoomOpenHelper, and the first matches the value createAllTables writes into the master
        // table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The id column is the autoincrement key, and featureName is the only nullable
                // column, matching the notNull flags checked in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Feature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featureId` INTEGER NOT NULL, `featureName` TEXT, `locked` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row id keeps a single identity row, so running
                // creation again overwrites it rather than adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '640fb19ef3ce33c94899ab30d694a172')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Feature`");
                // Callbacks hear of the destructive migration only after the table is dropped; a
                // null list means none were registered.
                if (FeatureDatabase_Impl.this.mCallbacks != null) {
                    int _size = FeatureDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) FeatureDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (FeatureDatabase_Impl.this.mCallbacks != null) {
                    int _size = FeatureDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) FeatureDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the invalidation tracker initialised on it before any
                // onOpen callback runs, so those callbacks already see a working database.
                FeatureDatabase_Impl.this.mDatabase = _db;
                FeatureDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (FeatureDatabase_Impl.this.mCallbacks != null) {
                    int _size = FeatureDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) FeatureDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Runs after a migration finishes and removes full-text-search sync triggers from
                // the migrated database.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes the name, type, notNull flag, primary-key position (1 for id,
                // 0 otherwise), default value (none) and created-from flag.
                final HashMap<String, TableInfo.Column> _columnsFeature = new HashMap<String, TableInfo.Column>(4);
                _columnsFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFeature.put("featureId", new TableInfo.Column("featureId", "INTEGER", true, 0, null, 1));
                _columnsFeature.put("featureName", new TableInfo.Column("featureName", "TEXT", false, 0, null, 1));
                _columnsFeature.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeature = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeature = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeature = new TableInfo("Feature", _columnsFeature, _foreignKeysFeature, _indicesFeature);
                // Reads the live table's columns, foreign keys and indices; any difference from
                // the expected info, such as featureName becoming NOT NULL, fails validation with
                // a message showing both forms.
                final TableInfo _existingFeature = TableInfo.read(_db, "Feature");
                if (!_infoFeature.equals(_existingFeature)) {
                    return new RoomOpenHelper.ValidationResult(false, "Feature(com.velrelia.stickereditor.room.Feature).\n"
                            + " Expected:\n" + _infoFeature + "\n"
                            + " Found:\n" + _existingFeature);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "640fb19ef3ce33c94899ab30d694a172", "1dd6952be6bb664d6486f177804b2e49");
        // The open callback is attached under the configured name, and the configuration's factory
        // then creates the helper that drives it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps mean only changes to Feature itself trigger
        // invalidation.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Feature");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the type converters the DAO needs, keyed by the DAO class.
        _typeConvertersMap.put(FeatureDao.class, FeatureDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
