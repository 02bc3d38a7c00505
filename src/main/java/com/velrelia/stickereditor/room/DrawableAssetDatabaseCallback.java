/*
 * Room callback attached by DrawableAssetDatabase.Companion.buildDatabase; its onCreate only
 * defers to the default.
 */
package com.velrelia.stickereditor.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DrawableAssetDatabaseCallback extends RoomDatabase.Callback {

    /**
     * Package-private, so only code in this package, such as buildDatabase, can create it.
     */
    DrawableAssetDatabaseCallback() {
    }

    public void onCreate(SupportSQLiteDatabase db) {
        super.onCreate(db);
    }

}
