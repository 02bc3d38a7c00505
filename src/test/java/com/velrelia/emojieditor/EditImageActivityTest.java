/*
 * Robolectric tests that start EditImageActivity on a generated photo and drive it through taps on
 * its RecyclerView rows, dialogs and popups. They then check pixels, view state, saved files and
 * started intents. Native graphics mode makes drawing and pixel reads real, and the NoRenderScript
 * shadow sends the blur down its Java path. Work that finishes on other threads is waited for with
 * await, which steps the paused main looper, and database access goes through onWorker. Each test
 * gets an OpenGL ES 2 device config before it runs, and fresh databases with the fill switch off
 * after.
 */
package com.velrelia.emojieditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velrelia.emojieditor.room.DrawableAssetDatabase;
import com.velrelia.stickereditor.ShareActivitySingle;
import com.velrelia.emojieditor.room.Feature;
import com.velrelia.emojieditor.room.FeatureDao;
import com.velrelia.emojieditor.room.FeatureDatabase;

import androidx.room.RoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The editor as the app starts it: an intent whose "EditImagePath" names a photo file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h800dp", shadows = EditImageActivityTest.NoRenderScript.class)
public class EditImageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A photo of the given size, red on its left half and blue on its right, written to the app's cache. */
    File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // For width 60, columns 30 to 59 turn blue, so the red-blue edge sits at the middle.
        for (int x = width / 2; x < width; x++) for (int y = 0; y < height; y++) bitmap.setPixel(x, y, Color.BLUE);
        // The name holds only the width, so two photos of the same width share a file.
        File file = new File(context.getCacheDir(), "photo" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Robolectric has no RenderScript (its calls do nothing): it is reported missing, as on a phone without it, so the blur runs in Java. */
    @Implements(RenderScript.class)
    public static class NoRenderScript {
        @Implementation
        protected static RenderScript create(Context context) {
            throw new RSRuntimeException("no RenderScript");
        }
    }

    private ActivityController<EditImageActivity> start(String path) {
        Intent intent = new Intent(context, EditImageActivity.class).putExtra("EditImagePath", path);
        // setup() runs the activity through create, start, resume and becoming visible, so its
        // views exist on return.
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup();
    }

    EditImageActivity open(String path) {
        return start(path).get();
    }

    private void unlockBrush() throws Exception {
        // Sets the Brush row's locked flag to 0 on a worker, for tests that use the brush without
        // the ad flow.
        onWorker(() -> {
            FeatureDao dao = FeatureDatabase.getInstance(context).featureDao();
            Feature brush = dao.findByName("Brush");
            brush.setLocked(0);
            dao.update(brush);
            return null;
        });
    }

    /** Runs the main looper, 10 ms of its clock a step, until the condition holds (up to 30 s): Glide, the databases and the SDKs answer from their own threads. */
    static void await(BooleanSupplier condition) throws Exception {
        // The 30 s limit is wall time. Each pass moves the paused looper's clock 10 ms and sleeps
        // 10 ms so other threads can post.
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Asserting after the loop turns a timeout into a test failure instead of a silent pass.
        assertTrue(condition.getAsBoolean());
    }

    /** Room refuses queries on the main thread, so each call runs on a worker, as the app's do. */
    public static <T> T onWorker(Callable<T> call) throws Exception {
        // A fresh single-thread executor is used for each call. get() blocks and rethrows a
        // failure wrapped in ExecutionException, and shutdown lets the thread end.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    static void click(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        // Idling runs whatever the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger stroke across the view at y = 50. */
    private static void stroke(View view) {
        // Down at (20, 50), a move to (120, 50) and up there: a 100 px horizontal line.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 50, 0));
    }

    static int pixel(View view, int x, int y) {
        // Draws the whole view into a fresh bitmap, so the pixel is what the view shows now.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * The background's pixel 2% of its width right of the photo's red-blue edge (0 while none is set):
     * a blur carries red there, a plain scale of the photo is blue.
     */
    static int nearEdge(android.widget.ImageView view) {
        Bitmap background = bitmapOf(view);
        // For a 300-wide, 200-high bitmap this reads (150 + 6, 100) = (156, 100).
        return background == null ? 0 : background.getPixel(background.getWidth() / 2 + background.getWidth() / 50, background.getHeight() / 2);
    }

    static Bitmap bitmapOf(android.widget.ImageView view) {
        // Null for any drawable that isn't a BitmapDrawable, including no drawable at all.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** GPUImage, which takes the photo for the filters, needs a device with OpenGL ES 2, as every phone has. */
    @Before
    public void openGlDevice() {
        ConfigurationInfo info = new ConfigurationInfo();
        // ConfigurationInfo keeps the major version in the upper 16 bits, so 0x20000 is version
        // 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** The databases are process-wide singletons: each test gets fresh ones, as on a new install. */
    public static void resetDatabases() throws Exception {
        for (Class<?> type : new Class<?>[] {DrawableAssetDatabase.class, FeatureDatabase.class}) {
            // Reads the private static field instance by reflection; a live database is closed
            // first so its connections don't carry over.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            if (instance.get(null) != null) ((RoomDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    @After
    public void closeDatabases() throws Exception {
        // Fill goes back off so a following test starts with no ads unless it asks for them.
        MobileAds.setTestFill(false);
        resetDatabases();
    }

    @Test
    public void photoShowsOverItsBlurredCopy() throws Exception {
        // A 300×200 photo is wide enough that 2% of its width is 6 px.
        EditImageActivity activity = open(photo(300, 200).getAbsolutePath());
        await(() -> bitmapOf(activity.photoEditorView.getSource()) != null
                && activity.photoEditorView.getBackgroundView().getDrawable() != null);

        Bitmap source = bitmapOf(activity.photoEditorView.getSource());
        assertEquals(300, source.getWidth());
        // (5, 20) lies in the red left half, so the photo itself is shown unblurred.
        assertEquals(Color.RED, source.getPixel(5, 20));
        int nearEdge = nearEdge(activity.photoEditorView.getBackgroundView());
        // Red and blue both present at (156, 100) means red spread past the edge, which only a
        // blur does.
        assertTrue(Color.red(nearEdge) > 0 && Color.blue(nearEdge) > 0);
    }

    @Test
    public void unreadablePathClosesWithFileNotFound() throws Exception {
        EditImageActivity activity = open(new File(context.getCacheDir(), "missing.png").getAbsolutePath());
        // A missing file ends the activity instead of showing an empty editor.
        await(activity::isFinishing);
        assertEquals(context.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brushColourSizeOpacityEraserAndExitChangeTheDrawing() throws Exception {
        unlockBrush();
        EditImageActivity activity = open(photo(60, 40).getAbsolutePath());
        RecyclerView options = activity.findViewById(R.id.rvFilters);
        // Brush is tool 6, and unlockBrush above keeps the lock dialog out of the way.
        click(activity.findViewById(R.id.rvMainTools), 6);
        await(activity.photoEditor::isBrushDrawingMode);
        assertEquals(View.VISIBLE, options.getVisibility());

        // The option row goes colour (0), size (1), opacity (2), eraser (3) and exit (4), as the
        // clicks below use it.
        click(options, 0);
        // Colour position 4 is the one the checks below expect, R.color.topaz.
        click(activity.findViewById(R.id.rvColorPicker), 4);
        click(options, 1);
        ((SeekBar) activity.findViewById(R.id.sbSize)).setProgress(40);
        click(options, 2);
        ((SeekBar) activity.findViewById(R.id.sbOpacity)).setProgress(50);
        View brushView = activity.photoEditorView.getBrushDrawingView();
        stroke(brushView);
        // (70, 65) is 15 px below the stroke's line, inside the widened stroke.
        int drawn = pixel(brushView, 70, 65);
        int topaz = context.getColor(R.color.topaz);
        // Each channel may differ by 3 to allow for rounding in blending.
        assertEquals(Color.red(topaz), Color.red(drawn), 3);
        assertEquals(Color.green(topaz), Color.green(drawn), 3);
        assertEquals(Color.blue(topaz), Color.blue(drawn), 3);
        // Opacity 50 gives half of 255, 127.5, checked as 127 within 2.
        assertEquals(127, Color.alpha(drawn), 2);

        click(options, 3);
        stroke(brushView);
        // The eraser stroke over the same line leaves the pixel fully transparent.
        assertEquals(0, Color.alpha(pixel(brushView, 70, 65)));

        click(options, 4);
        assertEquals(false, activity.photoEditor.isBrushDrawingMode());
        // Leaving the brush brings the main tool row back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvMainTools).getVisibility());
    }

    @Test
    public void toolRowReboundFromTheLockedBrushShowsNoLockBadge() throws Exception {
        EditImageActivity activity = open(photo(60, 40).getAbsolutePath());
        RecyclerView tools = activity.findViewById(R.id.rvMainTools);
        // The holder at position 6, the brush, shows a lock badge while the brush is locked on a
        // fresh database.
        RecyclerView.ViewHolder brush = tools.findViewHolderForAdapterPosition(6);
        ImageView badge = brush.itemView.findViewById(R.id.badge_img);
        await(() -> badge.getDrawable() != null);
        // Scrolled, the brush row's holder is bound to ROTATE.
        tools.getAdapter().onBindViewHolder(brush, 0);
        // Rebinding must clear the badge, or a recycled holder would carry the lock onto another
        // tool.
        assertNull(badge.getDrawable());
    }

    @Test
    public void rotateStrengthBarTurnsThePhoto() throws Exception {
        EditImageActivity activity = open(photo(60, 40).getAbsolutePath());
        // Tool 0 is rotate, which opens menuLayout with the strength bar.
        click(activity.findViewById(R.id.rvMainTools), 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menuLayout).getVisibility());
        ((SeekBar) activity.findViewById(R.id.sbStrength)).setProgress(90);
        // Progress 90 turns both the photo and its background by 90 degrees.
        assertEquals(90f, activity.photoEditorView.getSource().getRotation(), 0f);
        assertEquals(90f, activity.photoEditorView.getBackgroundView().getRotation(), 0f);
    }

    @Test
    public void changePhotoAndBackgroundImageComeFromThePicker() throws Exception {
        EditImageActivity activity = open(photo(60, 40).getAbsolutePath());
        await(() -> bitmapOf(activity.photoEditorView.getSource()) != null);

        pick(activity, 0, photo(30, 20));
        // Menu item 0 replaces the photo, whose width becomes 30.
        await(() -> bitmapOf(activity.photoEditorView.getSource()).getWidth() == 30);

        pick(activity, 1, photo(50, 10));
        // Menu item 1 sets the background instead, here the 50-wide picture.
        assertEquals(50, bitmapOf(activity.photoEditorView.getBackgroundView()).getWidth());
    }

    /** Picks the file through the change tool's menu item and the gallery picker it opens. */
    private void pick(EditImageActivity activity, int menuItem, File picked) {
        click(activity.findViewById(R.id.rvMainTools), 7);
        // Tool 7 opens a popup whose content is a ListView of the change options.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, menuItem, 0);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // Answers the pick with RESULT_OK and the picked file's Uri.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    @Test
    public void focusedItemIsUnselectedMirroredAndDeletedFromTheActionGrid() throws Exception {
        EditImageActivity activity = open(photo(60, 40).getAbsolutePath());
        RecyclerView grid = activity.findViewById(R.id.rvGridContent);
        // Adding a sticker selects it and shows the action grid.
        activity.onStickerSelected("e0", 0, 0);
        await(() -> activity.photoEditor.currentView != null);
        View item = activity.photoEditor.currentView;
        assertEquals(View.VISIBLE, grid.getVisibility());

        click(grid, 1);
        // Grid item 1 clears the selection, and the main tools show again.
        assertNull(activity.photoEditor.currentView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvMainTools).getVisibility());

        // Touches need a laid-out item, so the test waits for a width.
        await(() -> item.getWidth() > 0);
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, item.getWidth() / 2f, item.getHeight() / 2f, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, item.getWidth() / 2f, item.getHeight() / 2f, 0));
        // Down and up at the item's centre select it again through its gesture callback.
        assertSame(item, activity.photoEditor.currentView);
        assertEquals(View.VISIBLE, grid.getVisibility());

        click(grid, 2);
        // Item 2 mirrors the image inside the frame by turning it 180 degrees about the y axis.
        assertEquals(180f, item.findViewById(R.id.imgPhotoEditorImage).getRotationY(), 0f);
        click(grid, 0);
        // Item 0 deletes the item, which then has no parent.
        assertNull(item.getParent());
    }

    @Test
    public void topRightHandleTurnsAWideItemAboutItsCentre() throws Exception {
        EditImageActivity activity = open(photo(60, 40).getAbsolutePath());
        // A text item is added and selected at once, without waiting for a load.
        activity.photoEditor.addText(null, "Hello", Color.BLACK);
        View item = activity.photoEditor.currentView;
        await(() -> item.getWidth() > 0);
        View handle = item.findViewById(R.id.imgHandleTopRight);
        // (x, y) is the handle's centre, found from its left and top offsets.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = handle.getTop() + handle.getHeight() / 2f;
        float w = item.getWidth(), h = item.getHeight();

        // The finger goes where the top-right corner lands after a quarter turn about the centre.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // From the centre, the corner is at (w/2, −h/2); a clockwise quarter turn moves it to
        // (h/2, w/2), a shift of ((h−w)/2, (h+w)/2). With w = 200 and h = 50 the finger moves by
        // (−75, 125).
        item.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + (h - w) / 2, y + (h + w) / 2, 0));
        // A wide item makes a turn and a stretch give different results; the finger keeps its
        // distance from the centre, so the scale stays 1.
        assertTrue(w > 1.5f * h);
        assertEquals(90f, item.getRotation(), 0.5f);
        assertEquals(1f, item.getScaleX(), 0.01f);
    }

    @Test
    public void backClearsSelectionStickerStripAndBrushThenAsksInADialog() throws Exception {
        unlockBrush();
        ActivityController<EditImageActivity> controller = start(photo(60, 40).getAbsolutePath());
        EditImageActivity activity = controller.get();
        activity.onStickerSelected("e0", 0, 0);
        await(() -> activity.photoEditor.currentView != null);
        // The first back only drops the selection.
        activity.onBackPressed();
        assertNull(activity.photoEditor.currentView);

        click(activity.findViewById(R.id.rvMainTools), 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvStickerTabMenu).getVisibility());
        activity.onBackPressed();
        // Back hides the sticker strip.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rvStickerTabMenu).getVisibility());

        click(activity.findViewById(R.id.rvMainTools), 6);
        await(activity.photoEditor::isBrushDrawingMode);
        activity.onBackPressed();
        // Back leaves brush mode without any dialog.
        assertEquals(false, activity.photoEditor.isBrushDrawingMode());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        activity.onBackPressed();
        // The next back opens an AlertDialog; its negative button dismisses it and the editor
        // stays open.
        pressInBackDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        pressInBackDialog(AlertDialog.BUTTON_POSITIVE);
        // The positive button recreates the activity: the controller now holds a new instance with
        // 2 children, the photo and the brush surface.
        EditImageActivity reloaded = controller.get();
        assertNotSame(activity, reloaded);
        assertEquals(2, reloaded.photoEditorView.getParentLayout().getChildCount());

        reloaded.onBackPressed();
        pressInBackDialog(AlertDialog.BUTTON_NEUTRAL);
        // The neutral button finishes the editor.
        assertTrue(reloaded.isFinishing());
    }

    private static void pressInBackDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails unless the back dialog is actually showing before its button is pressed.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneSavesAJpegInEmojiEditorAndOpensItInTheShareScreen() throws Exception {
        // Saving writes to external storage, so the test grants the write permission and mounts
        // the storage first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditImageActivity activity = open(photo(60, 40).getAbsolutePath());
        await(() -> bitmapOf(activity.photoEditorView.getSource()) != null);

        activity.findViewById(R.id.buttonDone).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "EmojiEditor").listFiles();
        // Exactly one file is in the save folder, so the save ran once.
        assertEquals(1, saved.length);
        assertEquals(context.getString(R.string.image_saved, saved[0].getPath()), ShadowToast.getTextOfLatestToast());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header, which is enough for the type and size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The JPEG has the width of the editor view, which is drawn at its own size.
        assertEquals(activity.photoEditorView.getWidth(), options.outWidth);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved file's Uri as its data.
        assertEquals(Uri.fromFile(saved[0]), share.getData());
    }

    @Test
    public void interstitialLoadsOnOpenAndShowsAfterEveryThirdEdit() throws Exception {
        MobileAds.setTestFill(true);
        EditImageActivity activity = open(photo(60, 40).getAbsolutePath());
        InterstitialAd interstitial = activity.adManager.getInterstitialAd();
        // With fill on, the interstitial loads when the editor opens.
        await(interstitial::isLoaded);

        activity.onStickerSelected("e0", 0, 0);
        // 1500 ms of looper time lets any delayed work from the edit run, and the ad is still
        // loaded after one and after two edits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(interstitial.isLoaded());
        activity.onStickerSelected("e1", 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(interstitial.isLoaded());
        activity.onStickerSelected("e2", 0, 0);
        // The third edit shows the ad at once as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Once shown, the interstitial is no longer loaded, and its dialog has closed.
        assertFalse(interstitial.isLoaded());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
