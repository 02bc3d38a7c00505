/*
 * Builds the Room database in the file "emoji-currency-database", whose one DAO accessor returns
 * CurrencyTokenDao. Room's builder instantiates CurrencyTokenDatabase_Impl, which creates and
 * validates the table. The registered callback defers to the base onCreate.
 */
package com.velrelia.emojieditor;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class CurrencyTokenDatabase extends RoomDatabase {

    public abstract CurrencyTokenDao getCurrencyTokenDao();

    public static CurrencyTokenDatabase build(Context context) {
        return Room.databaseBuilder(context, CurrencyTokenDatabase.class, "emoji-currency-database")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                }).build();
    }
}
