/*
 * Declares the database that exposes the feature DAO and opens it on a database file named
 * emoji-feature-database, with a creation callback attached.
 */
package com.velrelia.stickereditor.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.FeatureDao;

public abstract class FeatureDatabase extends RoomDatabase {

    public abstract FeatureDao getFeatureDao();

    /**
     * Each call runs the builder again and returns a new database object over the same named file.
     */
    public static FeatureDatabase getDatabase(Context context) {
        return Room.databaseBuilder(context, FeatureDatabase.class,
                "emoji-feature-database")
                .addCallback(new RoomDatabase.Callback() {
                    // Only passes through to the default callback behaviour.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .build();
    }

}
