package com.velrelia.emojieditor;

import android.content.Context;

import androidx.room.h0_2;
import androidx.room.i0_2;

public abstract class FeatureDatabase extends i0_2 {

    public abstract FeatureDao getFeatureDao();

    public static FeatureDatabase build(Context context) {
        // Builds the database stored as "emoji-feature-database" at version 1 with no migrations.
        return h0_2.a(context, FeatureDatabase.class, "emoji-feature-database")
                .a(new i0_2.b_2() {
                    @Override
                    public void a(e1.b_2 b) {
                        super.a(b);
                    }
                }).d();
    }
}
