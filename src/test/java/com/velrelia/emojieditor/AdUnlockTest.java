/*
 * Robolectric tests of the locked features: the brush tool and a locked sticker, unlocked through
 * a rewarded video, an interstitial or the countdown popup that a confirm dialog opens. Two
 * MobileAds switches shape the ads in a test: setTestFill lets ads load, and setTestReward is on
 * where the video does the unlocking. Each test opens the editor on a 60×40 photo through an
 * EditImageActivityTest instance, taps rows, answers dialogs and steps the main looper's clock. It
 * then checks the lock state in the databases, the brush badge and the photo's children.
 */
package com.velrelia.emojieditor;

import static com.velrelia.emojieditor.EditImageActivityTest.await;
import static com.velrelia.emojieditor.EditImageActivityTest.click;
import static com.velrelia.emojieditor.EditImageActivityTest.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.velrelia.emojieditor.room.FeatureDatabase;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The ads that unlock the brush and the locked stickers, over the Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h800dp")
public class AdUnlockTest {
    /**
     * This is used as a helper object, so its setup and teardown run only through the two methods
     * below.
     */
    private final EditImageActivityTest editor = new EditImageActivityTest();

    @Before
    public void openGlDevice() {
        editor.openGlDevice();
    }

    @After
    public void closeDatabases() throws Exception {
        // The reward switch is cleared here; the fill switch is cleared by editor.closeDatabases.
        MobileAds.setTestReward(false);
        editor.closeDatabases();
    }

    private EditImageActivity open() throws Exception {
        return editor.open(editor.photo(60, 40).getAbsolutePath());
    }

    /** A lock state read from a database on a worker, as the app reads it. */
    private static int read(Callable<Integer> query) {
        // A failed query becomes an AssertionError, so the await lambdas can call this without a
        // checked exception.
        try {
            return onWorker(query);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int brushLock() {
        // Reads the Brush row's locked flag: 1 means locked and 0 unlocked, as the tests compare
        // it.
        return read(() -> FeatureDatabase.getInstance(RuntimeEnvironment.getApplication()).featureDao().findByName("Brush").getLocked());
    }

    /** Answers the alert dialog that the last tap opens (not the editor's progress dialog) with the given button. */
    private static void answer(int button) throws Exception {
        // The editor may also show a ProgressDialog, itself an AlertDialog, so the wait skips it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the BRUSH tool and answers the filter_locked dialog that it opens. */
    private static void tapLockedBrush(EditImageActivity activity, int button) throws Exception {
        // Position 6 of the tool row is the brush, which is locked on a fresh database.
        click(activity.findViewById(R.id.rvMainTools), 6);
        answer(button);
    }

    private static ImageView brushBadge(EditImageActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rvMainTools)).getChildAt(6).findViewById(R.id.badge_img);
    }

    private static PopupWindow popup() {
        // Null while no popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void lockedBrushUnlocksThroughARewardedVideo() throws Exception {
        MobileAds.setTestFill(true);
        MobileAds.setTestReward(true);
        EditImageActivity activity = open();
        // The countdown popup starts loading the video; closed early, the next tap shows the video.
        tapLockedBrush(activity, AlertDialog.BUTTON_POSITIVE);
        popup().dismiss();
        tapLockedBrush(activity, AlertDialog.BUTTON_POSITIVE);
        assertFalse(popup().isShowing());
        // The lock flag turns from 1 to 0 and the badge becomes a plain ColorDrawable.
        await(() -> brushLock() == 0);
        assertTrue(brushBadge(activity).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void lockedBrushUnlocksWhenTheCountdownEndsNotOnCancelOrAnEarlyClose() throws Exception {
        EditImageActivity activity = open();
        tapLockedBrush(activity, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the dialog opens no countdown at all.
        assertEquals(null, popup());

        tapLockedBrush(activity, AlertDialog.BUTTON_POSITIVE);
        popup().dismiss();
        // The countdown's full 30 s pass after the early close, yet the lock stays 1 and the badge
        // stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(brushBadge(activity).getDrawable() instanceof ColorDrawable);
        assertEquals(1, brushLock());

        tapLockedBrush(activity, AlertDialog.BUTTON_POSITIVE);
        PopupWindow countdown = popup();
        // At 29 s the countdown still shows; the 30th second closes it and unlocks the brush.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(countdown.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(countdown.isShowing());
        await(() -> brushLock() == 0);
        assertTrue(brushBadge(activity).getDrawable() instanceof ColorDrawable);
    }

    /** Taps the reaction sheet's first sticker, reward1 (locked), and answers OK in its confirm dialog. */
    private static void confirmLockedSticker(EditImageActivity activity) throws Exception {
        click(activity.findViewById(R.id.rvMainTools), 1);
        click(activity.findViewById(R.id.rvStickerTabMenu), 2);
        // Waits for the item's click listener, since a tap before it is set does nothing.
        View sticker = ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.sticker_list)).getChildAt(1).findViewById(R.id.sticker);
        await(sticker::hasOnClickListeners);
        sticker.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** The unlock is stored and the sticker is on the photo with the image that the sticker host serves. */
    private static void assertStickerUnlockedOnThePhoto(EditImageActivity activity) throws Exception {
        await(() -> read(() -> activity.drawableAssetDatabase.drawableAssetDao().findByDrawableAssetId("reward1").getCost()) == 0);
        // 3 children: the photo, the brush surface and the new sticker.
        assertEquals(3, activity.photoEditorView.getParentLayout().getChildCount());
        EditorSheetsTest.assertShowsSticker(activity, "reward1");
    }

    @Test
    public void lockedStickerUnlocksThroughARewardedVideo() throws Exception {
        EditImageActivity activity = open();
        // No interstitial filled on open, so the tap opens the countdown popup, which loads the video.
        MobileAds.setTestFill(true);
        MobileAds.setTestReward(true);
        confirmLockedSticker(activity);
        popup().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Still 2 children, the photo and the brush surface: the early close placed nothing.
        assertEquals(2, activity.photoEditorView.getParentLayout().getChildCount());
        confirmLockedSticker(activity);
        // No countdown shows on the second confirm; the unlock comes from the video.
        assertFalse(popup().isShowing());
        assertStickerUnlockedOnThePhoto(activity);
    }

    @Test
    public void lockedStickerUnlocksThroughAnInterstitialOnce() throws Exception {
        MobileAds.setTestFill(true);
        EditImageActivity activity = open();
        // Fill is on before open, so the interstitial loads and the confirm unlocks through it.
        await(activity.adManager.getInterstitialAd()::isLoaded);
        confirmLockedSticker(activity);
        assertStickerUnlockedOnThePhoto(activity);
        // Two more edits make the third: the next interstitial shows, and its close grants nothing more.
        activity.onStickerSelected("reward1", 0, 1);
        activity.onStickerSelected("reward2", 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The interstitial has shown and is no longer loaded.
        assertFalse(activity.adManager.getInterstitialAd().isLoaded());
        // 5 children: the photo, the brush surface and three stickers (reward1 twice and reward2).
        assertEquals(5, activity.photoEditorView.getParentLayout().getChildCount());
    }

    @Test
    public void lockedStickerUnlocksWhenTheCountdownEnds() throws Exception {
        EditImageActivity activity = open();
        confirmLockedSticker(activity);
        // Without fill there is no ad, so the countdown alone runs its 30 s and unlocks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(popup().isShowing());
        assertStickerUnlockedOnThePhoto(activity);
    }
}
