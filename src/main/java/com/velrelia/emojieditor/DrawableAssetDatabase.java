package com.velrelia.emojieditor;

import android.content.Context;

import androidx.room.h0_2;
import androidx.room.i0_2;

public abstract class DrawableAssetDatabase extends i0_2 {

    public abstract DrawableAssetDao getDrawableAssetDao();

    // Adds the "remote" column and flags reward assets as remote.
    static final c1.a_2 MIGRATION_2_3 = new c1.a_2(2, 3) {
        @Override
        public void a(e1.b_2 b) {
            // Existing rows get remote=0 through the default, which NOT NULL requires when adding
            // a column to a populated table.
            b.h("ALTER TABLE DrawableAsset ADD COLUMN remote INTEGER DEFAULT 0 NOT NULL");
            // LIKE 'reward%' matches every id starting with "reward", such as reward1 and
            // reward531.
            b.h("UPDATE DrawableAsset SET remote=1 WHERE drawableAssetId LIKE 'reward%'");
        }
    };

    // Unlocks the listed reward assets and marks them as local.
    static final c1.a_2 MIGRATION_3_4 = new c1.a_2(3, 4) {
        @Override
        public void a(e1.b_2 b) {
            // Only these exact ids are changed; ids not listed keep the locked and remote values
            // set by MIGRATION_2_3. An id with no row is a no-op.
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward1'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward2'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward3'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward4'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward5'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward6'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward7'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward8'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward9'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward10'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward531'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward532'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward533'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward534'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward535'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward536'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward537'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward538'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward539'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward540'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward294'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward295'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward296'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward297'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward298'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward299'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward300'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward301'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward302'");
            b.h("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward303'");
        }
    };

    public static DrawableAssetDatabase build(final Context context) {
        // Builds the database stored as "emoji-database"; only the 2→3 and 3→4 steps are
        // registered, so upgrades start from version 2 or 3, and version 1 has no registered path.
        return h0_2.a(context, DrawableAssetDatabase.class, "emoji-database")
                .a(new i0_2.b_2() {
                    @Override
                    public void a(e1.b_2 b) {
                        super.a(b);
                    }
                })
                .b(MIGRATION_2_3).b(MIGRATION_3_4).d();
    }
}
