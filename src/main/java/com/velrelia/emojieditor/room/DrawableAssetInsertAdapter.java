/*
 * Inserts one DrawableAsset row per entity and fails on an id conflict.
 */
package com.velrelia.emojieditor.room;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

class DrawableAssetInsertAdapter extends EntityInsertionAdapter<RewardEntity> {
  final DrawableAssetDaoImpl dao;

  DrawableAssetInsertAdapter(DrawableAssetDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif turns a quantity of 0 into NULL so SQLite assigns a new id, e.g. quantity 0 gets the
    // next id while quantity 7 is stored as 7; OR ABORT makes a clash with an existing id throw.
    return "INSERT OR ABORT INTO `DrawableAsset`(`id`,`stickerId`,`drawableAssetId`,`category`,`locked`,`remote`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RewardEntity value) {
    stmt.bindLong(1, value.getQuantity());
    stmt.bindLong(2, value.getId());
    // A null name or type is stored as SQL NULL, which these columns allow.
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    if (value.getType() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getType());
    }
    stmt.bindLong(5, value.getCost());
    stmt.bindLong(6, value.getValue());
  }
}
