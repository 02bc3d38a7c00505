/*
 * Upgrades DrawableAsset from version 2 to 3 by adding the remote column.
 */
package com.velrelia.emojieditor.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class Migration2To3 extends Migration {
    Migration2To3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // DEFAULT 0 lets existing rows satisfy NOT NULL.
        database.execSQL("ALTER TABLE DrawableAsset ADD COLUMN remote INTEGER DEFAULT 0 NOT NULL");
        // Rows whose drawableAssetId starts with reward, in any ASCII case, get remote 1.
        database.execSQL("UPDATE DrawableAsset SET remote=1 WHERE drawableAssetId LIKE 'reward%'");
    }
}
