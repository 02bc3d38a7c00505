/*
 * Rewrites every column of the DrawableAsset row whose id equals the entity's quantity.
 */
package com.velrelia.emojieditor.room;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class DrawableAssetUpdateAdapter extends EntityDeletionOrUpdateAdapter<RewardEntity> {
  final DrawableAssetDaoImpl dao;

  DrawableAssetUpdateAdapter(DrawableAssetDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // id is set to the same value it is matched on, so it never changes here; OR ABORT makes a
    // constraint failure throw.
    return "UPDATE OR ABORT `DrawableAsset` SET `id` = ?,`stickerId` = ?,`drawableAssetId` = ?,`category` = ?,`locked` = ?,`remote` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RewardEntity value) {
    stmt.bindLong(1, value.getQuantity());
    stmt.bindLong(2, value.getId());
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
    // The WHERE placeholder reuses getQuantity, e.g. quantity 4 updates the row with id 4 and
    // writes 4 back to id.
    stmt.bindLong(7, value.getQuantity());
  }
}
