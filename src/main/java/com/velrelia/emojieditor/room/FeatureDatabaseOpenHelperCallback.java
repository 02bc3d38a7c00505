/*
 * Supplies the Feature schema to Room's open helper: it creates and drops the tables and forwards
 * create and open events to the database's callbacks. After a migration it checks that the Feature
 * table matches the expected columns. It sets FeatureDatabase_Impl's mDatabase during onOpen, so
 * that field is only set once onOpen has run.
 */
package com.velrelia.emojieditor.room;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class FeatureDatabaseOpenHelperCallback extends RoomOpenHelper.Delegate {
  final FeatureDatabase_Impl database;

  FeatureDatabaseOpenHelperCallback(FeatureDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  /**
   * IF NOT EXISTS lets this run against a database that already has the tables, and INSERT OR
   * REPLACE keeps a single master row for the fixed key.
   */
  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `Feature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featureId` INTEGER NOT NULL, `featureName` TEXT, `locked` INTEGER NOT NULL)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"640fb19ef3ce33c94899ab30d694a172\")");
  }

  /**
   * Drops only Feature; room_master_table is left in place.
   */
  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `Feature`");
  }

  /**
   * Calls each registered callback's onCreate in list order; a null list means none run.
   */
  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    if (database.mCallbacks != null) {
      int _size = database.mCallbacks.size();
      for (int _i = 0; _i < _size; _i++) {
        database.mCallbacks.get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // Stored before the invalidation tracker and the callbacks run, so they can reach the opened
    // database.
    database.mDatabase = _db;
    database.internalInitInvalidationTracker(_db);
    if (database.mCallbacks != null) {
      int _size = database.mCallbacks.size();
      for (int _i = 0; _i < _size; _i++) {
        database.mCallbacks.get(_i).onOpen(_db);
      }
    }
  }

  /**
   * In the expected layout, id is a NOT NULL INTEGER at primary key position 1, featureName is the
   * only nullable column, and there are no foreign keys or indices. Any difference from what
   * TableInfo.read finds, including an extra column, throws with both layouts in the message.
   */
  @Override
  protected void validateMigration(SupportSQLiteDatabase _db) {
    final HashMap<String, TableInfo.Column> _columnsFeature = new HashMap<String, TableInfo.Column>(4);
    _columnsFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsFeature.put("featureId", new TableInfo.Column("featureId", "INTEGER", true, 0));
    _columnsFeature.put("featureName", new TableInfo.Column("featureName", "TEXT", false, 0));
    _columnsFeature.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFeature = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFeature = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFeature = new TableInfo("Feature", _columnsFeature, _foreignKeysFeature, _indicesFeature);
    final TableInfo _existingFeature = TableInfo.read(_db, "Feature");
    if (! _infoFeature.equals(_existingFeature)) {
      throw new IllegalStateException("Migration didn't properly handle Feature(com.velrelia.emojieditor.room.Feature).\n"
              + " Expected:\n" + _infoFeature + "\n"
              + " Found:\n" + _existingFeature);
    }
  }
}
