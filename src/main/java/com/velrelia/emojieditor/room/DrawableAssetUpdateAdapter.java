package com.velrelia.emojieditor.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

/**
 * Rewrites every column of the row whose id matches the entity.
 */
class DrawableAssetUpdateAdapter extends EntityDeletionOrUpdateAdapter<DrawableAsset> {
  final DrawableAssetDaoImpl dao;

  DrawableAssetUpdateAdapter(DrawableAssetDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // A conflict aborts the statement; a non-matching id changes nothing.
    return "UPDATE OR ABORT `DrawableAsset` SET `id` = ?,`stickerId` = ?,`drawableAssetId` = ?,`category` = ?,`locked` = ?,`remote` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DrawableAsset value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getStickerId());
    if (value.getDrawableAssetId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getDrawableAssetId());
    }
    if (value.getCategory() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getCategory());
    }
    stmt.bindLong(5, value.getLocked());
    stmt.bindLong(6, value.getRemote());
    // Parameter 7 is the WHERE id, bound from the same value as parameter 1.
    stmt.bindLong(7, value.getId());
  }
}
