/*
 * Implements FeatureDatabase on Room's runtime for a single Feature table. createOpenHelper gives
 * RoomOpenHelper a delegate that writes the table and identity row in a new file and forwards
 * drop, create and open events to registered callbacks. On open, the delegate compares the live
 * table with four expected columns. getFeatureDao lazily creates one FeatureDao_Impl bound to this
 * database and returns it on every call.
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

public final class FeatureDatabase_Impl extends FeatureDatabase {
    /**
     * Assigned once inside the lock in getFeatureDao; volatile lets unlocked reads see the
     * finished DAO.
     */
    private volatile FeatureDao _featureDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 paired with the identity hash passed below; both must agree with the values
        // written in createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The featureId, featureName and locked columns must match the entries in
                // onValidateSchema exactly.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Feature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featureId` INTEGER NOT NULL, `featureName` TEXT, `locked` INTEGER NOT NULL)");
                // INSERT OR REPLACE on the fixed id leaves one identity row, holding the same hash
                // passed to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '640fb19ef3ce33c94899ab30d694a172')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when it rebuilds the file instead of migrating; all Feature rows
                // are lost before callbacks run.
                _db.execSQL("DROP TABLE IF EXISTS `Feature`");
                if (FeatureDatabase_Impl.this.mCallbacks != null) {
        // With only the callback from FeatureDatabase.build, size is 1; a null list skips the
        // loop.
        int size = FeatureDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FeatureDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
        }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so callbacks already find the Feature table.
        if (FeatureDatabase_Impl.this.mCallbacks != null) {
        int size = FeatureDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FeatureDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
        }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is assigned before internalInitInvalidationTracker and the open callbacks,
                // which rely on it.
                FeatureDatabase_Impl.this.mDatabase = _db;
                FeatureDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (FeatureDatabase_Impl.this.mCallbacks != null) {
        int size = FeatureDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FeatureDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
        }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Runs after any migration to clear Room's FTS triggers; Feature is created as a
                // plain table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsFeature = new HashMap<>(4);
                // Arguments are name, type, NOT NULL flag, primary-key position, default and
                // created-from flag. Only id is a key, at position 1, and only featureName may be
                // null.
                _columnsFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFeature.put("featureId", new TableInfo.Column("featureId", "INTEGER", true, 0, null, 1));
                _columnsFeature.put("featureName", new TableInfo.Column("featureName", "TEXT", false, 0, null, 1));
                _columnsFeature.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
                // Empty sets mean no foreign keys or indices are expected; an index in the file
                // fails the check.
                TableInfo _infoFeature = new TableInfo("Feature", _columnsFeature, new HashSet(0), new HashSet(0));
                // Reads the live schema so that equals compares names, types, nullability and key
                // positions.
                TableInfo _existingFeature = TableInfo.read(_db, "Feature");
                if (_infoFeature.equals(_existingFeature)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result makes RoomOpenHelper throw with this expected-versus-found text.
                return new RoomOpenHelper.ValidationResult(false, "Feature(com.velrelia.emojieditor.Feature).\n Expected:\n" + _infoFeature + "\n Found:\n" + _existingFeature);
            }
        }, "640fb19ef3ce33c94899ab30d694a172", "1dd6952be6bb664d6486f177804b2e49");
        // Opens the file named in the configuration and routes every event through _openCallback.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Feature is the only observed table; writes to it notify its observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Feature");
    }

    @Override
    public FeatureDao getFeatureDao() {
        // Unlocked fast path; the second check inside the lock keeps racing first calls to one
        // DAO.
        if (_featureDao != null) {
            return _featureDao;
        }
        synchronized (this) {
            if (_featureDao == null) {
                _featureDao = new FeatureDao_Impl(this);
            }
            return _featureDao;
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(FeatureDao.class, FeatureDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
