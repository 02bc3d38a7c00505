package com.velrelia.emojieditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.velrelia.emojieditor.room.DrawableAssetDatabase;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the activity that the manifest names as the launcher, as Android does, and lets its
     * start-up task (run on AsyncTask's serial executor) and the main thread's work finish.
     */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        CountDownLatch initDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(initDone::countDown);
        initDone.await();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main thread's work until the condition holds: Glide and the SDKs answer later. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private int lockedStickers() throws Exception {
        return onWorker(() -> {
            try (Cursor cursor = DrawableAssetDatabase.getInstance(context).query("SELECT COUNT(*) FROM DrawableAsset WHERE locked = 1", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    /** The sticker host cannot be reached here: Glide gets one local image for every URL instead. */
    private void serveThumbnailsLocally() throws Exception {
        File image = File.createTempFile("thumbnail", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        Glide.tearDown();
        Glide.get(context).getRegistry().prepend(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                ModelLoader<File, InputStream> files = factory.build(File.class, InputStream.class);
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return files.buildLoadData(image, width, height, options);
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    private ConsentStatus consentStatus() throws Exception {
        ConsentStatus[] status = new ConsentStatus[1];
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(new String[0], new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                status[0] = consentStatus;
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
            }
        });
        idleUntil(() -> status[0] != null);
        return status[0];
    }

    @Test
    public void drawerHidesTheMainMenuWhileOpen() throws Exception {
        MainActivity activity = (MainActivity) launch();
        View menu = activity.findViewById(R.id.main_menu_layout);
        assertEquals(View.VISIBLE, menu.getVisibility());

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        assertEquals(View.INVISIBLE, menu.getVisibility());

        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void startUpUnlocksOneStickerAndShowsItsDialog() throws Exception {
        serveThumbnailsLocally();
        int locked = lockedStickers();
        launch();
        assertEquals(locked - 1, lockedStickers());
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        assertEquals(context.getString(R.string.sticker_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        Glide.tearDown();
    }

    @Test
    public void consentDialogSetsTheChosenStatus() throws Exception {
        MainActivity activity = (MainActivity) launch();
        // The location is unknown and no status is set yet, so the dialog shows at start.
        assertTrue(activity.consentDialog.isShowing());
        activity.consentDialog.findViewById(R.id.btn_consent_non_personalized).performClick();
        assertFalse(activity.consentDialog.isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, consentStatus());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheLauncherWithItsCode() throws Exception {
        Intent message = new Intent(context, AppFBMessagingService.class).putExtra("from", "sender")
                .putExtra("gcm.notification.title", "Gift").putExtra("gcm.notification.body", "A sticker").putExtra("Code", "42");
        Robolectric.buildService(AppFBMessagingService.class, message).create().startCommand(0, 1);
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("A sticker", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent(), opened.getComponent());
        assertEquals("42", opened.getStringExtra("Code"));
    }
}
