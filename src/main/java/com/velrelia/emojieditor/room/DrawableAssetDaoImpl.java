/*
 * Implements DrawableAssetDao over a RoomDatabase. Writes go through statement adapters built once
 * in the constructor, each call wrapped in its own transaction; reads compile a pooled
 * RoomSQLiteQuery, map at most one cursor row into a RewardEntity and release the cursor and
 * statement in a finally block. The table's id column travels in RewardEntity's quantity field in
 * both directions.
 */
package com.velrelia.emojieditor.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

public class DrawableAssetDaoImpl implements DrawableAssetDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapter;

  private final EntityInsertionAdapter insertOrIgnoreAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Every adapter is built once here against the same database and reused by each call.
   */
  public DrawableAssetDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new DrawableAssetInsertAdapter(this, database);
    this.insertOrIgnoreAdapter = new DrawableAssetInsertOrIgnoreAdapter(this, database);
    this.deleteAdapter = new DrawableAssetDeleteAdapter(this, database);
    this.updateAdapter = new DrawableAssetUpdateAdapter(this, database);
  }

  @Override
  public void insertOrIgnore(RewardEntity... rewards) {
    // The whole batch shares one transaction; with the OR IGNORE adapter a row whose id already
    // exists is skipped without error, and an entity whose quantity is 0 gets a fresh id.
    this.database.beginTransaction();
    try {
      this.insertOrIgnoreAdapter.insert(rewards);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(RewardEntity reward) {
    // The row is matched by the id held in quantity; if no row has that id, nothing changes and no
    // error is raised.
    this.database.beginTransaction();
    try {
      this.updateAdapter.handle(reward);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public RewardEntity findByDrawableAssetId(String drawableAssetId) {
    // LIKE treats % and _ in the argument as wildcards and, by SQLite's default, ignores ASCII
    // case, so 'Reward1' also matches 'reward1'; with several matches LIMIT 1 returns one in no
    // guaranteed order.
    final String _sql = "SELECT * FROM DrawableAsset WHERE drawableAssetId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (drawableAssetId == null) {
      // A null argument makes the LIKE test NULL for every row, so the method returns null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, drawableAssetId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Columns are located by name, so table column order does not matter, but a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStickerId = _cursor.getColumnIndexOrThrow("stickerId");
      final int _cursorIndexOfDrawableAssetId = _cursor.getColumnIndexOrThrow("drawableAssetId");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfRemote = _cursor.getColumnIndexOrThrow("remote");
      final RewardEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpStickerId;
        _tmpStickerId = _cursor.getInt(_cursorIndexOfStickerId);
        final String _tmpDrawableAssetId;
        _tmpDrawableAssetId = _cursor.getString(_cursorIndexOfDrawableAssetId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final int _tmpLocked;
        _tmpLocked = _cursor.getInt(_cursorIndexOfLocked);
        final int _tmpRemote;
        _tmpRemote = _cursor.getInt(_cursorIndexOfRemote);
        // Constructor order is stickerId, drawableAssetId, category, locked, remote; the id is
        // attached separately through setQuantity.
        _result = new RewardEntity(_tmpStickerId,_tmpDrawableAssetId,_tmpCategory,_tmpLocked,_tmpRemote);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setQuantity(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement here happens even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RewardEntity getRandomLockedAsset() {
    // Only rows with locked exactly 1 qualify; ORDER BY RANDOM() shuffles them and LIMIT 1 keeps
    // one, and no match yields null below.
    final String _sql = "SELECT * FROM DrawableAsset WHERE locked = 1 ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStickerId = _cursor.getColumnIndexOrThrow("stickerId");
      final int _cursorIndexOfDrawableAssetId = _cursor.getColumnIndexOrThrow("drawableAssetId");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfRemote = _cursor.getColumnIndexOrThrow("remote");
      final RewardEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpStickerId;
        _tmpStickerId = _cursor.getInt(_cursorIndexOfStickerId);
        final String _tmpDrawableAssetId;
        _tmpDrawableAssetId = _cursor.getString(_cursorIndexOfDrawableAssetId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final int _tmpLocked;
        _tmpLocked = _cursor.getInt(_cursorIndexOfLocked);
        final int _tmpRemote;
        _tmpRemote = _cursor.getInt(_cursorIndexOfRemote);
        _result = new RewardEntity(_tmpStickerId,_tmpDrawableAssetId,_tmpCategory,_tmpLocked,_tmpRemote);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setQuantity(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
