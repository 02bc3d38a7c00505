/*
 * Room database for drawable assets stored in "emoji-database", built through
 * Companion.buildDatabase with its callback and two migrations. The migrations upgrade older files
 * one step at a time: 2→3 adds the remote column and flags reward assets, and 3→4 clears locked
 * and remote for a fixed set of reward ids. Companion exposes the migrations through getters, so
 * the builder and any other caller use the same Migration objects.
 */
package com.velrelia.stickereditor.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DrawableAssetDatabase extends RoomDatabase {

    /**
     * This is initialized before the two migration fields in textual order. That does no harm,
     * because the Companion reads those fields only when its methods are called, after class
     * initialization has finished.
     */
    public static final Companion Companion = new Companion();

    public abstract dao.DrawableAssetDao assetDao();

    /**
     * The private constructor makes the static Companion field its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Migration getMigration2To3() {
            return MIGRATION_2_3;
        }

        public final Migration getMigration3To4() {
            return MIGRATION_3_4;
        }

        /**
         * Each call builds a new database instance. Only the 2→3 and 3→4 steps are registered, and
         * Room chains them: a version 2 file runs both in order to reach the version 4 that
         * DrawableAssetDatabase_Impl declares, while a version 3 file runs only the second.
         */
        public final DrawableAssetDatabase buildDatabase(Context context) {
            return Room
                    .databaseBuilder(context, DrawableAssetDatabase.class, "emoji-database")
                    .addCallback(new DrawableAssetDatabaseCallback())
                    .addMigrations(getMigration2To3())
                    .addMigrations(getMigration3To4())
                    .build();
        }
    }

    /**
     * ADD COLUMN with DEFAULT 0 NOT NULL gives every existing row remote=0, as the NOT NULL column
     * in the current schema requires. The UPDATE then sets remote=1 for ids starting with
     * "reward"; SQLite's LIKE ignores ASCII case, so "reward7" and "Reward7" both match while
     * "star" keeps 0.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE DrawableAsset ADD COLUMN remote INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("UPDATE DrawableAsset SET remote=1 WHERE drawableAssetId LIKE 'reward%'");
        }
    };
    /**
     * Sets locked=0 and remote=0 for thirty listed ids in three runs of ten: reward1 to reward10,
     * reward531 to reward540 and reward294 to reward303. Ids that are not listed keep their
     * values, and a listed id with no row updates nothing.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward1'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward2'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward3'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward4'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward5'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward6'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward7'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward8'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward9'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward10'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward531'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward532'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward533'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward534'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward535'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward536'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward537'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward538'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward539'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward540'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward294'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward295'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward296'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward297'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward298'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward299'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward300'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward301'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward302'");
            database.execSQL("UPDATE DrawableAsset SET locked=0, remote=0 WHERE drawableAssetId='reward303'");
        }
    };

}
