/*
 * Builds the Room database in the file "emoji-database" for DrawableAsset rows and registers two
 * raw-SQL migrations. A file at version 2 runs MIGRATION_2_3 and then MIGRATION_3_4. A file at
 * version 3 runs only MIGRATION_3_4. The result is then checked against the version 4 schema in
 * DrawableAssetDatabase_Impl.
 */
package com.velrelia.emojieditor;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DrawableAssetDatabase extends RoomDatabase {

    /**
     * DrawableAssetDatabase_Impl builds one DrawableAssetDao_Impl on the first call and returns
     * that same DAO afterwards.
     */
    public abstract DrawableAssetDao getDrawableAssetDao();

    // Adds the "remote" column and flags reward assets as remote.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This must run before the UPDATE below, which writes the new column. SQLite needs
            // DEFAULT 0 to add a NOT NULL column to a table that already has rows, so every
            // existing row starts with remote=0.
            database.execSQL("ALTER TABLE DrawableAsset ADD COLUMN remote INTEGER DEFAULT 0 NOT NULL");
            // LIKE 'reward%' is a prefix match: 'reward1' and 'reward540' become remote=1, while
            // other ids keep 0. A NULL drawableAssetId never matches, and SQLite's LIKE ignores
            // ASCII case by default.
            database.execSQL("UPDATE DrawableAsset SET remote=1 WHERE drawableAssetId LIKE 'reward%'");
        }
    };

    // Unlocks the listed reward assets and marks them as local.
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Each statement matches one exact id, so their order does not matter, and an id with
            // no row changes nothing. 'reward1', set to remote=1 by MIGRATION_2_3, ends with
            // locked=0 and remote=0.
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
            // The ids form three runs of ten: reward1 to reward10, reward531 to reward540 and
            // reward294 to reward303. Other reward rows keep their values.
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

    /**
     * Room keys migrations by start and end version, so the order of the two addMigrations calls
     * does not matter. With no fallback to destructive migration set, a file at a version with no
     * migration path fails to open.
     */
    public static DrawableAssetDatabase build(final Context context) {
        return Room.databaseBuilder(context, DrawableAssetDatabase.class, "emoji-database")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .addMigrations(MIGRATION_2_3).addMigrations(MIGRATION_3_4).build();
    }
}
