package com.velrelia.emojieditor.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

/**
 * Insert that silently skips rows conflicting with an existing one.
 */
class DrawableAssetInsertOrIgnoreAdapter extends EntityInsertionAdapter<DrawableAsset> {
  final DrawableAssetDaoImpl dao;

  DrawableAssetInsertOrIgnoreAdapter(DrawableAssetDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif turns id 0 into NULL so SQLite assigns a new id instead of clashing on 0.
    return "INSERT OR IGNORE INTO `DrawableAsset`(`id`,`stickerId`,`drawableAssetId`,`category`,`locked`,`remote`) VALUES (nullif(?, 0),?,?,?,?,?)";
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
  }
}
