/*
 * Concrete Room database for the single Feature table at schema version 1. Its open helper creates
 * or drops the table, forwards onCreate and onOpen to the registered callbacks, and compares the
 * table to the expected four columns after any migration; the DAO is created once on first use and
 * shared.
 */
package com.velrelia.emojieditor.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class FeatureDatabase_Impl extends FeatureDatabase {
  /**
   * volatile plus the locked second check below lets only one FeatureDao_Impl be built even when
   * threads race on first use.
   */
  private volatile FeatureDao _featureDao;

  @Override
  public FeatureDao featureDao() {
    if (_featureDao != null) {
      return _featureDao;
    } else {
      synchronized(this) {
        if(_featureDao == null) {
          _featureDao = new FeatureDao_Impl(this);
        }
        return _featureDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Empties the Feature table inside a transaction without dropping it.
    runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Feature`"));
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Feature");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 here is the schema version; the first hash passed after the delegate must equal
    // the one createAllTables writes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // featureName may be NULL; featureId and locked are NOT NULL, and id is assigned by
        // AUTOINCREMENT when inserted as NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Feature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featureId` INTEGER NOT NULL, `featureName` TEXT, `locked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"640fb19ef3ce33c94899ab30d694a172\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Feature`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This is where FeatureDatabaseCallback, registered in FeatureDatabase, receives onCreate.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the database and starting the invalidation tracker come before the callbacks'
        // onOpen, so both are ready for them.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: four columns, id the only primary-key column, no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsFeature = new HashMap<String, TableInfo.Column>(4);
        _columnsFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFeature.put("featureId", new TableInfo.Column("featureId", "INTEGER", true, 0));
        _columnsFeature.put("featureName", new TableInfo.Column("featureName", "TEXT", false, 0));
        _columnsFeature.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeature = new TableInfo("Feature", _columnsFeature, _foreignKeysFeature, _indicesFeature);
        final TableInfo _existingFeature = TableInfo.read(_db, "Feature");
        // A mismatch, e.g. locked stored as nullable, makes opening throw IllegalStateException
        // with both shapes in the message.
        if (! _infoFeature.equals(_existingFeature)) {
          throw new IllegalStateException("Migration didn't properly handle Feature(com.velrelia.emojieditor.room.Feature).\n"
                  + " Expected:\n" + _infoFeature + "\n"
                  + " Found:\n" + _existingFeature);
        }
      }
    }, "640fb19ef3ce33c94899ab30d694a172", "1dd6952be6bb664d6486f177804b2e49");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper comes from the configured factory with the open callback attached.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
