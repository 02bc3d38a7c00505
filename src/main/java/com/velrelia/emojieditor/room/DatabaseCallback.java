/*
 * Runs only when Room first creates the database file, so a database reached by migration gets no
 * rows from here.
 */
package com.velrelia.emojieditor.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.annotation.NonNull;

/**
 * Database creation hook: seeds the sticker rows of RewardEntity.getAll().
 */
final class DatabaseCallback extends RoomDatabase.Callback {
    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);
        // The id column is left out, so AUTOINCREMENT assigns each row's id; the one compiled
        // statement is reused, each bind overwriting the previous row's value.
        SupportSQLiteStatement insert = db.compileStatement("INSERT INTO `DrawableAsset`"
                + "(`stickerId`,`drawableAssetId`,`category`,`locked`,`remote`) VALUES (?,?,?,?,?)");
        // One transaction makes the seed all-or-nothing: an exception skips
        // setTransactionSuccessful and endTransaction then rolls everything back.
        db.beginTransaction();
        try {
            for (RewardEntity reward : RewardEntity.getAll()) {
                insert.bindLong(1, reward.getId());
                insert.bindString(2, reward.getName());
                insert.bindString(3, reward.getType());
                // getCost fills locked and getValue fills remote, matching the column list above.
                insert.bindLong(4, reward.getCost());
                insert.bindLong(5, reward.getValue());
                insert.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
