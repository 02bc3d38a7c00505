package com.velrelia.emojieditor.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sticker and feature databases as the app opens them (getInstance), queried off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses queries on the main thread, so each call runs on a worker, as the app's do. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    private static int count(RoomDatabase database, String sql) {
        try (Cursor cursor = database.query(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Each test has a fresh data directory: the singletons of the last test are closed and dropped. */
    @After
    public void closeDatabases() throws Exception {
        for (Class<?> type : new Class<?>[] {DrawableAssetDatabase.class, FeatureDatabase.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            if (instance.get(null) != null) {
                ((RoomDatabase) instance.get(null)).close();
            }
            instance.set(null, null);
        }
    }

    @Test
    public void newInstallHoldsTheLockedBrushAndTheStickerRows() throws Exception {
        assertEquals(1, onWorker(() -> FeatureDatabase.getInstance(context).featureDao().findByName("Brush")).getLocked());
        DrawableAssetDatabase stickers = DrawableAssetDatabase.getInstance(context);
        assertEquals(1480, (int) onWorker(() -> count(stickers, "SELECT COUNT(*) FROM DrawableAsset")));
        // Reward stickers (1227 "rewardN") are locked, plain stickers (253 "stickerN") are free.
        assertEquals(1227, (int) onWorker(() -> count(stickers,
                "SELECT COUNT(*) FROM DrawableAsset WHERE locked = 1 AND drawableAssetId LIKE 'reward%'")));
        assertEquals(253, (int) onWorker(() -> count(stickers,
                "SELECT COUNT(*) FROM DrawableAsset WHERE locked = 0 AND drawableAssetId LIKE 'sticker%'")));
    }

    @Test
    public void stickerFoundByIdAndItsUnlockPersists() throws Exception {
        DrawableAssetDao dao = DrawableAssetDatabase.getInstance(context).drawableAssetDao();
        RewardEntity sticker = onWorker(() -> dao.findByDrawableAssetId("reward42"));
        assertEquals(40, sticker.getId());
        assertEquals(1, sticker.getCost());
        sticker.setCost(0);
        onWorker(() -> { dao.update(sticker); return null; });
        assertEquals(0, onWorker(() -> dao.findByDrawableAssetId("reward42")).getCost());
    }

    @Test
    public void randomLockedAssetIsLockedUntilNoneIsLeft() throws Exception {
        DrawableAssetDao dao = DrawableAssetDatabase.getInstance(context).drawableAssetDao();
        // The free sticker at start (DatabaseStickerLoader): a random locked one, unlocked with update.
        onWorker(() -> {
            for (int i = 0; i < 1227; i++) {
                RewardEntity reward = dao.getRandomLockedAsset();
                assertEquals(1, reward.getCost());
                reward.setCost(0);
                dao.update(reward);
            }
            return null;
        });
        assertNull(onWorker(dao::getRandomLockedAsset));
    }

    @Test
    public void version2FileMigratesWithRewardRowsRemote() throws Exception {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("emoji-database"), null);
        old.execSQL("CREATE TABLE `DrawableAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerId` INTEGER NOT NULL, "
                + "`drawableAssetId` TEXT, `category` TEXT, `locked` INTEGER NOT NULL)");
        old.execSQL("INSERT INTO DrawableAsset (stickerId, drawableAssetId, category, locked) VALUES "
                + "(1, 'reward1', 'Reward', 1), (1228, 'sticker1', 'Reward', 0)");
        old.setVersion(2);
        old.close();
        DrawableAssetDao dao = DrawableAssetDatabase.getInstance(context).drawableAssetDao();
        assertEquals(1, onWorker(() -> dao.findByDrawableAssetId("reward1")).getValue());
        assertEquals(0, onWorker(() -> dao.findByDrawableAssetId("sticker1")).getValue());
    }
}
