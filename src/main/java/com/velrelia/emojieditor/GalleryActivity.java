/*
 * Full-screen gallery of the files saved in the EmojiEditor folder on external storage. onCreate
 * sets up the toolbar, a banner ad and a sample preview, then checks that storage is mounted and
 * write permission is granted; each failed check toasts and finishes. Otherwise it lists the
 * folder in reverse order and fills the parallel paths and names arrays. It hands them to a
 * FileListAdapter on the grid, with item clicks going to GalleryItemClickListener. onResume
 * redraws the grid from those same arrays.
 */
package com.velrelia.emojieditor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.amplitude.api.Amplitude;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class GalleryActivity extends AppCompatActivity {

    GridView gridView;
    /**
     * paths and names are parallel: index i in both refers to the same file, as filled in
     * onCreate.
     */
    String[] paths;
    String[] names;
    FileListAdapter adapter;
    ImageView previewImage;
    Toolbar toolbar;
    private final int permissionRequestCode = 1;

    private void initViews() {
        gridView = findViewById(R.id.gridView);
        previewImage = findViewById(R.id.previewImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, which is why it and the
        // full-screen flags come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.gallery);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        AdManager adManager = new AdManager(getApplicationContext());
        adManager.loadBannerAd(findViewById(R.id.bannerAdLayout), null);

        previewImage = findViewById(R.id.previewImage);
        previewImage.setImageResource(R.drawable.sample_picture);

        // Check status of external storage
        String sdState = Environment.getExternalStorageState();
        if (!sdState.equals(Environment.MEDIA_MOUNTED)) {

            Toast.makeText(this, R.string.external_storage_not_found,   Toast.LENGTH_LONG).show();
            finish();

        } else {

            int permissionCheck;

            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, R.string.missing_permission,   Toast.LENGTH_LONG).show();
                // The activity finishes right after asking, so after granting the permission the
                // user has to open the gallery again.
                ActivityCompat.requestPermissions(GalleryActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                finish();

            } else {
                // Locate the image folder in your SD Card
                File file = new File(Environment.getExternalStorageDirectory(), "EmojiEditor/");
                // mkdirs creates the folder on first use and does nothing if it exists. listFiles
                // returns null when the path is not a readable directory, which sends control to
                // the unmount toast.
                file.mkdirs();
                File[] listFile = file.listFiles();

                if (file.isDirectory() && listFile != null) {

                    // A newly created folder is empty, so a first visit ends here with the
                    // no-emoji toast.
                    if (listFile.length == 0) {

                        Toast.makeText(this, R.string.no_emoji_found, Toast.LENGTH_LONG).show();
                        finish();

                    } else {

                        // Files compare by path, so reverse order lists them descending; for
                        // example "b.png" is listed before "a.png".
                        Arrays.sort(listFile, Collections.<File>reverseOrder());
                        paths = new String[listFile.length];
                        names = new String[listFile.length];

                        for (int i = 0; i < listFile.length; i++) {

                            paths[i] = listFile[i].getAbsolutePath();
                            names[i] = listFile[i].getName();

                            Log.i("path", "" + paths[i]);
                            Log.i("path", "" + names[i]);

                        }

                        adapter = new FileListAdapter(getApplicationContext(), paths, names);
                        gridView.setAdapter(adapter);

                        // The click listener gets this activity, which holds the paths and names
                        // arrays it can index by grid position.
                        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
                    }
                } else {

                    Toast.makeText(this, R.string.storage_unmount_toast, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // home is the up arrow enabled in onCreate; it closes the gallery instead of navigating to
        // a parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The arrays are not reloaded here, so files added while the activity was paused appear
        // only after it is recreated.
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged each time the gallery becomes visible, including returns from other screens.
        Amplitude.getInstance().logEvent("VIEW_GALLERY");
    }
}
