/*
 * Concrete Room database for the single DrawableAsset table at schema version 3. createOpenHelper
 * wires a RoomOpenHelper delegate that creates or drops the table, forwards onCreate and onOpen to
 * the registered callbacks, and checks the table's shape after a migration; the DAO is created
 * lazily and shared.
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

public class DrawableAssetDatabase_Impl extends DrawableAssetDatabase {
  /**
   * volatile lets the unsynchronized first check see a fully built DAO; the second check inside
   * the lock keeps two racing threads from each creating one.
   */
  private volatile DrawableAssetDao _drawableAssetDao;

  @Override
  public DrawableAssetDao drawableAssetDao() {
    if (_drawableAssetDao != null) {
      return _drawableAssetDao;
    } else {
      synchronized(this) {
        if(_drawableAssetDao == null) {
          _drawableAssetDao = new DrawableAssetDaoImpl(this);
        }
        return _drawableAssetDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the table and its schema.
    runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `DrawableAsset`"));
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "DrawableAsset");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The version 3 here must equal the end version of Migration2To3, and the first hash passed
    // after the delegate must equal the one createAllTables stores.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // drawableAssetId and category may be NULL; locked and remote are NOT NULL, which matches
        // Migration2To3 adding remote with DEFAULT 0 NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DrawableAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerId` INTEGER NOT NULL, `drawableAssetId` TEXT, `category` TEXT, `locked` INTEGER NOT NULL, `remote` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b00b3d7b6ee6ab2347d03bd24dec070f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DrawableAsset`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to the registered callbacks in registration order, which is how
        // DatabaseCallback's seeding runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker set up before the callbacks'
        // onOpen, so both are ready when they run.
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
        // The expected shape after migration: six columns, no foreign keys, no indices; the last
        // Column argument marks id as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsDrawableAsset = new HashMap<String, TableInfo.Column>(6);
        _columnsDrawableAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDrawableAsset.put("stickerId", new TableInfo.Column("stickerId", "INTEGER", true, 0));
        _columnsDrawableAsset.put("drawableAssetId", new TableInfo.Column("drawableAssetId", "TEXT", false, 0));
        _columnsDrawableAsset.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsDrawableAsset.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        _columnsDrawableAsset.put("remote", new TableInfo.Column("remote", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrawableAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrawableAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrawableAsset = new TableInfo("DrawableAsset", _columnsDrawableAsset, _foreignKeysDrawableAsset, _indicesDrawableAsset);
        final TableInfo _existingDrawableAsset = TableInfo.read(_db, "DrawableAsset");
        // Any difference, e.g. remote added as a nullable INTEGER, fails the equality and opening
        // the database throws IllegalStateException.
        if (! _infoDrawableAsset.equals(_existingDrawableAsset)) {
          throw new IllegalStateException("Migration didn't properly handle DrawableAsset(com.velrelia.emojieditor.room.DrawableAsset).\n"
                  + " Expected:\n" + _infoDrawableAsset + "\n"
                  + " Found:\n" + _existingDrawableAsset);
        }
      }
    }, "b00b3d7b6ee6ab2347d03bd24dec070f", "1072d64b45a34739510f378ace512304");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper comes from the factory in the configuration, with this open callback attached.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
