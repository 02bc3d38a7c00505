/*
 * Room database for currency tokens; getDatabase builds a new instance over the
 * "emoji-currency-database" file on every call, so callers decide whether to keep one.
 */
package com.velrelia.stickereditor.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class CurrencyTokenDatabase extends RoomDatabase {

    public static CurrencyTokenDatabase getDatabase(final Context context) {
        return Room
                .databaseBuilder(context, CurrencyTokenDatabase.class, "emoji-currency-database")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .build();
    }

    public abstract dao.CurrencyTokenDao tokenDao();
}
