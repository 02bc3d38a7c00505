/*
 * Runs the gallery, the two share screens and the licence page under Robolectric against image
 * files written to an EmojiEditor folder on emulated external storage. Before each test, storage()
 * sets up that folder. Each test then writes the images it needs through save(), builds the screen
 * with the intent its caller would send, and checks what the screen shows. sharedImage and
 * assertSharesFile click the share buttons and unwrap each started intent to check the content URI
 * it carries.
 */
package com.velrelia.emojieditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.velrelia.stickereditor.LicenseActivity;
import com.velrelia.stickereditor.ShareActivity;
import com.velrelia.stickereditor.ShareActivitySingle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Saved images, the share screens and the licence page, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {
    /**
     * The Robolectric application, used as the context for building intents and looking up
     * strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    @Before
    public void storage() {
        // The permission is granted and the state set to mounted before every test, so that
        // external storage reads as available and writable to the screens under test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The first test expects the gallery to list exactly the files written into this folder,
        // so its name must match the folder the gallery reads.
        folder = new File(Environment.getExternalStorageDirectory(), "EmojiEditor");
        folder.mkdirs();
    }

    /**
     * Writes a 4x4 PNG even under a .jpeg name; the checks depend only on the file name and on the
     * image being decodable.
     */
    private File save(String name) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The image that a share button of the screen sends, through the chooser where there is one. */
    private static Uri sharedImage(Activity activity, int button) {
        // A button may start the send intent directly or wrapped in a chooser. Unwrapping
        // EXTRA_INTENT lets both cases be checked alike. getNextStartedActivity consumes the
        // intent, so each click is matched to its own intent.
        activity.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static void assertSharesFile(Activity activity, File file) {
        // Every one of the four share buttons must send the same file.
        for (int button : new int[] {R.id.facebook, R.id.instagram, R.id.whatsapp, R.id.more}) {
            Uri uri = sharedImage(activity, button);
            // The URI must come from this FileProvider authority, and its path must end in the
            // file's name, such as ".../2020-01-01_10-00-00.jpeg".
            assertEquals("com.velrelia.emojieditor.easyphotopicker.fileprovider", uri.getAuthority());
            assertTrue(uri.getPath(), uri.getPath().endsWith("/" + file.getName()));
        }
    }

    @Test
    public void savedImagesListNewestFirstAndATapSharesThatImage() throws Exception {
        // Saved out of order, so that a listing order the screen does not sort shows.
        String[] newestFirst = {"2022-01-01_10-00-00.jpeg", "2021-06-01_10-00-00.jpeg", "2020-01-01_10-00-00.jpeg"};
        // Written in the order 2021, 2022, 2020, so neither write order nor reverse write order
        // matches newest-first.
        save(newestFirst[1]);
        save(newestFirst[0]);
        File oldest = save(newestFirst[2]);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).setup().get();

        GridView grid = gallery.findViewById(R.id.gridView);
        // Exactly 3, because the folder starts empty in each test and only these three files are
        // written.
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(newestFirst[i], ((TextView) cell.findViewById(R.id.textView)).getText().toString());
            // The second text view shows the file's absolute path under the storage folder.
            assertEquals(new File(folder, newestFirst[i]).getAbsolutePath(), ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
        }

        // Position 2 is the oldest file, 2020-01-01.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        // The tapped position is carried through the intent, so the pager opens at index 2, and
        // sharing from there must send that oldest file.
        assertEquals(2, ((ViewPager) share.findViewById(R.id.pager)).getCurrentItem());
        assertSharesFile(share, oldest);
    }

    @Test
    public void noSavedImagesShowsNoEmojiFoundAndCloses() {
        // Only create() is run, because with an empty folder the screen is expected to show its
        // toast and finish during creation.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).create().get();
        assertEquals(app.getString(R.string.no_emoji_found), ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.isFinishing());
    }

    /** Native graphics, so that the screen decodes the saved file as Android does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSavedPictureOpensTheSingleShareScreenWhichSharesAndRatesIt() throws Exception {
        File saved = save("2021-06-01_10-00-00.jpeg");
        // The saved picture arrives as a file: URI in the intent's data, as its caller starts it.
        Intent intent = new Intent(app, ShareActivitySingle.class).setData(Uri.fromFile(saved));
        ShareActivitySingle single = Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();

        // A drawable is present only if the file was decoded into the preview.
        assertNotNull(((ImageView) single.findViewById(R.id.img_share_single)).getDrawable());
        assertSharesFile(single, saved);

        single.findViewById(R.id.btn_ratenow).performClick();
        Intent rate = shadowOf(single).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate button opens the store page for this app's package id.
        assertEquals("market://details?id=com.velrelia.emojieditor", rate.getDataString());
    }

    @Test
    public void shopOpensTheLicencePageWithItsBanner() {
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class, new Intent(app, LicenseActivity.class)).setup().get();
        assertEquals(app.getString(R.string.privacy_policy_and_licence), licence.getSupportActionBar().getTitle());
        FrameLayout banner = licence.findViewById(R.id.adViewContainer);
        // The banner container's first child must be the ad view added by the screen.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
