package com.velrelia.emojieditor.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

/**
 * Deletes a row by primary key only; the other fields are not read.
 */
class DrawableAssetDeleteAdapter extends EntityDeletionOrUpdateAdapter<DrawableAsset> {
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
  public void bind(SupportSQLiteStatement stmt, DrawableAsset value) {
    stmt.bindLong(1, value.getId());
  }
}
