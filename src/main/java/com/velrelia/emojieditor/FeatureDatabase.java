/*
 * Builds the Room database in the file "emoji-feature-database", whose one DAO accessor returns
 * FeatureDao. Room's builder instantiates FeatureDatabase_Impl, which creates and checks the
 * Feature table.
 */
package com.velrelia.emojieditor;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class FeatureDatabase extends RoomDatabase {

    public abstract FeatureDao getFeatureDao();

    public static FeatureDatabase build(Context context) {
        return Room.databaseBuilder(context, FeatureDatabase.class, "emoji-feature-database")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                }).build();
    }
}
