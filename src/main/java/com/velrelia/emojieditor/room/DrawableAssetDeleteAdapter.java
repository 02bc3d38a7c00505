/*
 * Deletes one DrawableAsset row by id, where the id is taken from the entity's quantity field.
 */
package com.velrelia.emojieditor.room;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class DrawableAssetDeleteAdapter extends EntityDeletionOrUpdateAdapter<RewardEntity> {
  final DrawableAssetDaoImpl dao;

  DrawableAssetDeleteAdapter(DrawableAssetDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `DrawableAsset` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RewardEntity value) {
    // The single placeholder, the row's id, is read from getQuantity.
    stmt.bindLong(1, value.getQuantity());
  }
}
