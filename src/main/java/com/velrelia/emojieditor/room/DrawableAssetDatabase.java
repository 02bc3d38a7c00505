/*
 * Builds the single Room database named emoji-database, seeding it on creation through
 * DatabaseCallback and upgrading version-2 files through Migration2To3.
 */
package com.velrelia.emojieditor.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import android.content.Context;

public abstract class DrawableAssetDatabase extends RoomDatabase {
    static final Migration MIGRATION_2_3 = new Migration2To3(2, 3);
    private static DrawableAssetDatabase instance;

    public abstract DrawableAssetDao drawableAssetDao();

    /**
     * Synchronized so two threads cannot build two instances; only the first call's context is
     * used and later arguments are ignored.
     */
    public static synchronized DrawableAssetDatabase getInstance(Context context) {
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }

    private static DrawableAssetDatabase buildDatabase(Context appContext) {
        final RoomDatabase.Builder<DrawableAssetDatabase> builder = Room.databaseBuilder(appContext,
                DrawableAssetDatabase.class, "emoji-database");
        builder.addCallback(new DatabaseCallback());
        // Without this, Room has no path from a version-2 file to version 3.
        builder.addMigrations(MIGRATION_2_3);
        return builder.build();
    }
}
