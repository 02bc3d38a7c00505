/*
 * Builds the single Room database named emoji-feature-database, running FeatureDatabaseCallback on
 * creation; no migrations are registered.
 */
package com.velrelia.emojieditor.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

public abstract class FeatureDatabase extends RoomDatabase {
    private static FeatureDatabase instance;

    public abstract FeatureDao featureDao();

    /**
     * Synchronized lazy singleton: the first call builds the database with its context and every
     * later call returns that instance.
     */
    public static synchronized FeatureDatabase getInstance(Context context) {
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }

    private static FeatureDatabase buildDatabase(Context appContext) {
        final RoomDatabase.Builder<FeatureDatabase> builder = Room.databaseBuilder(appContext,
                FeatureDatabase.class, "emoji-feature-database");
        builder.addCallback(new FeatureDatabaseCallback());
        return builder.build();
    }
}
