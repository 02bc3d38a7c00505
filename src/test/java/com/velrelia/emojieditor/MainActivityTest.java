/*
 * Robolectric tests of the app's first screen and the services around it: launching from the
 * launcher intent, the start-up sticker gift, the consent dialog, the photo and camera buttons
 * with their permission flow, the drawer's items and push notifications. Each test starts from a
 * fresh install through newInstall, and most begin with launch, which LaunchScreenshotTest also
 * uses. Started activities are not run; the shadow activity records them. getNextStartedActivity
 * takes them in order, so each call uses one up. Background work is reached through
 * EditImageActivityTest's await and onWorker helpers.
 */
package com.velrelia.emojieditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.velrelia.emojieditor.EditImageActivityTest.await;
import static com.velrelia.emojieditor.EditImageActivityTest.onWorker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.DexterActivity;
import com.velrelia.emojieditor.room.DrawableAssetDatabase;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application of the current test; Robolectric gives each test a new one.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the activity that the manifest names as the launcher, as Android does, and lets its
     * start-up task (run on AsyncTask's serial executor) and the main thread's work finish, until the
     * start-up gift's dialog shows with its thumbnail from the sticker host (a new install always has a
     * locked sticker to give).
     */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Takes the class from the launcher intent, so the test follows whichever activity the
        // manifest declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the lifecycle through resume and makes the activity visible before this
        // returns.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        CountDownLatch initDone = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so once this task has run, the
        // start-up task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(initDone::countDown);
        initDone.await();
        // Only a MaterialDialog, the gift dialog, ends the wait; any other alert dialog keeps it
        // polling.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        return activity;
    }

    /**
     * Each test is a new install with its own data folder: the process-wide databases, Glide
     * and FileProvider's folder map of the last test (of any class) go, before and after.
     */
    @Before
    @After
    public void newInstall() throws Exception {
        // The databases are process-wide, so without a reset a test would see stickers unlocked by
        // an earlier test.
        EditImageActivityTest.resetDatabases();
        // Drops Glide's singleton along with its caches.
        Glide.tearDown();
        // FileProvider keeps its folder map in a private static field. Clearing it lets the next
        // test build the map for its own data folder.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    private int lockedStickers() throws Exception {
        // The query runs on a worker thread through onWorker. COUNT(*) always gives one row, read
        // at column 0.
        return onWorker(() -> {
            try (Cursor cursor = DrawableAssetDatabase.getInstance(context).query("SELECT COUNT(*) FROM DrawableAsset WHERE locked = ?", new Object[] {1})) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    private void grant(String... permissions) {
        // Grants on the application's shadow, so later permission checks by the app report
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A device with a camera and an app that takes photos. */
    private void withCamera() {
        // Registers an activity that handles image capture and turns on the camera feature, so
        // both the intent lookup and the feature check succeed.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /** The started intent, as the test names it: a class, or an action with its data or type. */
    private static String describe(Intent intent) {
        // A chooser is unwrapped to the intent it carries, so it is described by its target.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : intent.getType() != null ? " " + intent.getType() : "");
    }

    /** The picker or camera is cancelled once (nothing opens), then answers: the editor opens on the image. */
    private void assertCancelThenImageOpensEditor(MainActivity activity, int button, Uri picked) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(button).performClick();
        // The first recorded start is answered with RESULT_CANCELED and no data.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // After a cancel, nothing more may have been started.
        assertEquals(null, shadow.getNextStartedActivity());

        activity.findViewById(button).performClick();
        Intent request = shadow.getNextStartedActivity();
        // The gallery returns the picked URI. The camera writes to the app's own URI, taken from
        // the request's EXTRA_OUTPUT.
        Uri image = picked != null ? picked : request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(image)) {
            // Marker bytes, so the file the editor receives can be matched by its content.
            out.write("image".getBytes());
        }
        // The camera answers with no data intent, since it wrote to EXTRA_OUTPUT, while the picker
        // returns its URI as data.
        shadow.receiveResult(request, Activity.RESULT_OK, picked != null ? new Intent().setData(picked) : null);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets a file path under EditImagePath, and that file must hold the marker
        // bytes whichever button led to it.
        assertEquals("image", new String(Files.readAllBytes(new File(editor.getStringExtra("EditImagePath")).toPath())));
    }

    private ConsentStatus consentStatus() throws Exception {
        // A one-element array lets the anonymous listener hand back the status, since a captured
        // local must be effectively final.
        ConsentStatus[] status = new ConsentStatus[1];
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(new String[0], new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                status[0] = consentStatus;
            }

            // A failure leaves status[0] null, so the await below keeps polling.
            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
            }
        });
        await(() -> status[0] != null);
        return status[0];
    }

    @Test
    public void drawerHidesTheMainMenuWhileOpen() throws Exception {
        MainActivity activity = (MainActivity) launch();
        View menu = activity.findViewById(R.id.main_menu_layout);
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Passing false opens the drawer without animation, so its state changes at once and the
        // check needs no wait.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        assertEquals(View.INVISIBLE, menu.getVisibility());

        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void startUpUnlocksOneStickerAndShowsItsDialog() throws Exception {
        // Counted before launch, so the test holds for whatever number of locked stickers a new
        // install has.
        int locked = lockedStickers();
        launch();
        // Exactly one sticker is unlocked at start-up.
        assertEquals(locked - 1, lockedStickers());
        assertEquals(context.getString(R.string.sticker_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void consentDialogSetsTheChosenStatus() throws Exception {
        MainActivity activity = (MainActivity) launch();
        // The location is unknown and no status is set yet, so the dialog shows at start.
        assertTrue(activity.consentDialog.isShowing());
        activity.consentDialog.findViewById(R.id.btn_consent_non_personalized).performClick();
        assertFalse(activity.consentDialog.isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, consentStatus());

        // Asked from the drawer, the dialog shows again.
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.open_privacy_settings, 0);
        // The drawer's action may show the dialog later, so the test polls for it.
        await(() -> activity.consentDialog.isShowing());
        activity.consentDialog.findViewById(R.id.btn_consent_personalized).performClick();
        assertEquals(ConsentStatus.PERSONALIZED, consentStatus());
    }

    @Test
    public void pickedImageOpensTheEditorOnItsFile() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file whose URI the picker returns.
        File picked = File.createTempFile("picked", ".jpg");
        assertCancelThenImageOpensEditor((MainActivity) launch(), R.id.btn_open_photo, Uri.fromFile(picked));
    }

    @Test
    public void capturedPhotoOpensTheEditorOnItsFile() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The camera button needs both permissions and a device that can capture images.
        withCamera();
        assertCancelThenImageOpensEditor((MainActivity) launch(), R.id.btn_take_photo, null);
    }

    @Test
    public void deniedPermissionShowsItsDialogAndRetryAsksAgain() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        // With this flag set, the permission request shows the app's rationale before asking.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MainActivity activity = (MainActivity) launch();
        activity.findViewById(R.id.btn_open_photo).performClick();
        // Dexter asks from its own activity. The recorded start is built and set up so that its
        // request can be seen and answered.
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.permission_gallery_rationale), shadowOf(rationale).getMessage());

        // Accepting the rationale makes Dexter request the permission.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The flag is cleared before the denial, so the app shows its denied dialog rather than
        // the rationale again.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.permission_denied_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void eachDrawerItemStartsWhatItNames() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        withCamera();
        MainActivity activity = (MainActivity) launch();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Both rating items open the same store page.
        String store = Intent.ACTION_VIEW + " market://details?id=" + context.getPackageName();
        Object[][] items = {
                {R.id.menu_gallery, Intent.ACTION_PICK + " image/*"},
                {R.id.menu_camera, MediaStore.ACTION_IMAGE_CAPTURE},
                {R.id.send_feedback_to_us, Intent.ACTION_SEND + " message/rfc822"},
                {R.id.menu_browse_thumbnail, GalleryActivity.class.getName()},
                {R.id.menu_more_apps, Intent.ACTION_VIEW + " market://search?q=pub:" + context.getString(R.string.more_apps_person_name)},
                {R.id.menu_shop, com.velrelia.stickereditor.LicenseActivity.class.getName()},
                {R.id.menu_share, Intent.ACTION_SEND + " text/plain"},
                {R.id.menu_more_rate, store},
                {R.id.menu_rate_us, store}};
        // Each item's started intent is read in turn. An item that starts nothing gives null, and
        // describe then throws.
        for (Object[] item : items) {
            menu.performIdentifierAction((int) item[0], 0);
            assertEquals(item[1], describe(shadowOf(activity).getNextStartedActivity()));
        }
    }

    /** Delivers a push message with the given "Code" and returns the notification it posts. */
    private Notification push(String code) {
        // The extras match a delivered message: the gcm.notification keys carry the title and
        // body, and Code is a data field.
        Intent message = new Intent(context, AppFBMessagingService.class).putExtra("from", "sender")
                .putExtra("gcm.notification.title", "Gift").putExtra("gcm.notification.body", "A sticker").putExtra("Code", code);
        // Robolectric runs the service's onCreate and then onStartCommand with the message intent.
        Robolectric.buildService(AppFBMessagingService.class, message).create().startCommand(0, 1);
        // Both push tests read id 0, so each message's notification is expected at that id.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheLauncherWithItsCode() throws Exception {
        Notification notification = push("42");
        assertEquals("A sticker", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's pending intent targets the launcher activity.
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent(), opened.getComponent());
        assertEquals("42", opened.getStringExtra("Code"));
    }

    @Test
    public void secondPushMessageOpensTheLauncherWithItsOwnCode() throws Exception {
        push("42");
        // The second notification must carry 43. Its pending intent must not keep the extras of
        // the first one.
        assertEquals("43", shadowOf(push("43").contentIntent).getSavedIntent().getStringExtra("Code"));
    }
}
