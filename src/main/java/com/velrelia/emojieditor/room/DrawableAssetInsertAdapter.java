package com.velrelia.emojieditor.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

/**
 * Plain insert; a conflicting row aborts the statement.
 */
class DrawableAssetInsertAdapter extends EntityInsertionAdapter<DrawableAsset> {
  final DrawableAssetDaoImpl dao;

  DrawableAssetInsertAdapter(DrawableAssetDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif turns id 0 into NULL so SQLite assigns a new autoincrement id.
    return "INSERT OR ABORT INTO `DrawableAsset`(`id`,`stickerId`,`drawableAssetId`,`category`,`locked`,`remote`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DrawableAsset value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getStickerId());
    // Null text fields are bound as SQL NULL, since the column allows it.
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
