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
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.velrelia.emojieditor.room.FeatureDatabase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ads that unlock the brush and the locked stickers, over the Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h800dp")
public class AdUnlockTest {
    private final EditImageActivityTest editor = new EditImageActivityTest();

    @Before
    public void openGlDevice() {
        editor.openGlDevice();
    }

    @After
    public void closeDatabases() throws Exception {
        MobileAds.setTestReward(false);
        editor.closeDatabases();
    }

    private EditImageActivity open() throws Exception {
        return editor.open(editor.photo(60, 40).getAbsolutePath());
    }

    private static int brushLock() {
        try {
            return onWorker(() -> FeatureDatabase.getInstance(RuntimeEnvironment.getApplication()).featureDao().findByName("Brush").getLocked());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the BRUSH tool and answers the filter_locked dialog that it opens with the given button. */
    private static void tapLockedBrush(EditImageActivity activity, int button) throws Exception {
        click(activity.findViewById(R.id.rvMainTools), 6);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ImageView brushBadge(EditImageActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rvMainTools)).getChildAt(6).findViewById(R.id.badge_img);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void lockedBrushUnlocksThroughARewardedVideo() throws Exception {
        MobileAds.setTestFill(true);
        MobileAds.setTestReward(true);
        EditImageActivity activity = open();
        // The first try finds no video loaded: its popup starts a load, and closing it early unlocks nothing.
        tapLockedBrush(activity, AlertDialog.BUTTON_POSITIVE);
        popup().dismiss();
        await(activity.adManager.getRewardedVideoAd()::isLoaded);
        assertEquals(1, brushLock());

        tapLockedBrush(activity, AlertDialog.BUTTON_POSITIVE);
        await(() -> brushLock() == 0);
        assertTrue(brushBadge(activity).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void lockedBrushUnlocksWhenTheCountdownEndsNotOnCancelOrAnEarlyClose() throws Exception {
        EditImageActivity activity = open();
        tapLockedBrush(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(null, popup());

        tapLockedBrush(activity, AlertDialog.BUTTON_POSITIVE);
        popup().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(brushBadge(activity).getDrawable() instanceof ColorDrawable);
        assertEquals(1, brushLock());

        tapLockedBrush(activity, AlertDialog.BUTTON_POSITIVE);
        PopupWindow countdown = popup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(countdown.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(countdown.isShowing());
        await(() -> brushLock() == 0);
        assertTrue(brushBadge(activity).getDrawable() instanceof ColorDrawable);
    }
}
