package com.velrelia.emojieditor;

import android.content.Context;

import androidx.room.h0_2;
import androidx.room.i0_2;

public abstract class CurrencyTokenDatabase extends i0_2 {

    public abstract CurrencyTokenDao getCurrencyTokenDao();

    public static CurrencyTokenDatabase build(Context context) {
        // Builds the Room database stored under the file name "emoji-currency-database"; with no
        // migrations registered, schema version 1 is the only one this builder can open.
        return h0_2.a(context, CurrencyTokenDatabase.class, "emoji-currency-database")
                .a(new i0_2.b_2() {
                    @Override
                    public void a(e1.b_2 b) {
                        super.a(b);
                    }
                }).d();
    }
}
