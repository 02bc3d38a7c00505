/*
 * Robolectric tests that drive the photo editor through its tool bar as a user would. Each test
 * taps a tool in the main tool list, finds the dialog fragment that tool shows, taps an item in
 * that fragment and then checks what the editor holds. Setup, clicking and the polling helper
 * await come from EditImageActivityTest, whose instance opens a 300 by 200 photo before each test
 * and closes its databases after. Image checks compare single pixels (the centre, or a pixel near
 * an edge) of bitmaps rather than whole images.
 */
package com.velrelia.emojieditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.velrelia.emojieditor.EditImageActivityTest.await;
import static com.velrelia.emojieditor.EditImageActivityTest.bitmapOf;
import static com.velrelia.emojieditor.EditImageActivityTest.click;
import static com.velrelia.emojieditor.EditImageActivityTest.nearEdge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The editor's sheets and text dialog, each opened from the tool bar as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h800dp", shadows = EditImageActivityTest.NoRenderScript.class)
public class EditorSheetsTest {
    /**
     * A helper instance rather than a running test: it sets up the GL device, writes the photo,
     * opens the activity and later closes the databases.
     */
    private final EditImageActivityTest editor = new EditImageActivityTest();
    private EditImageActivity activity;

    @Before
    public void openEditor() throws Exception {
        // Called before open so the device is in place when the activity starts.
        editor.openGlDevice();
        activity = editor.open(editor.photo(300, 200).getAbsolutePath());
        // The source bitmap loads asynchronously, and every test relies on it being in place
        // before a tool is tapped.
        await(() -> bitmapOf(activity.photoEditorView.getSource()) != null);
    }

    @After
    public void closeDatabases() throws Exception {
        // Runs even when a test fails, so the next test does not inherit open database handles.
        editor.closeDatabases();
    }

    /** Taps a tool and returns the sheet or dialog it shows, of the given type. */
    private <T extends DialogFragment> T open(int tool, Class<T> type) {
        // The tool is an adapter position in the main tool list: the tests below use 1 for
        // stickers, 2 for filters, 3 for backgrounds, 4 for overlays and 5 for text.
        click(activity.findViewById(R.id.rvMainTools), tool);
        return shown(type);
    }

    /**
     * Returns the first attached fragment that is an instance of type, so a subclass also matches.
     * If none is attached, the test fails instead of getting null.
     */
    private <T extends DialogFragment> T shown(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type + " is not shown");
    }

    @Test
    public void freeStickerTapAddsItToThePhotoAndClosesTheSheet() throws Exception {
        // Position 1 of the tool list opens the sticker sheet, and position 1 of its tab menu
        // selects the tab whose list is checked below.
        click(activity.findViewById(R.id.rvMainTools), 1);
        click(activity.findViewById(R.id.rvStickerTabMenu), 1);
        StickerBSFragment sheet = shown(StickerBSFragment.class);
        RecyclerView list = sheet.getDialog().findViewById(R.id.sticker_list);
        // The holder at adapter position 1 is taken to be sticker1's cell, as the thumbnail check
        // below confirms.
        ImageView sticker1 = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sticker);
        // Waits until the cell gets a click listener, which the test treats as the sign that its
        // asynchronous binding has finished.
        await(sticker1::hasOnClickListeners);

        // The cell's thumbnail must match, at its centre pixel, the image downloaded from the
        // sticker host.
        assertShows(sticker1, "https://storage.googleapis.com/emoji-app-asset-bucket/stickers/thumbnails/sticker1.png");

        sticker1.performClick();
        // Runs the main looper's queued work so that the click's effects, adding the sticker and
        // dismissing the sheet, happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // currentView is the view the editor added last, and having a parent means it is attached
        // to the photo.
        assertNotNull(activity.photoEditor.currentView.getParent());
        assertFalse(sheet.isAdded());
        // The added sticker must show sticker1's full-size image, not the thumbnail the cell
        // showed.
        assertShowsSticker(activity, "sticker1");
    }

    @Test
    public void stickerCellReboundBeforeItsLookupEndsShowsOnlyItsNewSticker() throws Exception {
        click(activity.findViewById(R.id.rvMainTools), 1);
        click(activity.findViewById(R.id.rvStickerTabMenu), 1);
        RecyclerView list = shown(StickerBSFragment.class).getDialog().findViewById(R.id.sticker_list);
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(1);
        await(cell.itemView.findViewById(R.id.sticker)::hasOnClickListeners);

        // Scrolled, the cell of sticker1 is bound to the locked reward40 (place 454), then at once
        // to sticker11 (place 10), which has no row; then both lookups end.
        list.getAdapter().onBindViewHolder(cell, 454);
        // The second bind replaces the first before either lookup returns, so a late result for
        // place 454 must not reach the cell.
        list.getAdapter().onBindViewHolder(cell, 10);
        // A fixed sleep is used instead of await, because the expected end state is an absence
        // that await could see at once, before the lookups end.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The stale bind must have left no overlay image on the cell.
        assertNull(((ImageView) cell.itemView.findViewById(R.id.sticker_overlay)).getDrawable());
        // sticker11 has no row, so its cell must not be clickable.
        assertFalse(cell.itemView.findViewById(R.id.sticker).hasOnClickListeners());
    }

    /** The view shows the image that the sticker host serves at the URL, not a placeholder. */
    static void assertShows(ImageView view, String url) throws Exception {
        // Opens a real network connection to the host, and try-with-resources closes the stream.
        // The test fails with an exception if the host cannot be reached.
        try (InputStream in = new URL(url).openStream()) {
            // Only the centre pixel is compared, so a view holding the image at a different size
            // still passes if its centre colour matches.
            int served = centre(BitmapFactory.decodeStream(in));
            // The view loads its image asynchronously, so this polls until the view's centre pixel
            // equals the served one.
            await(() -> bitmapOf(view) != null && centre(bitmapOf(view)) == served);
        }
    }

    /** The sticker last put on the photo shows the named sticker's image. */
    static void assertShowsSticker(EditImageActivity activity, String name) throws Exception {
        // The id is looked up in the photo editor library's R class. The name becomes the file
        // name of the full-size image, e.g. "sticker1" gives a path ending in
        // stickers/sticker1.png.
        assertShows(activity.photoEditor.currentView.findViewById(ja.burhanrashid52.photoeditor.R.id.imgPhotoEditorImage),
                String.format("https://cdn.example/stickers/%s.png", name));
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the middle pixel: a 300 by 200 bitmap gives (150, 100), and a 1
        // by 1 bitmap gives (0, 0).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void backgroundPickBecomesTheBackgroundAndNoImageRestoresThePhoto() throws Exception {
        // Tool position 3 opens the emoji sheet, which here sets the background.
        EmojiBSFragment sheet = open(3, EmojiBSFragment.class);
        // Item 0 is expected to be the cactus drawable, whose pixel at (32, 32) is compared with
        // the background's centre.
        click(sheet.getDialog().findViewById(R.id.sticker_recycler_view), 0);
        int cactus = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cactus).getPixel(32, 32);
        await(() -> backgroundCentre() == cactus);
        // Picking an item also dismisses the sheet.
        assertFalse(sheet.isAdded());

        // No item of the sheet reports no_image (see README): the editor's own branch is called.
        activity.onEmojiSelected(R.drawable.no_image);
        // Polls until the pixel near the background view's edge has no green but some red and
        // blue, which the test takes as the photo being shown again.
        await(() -> {
            int nearEdge = nearEdge(activity.photoEditorView.getBackgroundView());
            return Color.green(nearEdge) == 0 && Color.red(nearEdge) > 0 && Color.blue(nearEdge) > 0;
        });
    }

    /**
     * Returns 0 while the background view has no bitmap, so the await above keeps polling instead
     * of failing on null.
     */
    private int backgroundCentre() {
        Bitmap background = bitmapOf(activity.photoEditorView.getBackgroundView());
        return background == null ? 0 : centre(background);
    }

    @Test
    public void overlayPickIsLaidOverThePhoto() throws Exception {
        // Tool position 4 opens the item picker, whose item 0 is laid over the photo as a drawable
        // of the overlay view.
        ItemPickerSheet sheet = open(4, ItemPickerSheet.class);
        click(sheet.getDialog().findViewById(R.id.sticker_recycler_view), 0);
        // The overlay is set asynchronously, so the test waits for the overlay view to get a
        // drawable.
        await(() -> activity.photoEditorView.getImageOverlayView().getDrawable() != null);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void confirmedTextIsAddedInThePickedColour() throws Exception {
        // Tool position 5 opens the text dialog, whose own view holds the font list, colour list,
        // text input and confirm button.
        TextInputDialogFragment dialog = open(5, TextInputDialogFragment.class);
        View view = dialog.requireView();
        click(view.findViewById(R.id.rvFont), 0);
        // Colour position 4 is expected to be topaz, which is checked against the added text
        // below.
        click(view.findViewById(R.id.rvTextColor), 4);
        ((EditText) view.findViewById(R.id.input_text_edit_text_view)).setText("Hello");
        view.findViewById(R.id.confirm_text).performClick();
        // Idling the main looper lets the confirm add its text view before currentView is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = activity.photoEditor.currentView.findViewById(ja.burhanrashid52.photoeditor.R.id.tvPhotoEditorText);
        assertEquals("Hello", text.getText().toString());
        // getColor resolves the resource to the ARGB int that getCurrentTextColor returns, so the
        // two compare directly.
        assertEquals(activity.getColor(R.color.topaz), text.getCurrentTextColor());
    }

    @Test
    public void filterPickReadsItsCurveIntoGpuImage() throws Exception {
        // Tool position 2 opens the filter sheet.
        FilterFragment sheet = open(2, FilterFragment.class);
        RecyclerView list = sheet.getDialog().findViewById(R.id.sticker_recycler_view);
        try {
            click(list, 0);
        } catch (LinkageError noEgl) {
            // Rendering needs EGL, which Robolectric lacks (see README): the job runs up to there.
        }
        // Neither GPUImage nor the filter shows its curve: their private fields are read.
        PointF[] redCurve = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.gpuImage, "filter"), "redControlPoints");
        // Reads the private filter field of GPUImage, then that filter's redControlPoints. Control
        // point 1 must have y equal to 160 on a 0 to 255 scale, within one millionth.
        assertEquals(160 / 255f, redCurve[1].y, 1e-6f);
    }
}
