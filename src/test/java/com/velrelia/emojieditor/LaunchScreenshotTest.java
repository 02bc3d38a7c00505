/*
 * A single Robolectric test that launches the app through MainActivityTest.launch, checks that
 * both start buttons are visible, and renders the activity's window and the latest alert dialog's
 * window to PNG files.
 */
package com.velrelia.emojieditor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * Starts the app from its launcher intent and draws its first screen to target/main-screen.png, and
 * the start-up gift's dialog, with its thumbnail from the sticker host, to target/start-up-gift.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreenshotTest {
    @Test
    public void firstScreenShowsBothButtonsAndTheStartUpGift() throws Exception {
        // launch returns only after the gift dialog is shown, so the second draw below has a
        // dialog to find.
        Activity activity = MainActivityTest.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_open_photo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_take_photo).getVisibility());
        draw(activity.getWindow().getDecorView(), "target/main-screen.png");
        draw(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "target/start-up-gift.png");
    }

    private static void draw(View root, String file) throws Exception {
        // Uses the view's laid-out size. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. The relative path resolves
            // against the test's working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
