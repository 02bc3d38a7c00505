/*
 * Opens the two Room databases through their getInstance methods under Robolectric and checks the
 * seeded rows, the random-locked-asset query and the upgrade of a version 2 file. Every database
 * call goes through onWorker from EditImageActivityTest, so it runs off the main thread.
 * resetDatabases is called after each test.
 */
package com.velrelia.emojieditor.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.velrelia.emojieditor.EditImageActivityTest.onWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.velrelia.emojieditor.EditImageActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sticker and feature databases as the app opens them (getInstance), queried off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the first column of the first row, which for a COUNT(*) query is the count.
     * Try-with-resources closes the cursor even when an assertion fails later.
     */
    private static int count(RoomDatabase database, String sql, Object... args) {
        try (Cursor cursor = database.query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @After
    public void closeDatabases() throws Exception {
        EditImageActivityTest.resetDatabases();
    }

    @Test
    public void newInstallHoldsTheLockedBrushAndTheStickerRows() throws Exception {
        assertEquals(1, onWorker(() -> FeatureDatabase.getInstance(context).featureDao().findByName("Brush")).getLocked());
        DrawableAssetDatabase stickers = DrawableAssetDatabase.getInstance(context);
        // 1480 = 1227 + 253, so together with the two counts below, every row is either a locked
        // reward row or a free sticker row.
        assertEquals(1480, (int) onWorker(() -> count(stickers, "SELECT COUNT(*) FROM DrawableAsset")));
        // Reward stickers (1227 "rewardN") are locked, plain stickers (253 "stickerN") are free.
        String locked = "SELECT COUNT(*) FROM DrawableAsset WHERE locked = ? AND drawableAssetId LIKE ?";
        assertEquals(1227, (int) onWorker(() -> count(stickers, locked, 1, "reward%")));
        assertEquals(253, (int) onWorker(() -> count(stickers, locked, 0, "sticker%")));
        // A row reads back with its seeded id (RewardEntity.getAll gives "reward42" id 40).
        assertEquals(40, onWorker(() -> stickers.drawableAssetDao().findByDrawableAssetId("reward42")).getId());
    }

    @Test
    public void randomLockedAssetIsLockedUntilNoneIsLeft() throws Exception {
        DrawableAssetDatabase stickers = DrawableAssetDatabase.getInstance(context);
        DrawableAssetDao dao = stickers.drawableAssetDao();
        // The free sticker at start (DatabaseStickerLoader): a random locked one, none once all are unlocked.
        assertEquals(1, onWorker(dao::getRandomLockedAsset).getCost());
        String unlock = "UPDATE DrawableAsset SET locked = ? WHERE locked = ?";
        // The update sets every locked row to 0. The lambda returns null because onWorker expects
        // a value.
        onWorker(() -> { stickers.getOpenHelper().getWritableDatabase().execSQL(unlock, new Object[] {0, 1}); return null; });
        // With no locked row left, the query returns null instead of a row.
        assertNull(onWorker(dao::getRandomLockedAsset));
    }

    @Test
    public void version2FileMigratesWithRewardRowsRemote() throws Exception {
        // The raw file is written under the name the app's database uses, before getInstance opens
        // it, so Room finds version 2 and must migrate it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("emoji-database"), null);
        old.execSQL("CREATE TABLE `DrawableAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerId` INTEGER NOT NULL, "
                + "`drawableAssetId` TEXT, `category` TEXT, `locked` INTEGER NOT NULL)");
        // One locked reward row and one free sticker row, both in category Reward, with no value
        // column yet.
        old.execSQL("INSERT INTO DrawableAsset (stickerId, drawableAssetId, category, locked) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[] {1, "reward1", "Reward", 1, 1228, "sticker1", "Reward", 0});
        // The file is marked version 2 and closed, so Room can open it and run the migration.
        old.setVersion(2);
        old.close();
        DrawableAssetDao dao = DrawableAssetDatabase.getInstance(context).drawableAssetDao();
        // After migration the locked reward row reads value 1 and the free sticker row reads 0.
        assertEquals(1, onWorker(() -> dao.findByDrawableAssetId("reward1")).getValue());
        assertEquals(0, onWorker(() -> dao.findByDrawableAssetId("sticker1")).getValue());
    }
}
