/*
 * Runs the image editor screen. onCreate takes the file path from the launching intent, builds a
 * PhotoEditor over the editor view, and asks Glide to load that file twice: once as a bitmap into
 * a BitmapTarget, and once as a blurred drawable into the background view. From then on, callbacks
 * from the main toolbar, brush options, action grid, sticker category tabs and bottom sheets are
 * turned into PhotoEditor calls and visibility changes of those panels. Each background, overlay,
 * sticker or filter choice also bumps a shared counter that shows an interstitial on every third
 * action. Locked content is offered through rewarded or interstitial ads, with a 30 second
 * countdown popup as the fallback. Saving writes a timestamped JPEG into an EmojiEditor folder on
 * external storage.
 */
package com.velrelia.emojieditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velrelia.emojieditor.actionmenu.ActionAdapter;
import com.velrelia.emojieditor.actionmenu.ItemAction;
import com.velrelia.emojieditor.base.BaseActivity;
import com.velrelia.emojieditor.brush.BrushOption;
import com.velrelia.emojieditor.room.DrawableAssetDatabase;
import com.velrelia.emojieditor.room.Feature;
import com.velrelia.emojieditor.room.FeatureDatabase;
import com.velrelia.emojieditor.room.RewardEntity;
import com.velrelia.emojieditor.category.EmojiCategory;
import com.velrelia.emojieditor.category.StickerCategoryAdapter;
import com.velrelia.emojieditor.toolmenu.ToolAdapter;
import com.velrelia.emojieditor.toolmenu.ToolType;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.amplitude.api.Amplitude;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.wasabeef.glide.transformations.BlurTransformation;
import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

/**
 * Implements every picker and adapter listener itself, so all sheets, adapters and the editor
 * report back to this one instance and share its fields.
 */
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener,
        View.OnClickListener,
        ItemPickerSheet.ItemSelectListener,
        EmojiBSFragment.OnEmojiSelectedListener,
        FilterFragment.FilterListener,
        StickerBSFragment.StickerSelectedListener,
        ToolAdapter.ToolListener,
        ActionAdapter.ActionListener,
        com.velrelia.emojieditor.brush.ToolAdapter.ToolListener,
        VisibilityTrackingFragment.VisibilityListener,
        StickerCategoryAdapter.StickerCategoryListener {

    static final String TAG = EditImageActivity.class.getSimpleName();

    static final int PICK_PHOTO_TYPE = 100;
    static final int PICK_BACKGROUND_TYPE = 101;
    private static final Random random = new Random();
    /**
     * Column count for the action grid: three items per row.
     */
    private final int gridSpanCount = 3;
    PhotoEditorView photoEditorView;
    RecyclerView mainRecycler;
    RecyclerView gridRecycler;
    RecyclerView brushOptionRecycler;
    LinearLayout menuLayout;
    private RecyclerView colorRecycler;
    private RecyclerView stickerTabRecycler;
    DrawableAssetDatabase drawableAssetDatabase;
    FeatureDatabase featureDatabase;
    private String imagePath;
    PhotoEditor photoEditor;
    AdManager adManager;

    private StickerCategoryAdapter stickerTabAdapter;
    GPUImage gpuImage;
    private GPUImageToneCurveFilter gpuFilter;
    private com.velrelia.emojieditor.brush.ToolAdapter brushOptionAdapter;
    private ActionAdapter gridAdapter;
    /**
     * Created with the activity as its listener before any view exists; onCreate attaches it to
     * mainRecycler later.
     */
    private ToolAdapter menuAdapter = new ToolAdapter(this);

    private StickerBSFragment standardStickerSheet;
    private StickerBSFragment reactionStickerSheet;
    private StickerBSFragment foodStickerSheet;
    private StickerBSFragment flagsStickerSheet;

    private ItemPickerSheet overlaySheet;
    private FilterFragment filterSheet;
    private EmojiBSFragment backgroundSheet;

    private SeekBar strengthSeekBar;
    private SeekBar sizeSeekBar;
    private SeekBar opacitySeekBar;

    /**
     * Toasts queued to appear when the screen comes back. onResume removes and shows only the
     * first entry per resume, so two queued toasts need two resumes.
     */
    final ArrayList<Toast> pendingToasts = new ArrayList<>();

    /**
     * The adapters need only the listener, which the activity can provide before onCreate; they
     * are bound to their RecyclerViews once the layout is inflated.
     */
    public EditImageActivity() {

        gridAdapter = new ActionAdapter(this);
        brushOptionAdapter = new com.velrelia.emojieditor.brush.ToolAdapter(this);
        stickerTabAdapter = new StickerCategoryAdapter(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        // Only successful results are handed to EasyImage, which passes the picked file to
        // ImagePickerCallback. Cancelled or failed results are dropped here without feedback.
        if (resultCode == RESULT_OK) {

            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback(this));
        }
    }

    @Override
    public void onBackPressed() {

        // Back unwinds one layer per press, in this order: the focused editor view, then the
        // sticker tabs, then brush drawing mode, and only when none of these is active the leave
        // dialog.
        if (photoEditor.currentView != null) {

            photoEditor.resetFocus();

        } else if (stickerTabRecycler.getVisibility() == View.VISIBLE) {

            stickerTabRecycler.setVisibility(View.INVISIBLE);

        } else if (photoEditor.isBrushDrawingMode()) {

            // Same teardown as the EXIT brush option: drawing mode off, all brush panels hidden,
            // main toolbar restored.
            disableEditMode();
            colorRecycler.setVisibility(View.INVISIBLE);
            sizeSeekBar.setVisibility(View.INVISIBLE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            brushOptionRecycler.setVisibility(View.INVISIBLE);
            mainRecycler.setVisibility(View.VISIBLE);

        } else {

            showBackDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setFullScreen();

        setContentView(R.layout.activity_edit_image);
        // The progress view stays up until the Glide requests below have been queued, or until
        // loading fails in the catch block.
        showProgress(getResources().getString(R.string.app_name));

        initViews();
        // adManager must exist before showInterstitialAd runs two lines later, because that method
        // reads the interstitial from it.
        adManager = new AdManager(getApplicationContext());
        AdView bannerBottom = findViewById(R.id.adView_bottom);
        adManager.loadBannerAd(bannerBottom, null);

        // A zero delay shows an already loaded interstitial right away; if none is loaded, this
        // only starts a load.
        showInterstitialAd(0);

        drawableAssetDatabase = DrawableAssetDatabase.getInstance(getApplicationContext());
        featureDatabase = FeatureDatabase.getInstance(getApplicationContext());

        // Four sticker sheets are built once and reused for the activity's lifetime. Each reports
        // picks and show/dismiss events back here, and its category argument is set when it is
        // shown.
        standardStickerSheet = new StickerBSFragment();
        standardStickerSheet.setStickerListener(this);
        standardStickerSheet.setVisibilityListener(this);

        reactionStickerSheet = new StickerBSFragment();
        reactionStickerSheet.setStickerListener(this);
        reactionStickerSheet.setVisibilityListener(this);

        foodStickerSheet = new StickerBSFragment();
        foodStickerSheet.setStickerListener(this);
        foodStickerSheet.setVisibilityListener(this);

        flagsStickerSheet = new StickerBSFragment();
        flagsStickerSheet.setStickerListener(this);
        flagsStickerSheet.setVisibilityListener(this);

        overlaySheet = new ItemPickerSheet();
        overlaySheet.setItemSelectListener(this);
        overlaySheet.setVisibilityListener(this);

        filterSheet = new FilterFragment();
        filterSheet.setFilterListener(this);
        filterSheet.setVisibilityListener(this);

        backgroundSheet = new EmojiBSFragment();
        backgroundSheet.setListener(this);
        backgroundSheet.setVisibilityListener(this);

        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(EditImageActivity.this,
                        LinearLayoutManager.HORIZONTAL,
                        false);
        mainRecycler.setLayoutManager(horizontalLayoutManager);
        mainRecycler.setAdapter(menuAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(EditImageActivity.this,
                gridSpanCount);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecycler.setAdapter(gridAdapter);

        LinearLayoutManager horizontalTabLayoutManager =
                new LinearLayoutManager(EditImageActivity.this,
                        LinearLayoutManager.HORIZONTAL,
                        false);

        stickerTabRecycler.setLayoutManager(horizontalTabLayoutManager);
        stickerTabRecycler.setAdapter(stickerTabAdapter);

        LinearLayoutManager horizontalBrushOptionLayoutManager =
                new LinearLayoutManager(EditImageActivity.this,
                        LinearLayoutManager.HORIZONTAL,
                        false);

        brushOptionRecycler.setLayoutManager(horizontalBrushOptionLayoutManager);
        brushOptionRecycler.setAdapter(brushOptionAdapter);

        LinearLayoutManager horizontalColorLayoutManager =
                new LinearLayoutManager(EditImageActivity.this,
                        LinearLayoutManager.HORIZONTAL,
                        false);

        colorRecycler.setLayoutManager(horizontalColorLayoutManager);
        colorRecycler.setHasFixedSize(true);
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(this);
        colorAdapter.setListener(new EditorColorPickListener(this));
        colorRecycler.setAdapter(colorAdapter);

        // A touch within 30 of a view counts as a hit, text can be pinch-scaled, and face
        // detection is turned off, so onFaceDetected is not expected to fire.
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, photoEditorView);
        builder.setClipSourceImage(true);
        builder.setHitRadius(30);
        builder.setPinchTextScalable(true);
        builder.setFaceDetectionEnabled(false);

        photoEditor = builder.build();
        photoEditor.setOnPhotoEditorListener(this);

        // If the extra is missing, the path is null and new File(null) throws inside the try
        // below, which leads to the file_not_found toast and finish().
        imagePath = getIntent().getStringExtra("EditImagePath");

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile fills only outWidth and outHeight and allocates no
        // pixels. The values are used only for the log lines below, and are -1 if the file cannot
        // be decoded.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        // The format receives height first and width second.
        CrashReporter.logMessage(String.format(getString(R.string.log_image_size), imageHeight, imageWidth));
        Log.d(TAG, "onCreate: " + String.format(getString(R.string.log_image_size), imageHeight, imageWidth));

        try {

            GlideRequest<Bitmap> requestBuilder = GlideApp
                    .with(EditImageActivity.this)
                    .asBitmap()
                    .load(new File(imagePath));

            // Memory and disk caches are bypassed so the file is read fresh on every load, even if
            // it changed on disk under the same path.
            requestBuilder.skipMemoryCache(true);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);

            requestBuilder.listener(createRequestListener())
                    .into(createTarget());

            GlideRequest<Drawable> drawableRequestBuilder = GlideApp
                    .with(EditImageActivity.this)
                    .load(new File(imagePath));
            drawableRequestBuilder.dontAnimate();
            // Blur with radius 5 and sampling 5, applied to the copy used as the background behind
            // the clipped source.
            drawableRequestBuilder.transform(new BlurTransformation(5, 5));
            drawableRequestBuilder.skipMemoryCache(true);
            drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);

            drawableRequestBuilder.into(photoEditorView.getBackgroundView());

            // Glide loads asynchronously, so the progress view is dismissed once the requests are
            // queued, not once the images have arrived.
            dismissProgress();

        } catch (Exception ex) {

            dismissProgress();
            CrashReporter.logException(ex);
            Toast.makeText(getApplicationContext(), R.string.file_not_found, Toast.LENGTH_LONG).show();
            finish();
        }

        Button buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new EditImageClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onInFocusViewChangeListener(View view) {

        // Both recyclers are looked up again on every focus change rather than relying on the
        // fields set in initViews.
        mainRecycler = findViewById(R.id.rvMainTools);
        gridRecycler = findViewById(R.id.rvGridContent);

        // A focused view swaps the main toolbar for the action grid (delete, mirror, unselect);
        // losing focus swaps back. The brush options are hidden in both cases.
        if (view != null) {

            Log.d(TAG, "onInFocusViewChangeListener() called with: View = [" + view.getId() + "]");

            mainRecycler.setVisibility(View.INVISIBLE);
            brushOptionRecycler.setVisibility(View.INVISIBLE);
            gridRecycler.setVisibility(View.VISIBLE);

        } else {

            mainRecycler.setVisibility(View.VISIBLE);
            brushOptionRecycler.setVisibility(View.INVISIBLE);
            gridRecycler.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        super.onResume();

        if (!pendingToasts.isEmpty()) {

            pendingToasts.remove(0).show();
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        Amplitude.getInstance().logEvent("VIEW_EDIT_IMAGE");
    }

    final void enableEditMode() {

        // The toast and the mode switch happen only on a real change from off to on, so repeated
        // calls stay silent.
        if (!photoEditor.isBrushDrawingMode()) {

            Toast.makeText(getApplicationContext(), R.string.toast_enable_edit_mode, Toast.LENGTH_LONG).show();
            photoEditor.setBrushDrawingMode(true);
        }
    }

    private void disableEditMode() {

        if (photoEditor.isBrushDrawingMode()) {

            Toast.makeText(getApplicationContext(), R.string.toast_disable_edit_mode, Toast.LENGTH_LONG).show();
            photoEditor.setBrushDrawingMode(false);
        }
    }

    final RequestListener<Bitmap> createRequestListener() {

        return new ImageLoadListener(EditImageActivity.this);
    }

    final Target<Bitmap> createTarget() {

        return new BitmapTarget(EditImageActivity.this);
    }

    /**
     * Counts edit actions since the last interstitial attempt; countEditAction reads and resets
     * it.
     */
    int adCounter = 0;

    // Shows an interstitial ad after every third edit action
    final void countEditAction() {

        // The counter goes 1, 2, 3. At 3 an interstitial is requested with a 1500 ms delay and the
        // counter drops back to 0, so actions 3, 6, 9 and so on trigger it.
        int frequency = 3;

        adCounter++;

        if (adCounter == frequency) {

            showInterstitialAd(1500);

            adCounter = 0;
        }
    }

    private void initViews() {

        photoEditorView = findViewById(R.id.photoEditorView);
        mainRecycler = findViewById(R.id.rvMainTools);
        colorRecycler = findViewById(R.id.rvColorPicker);
        gridRecycler = findViewById(R.id.rvGridContent);
        stickerTabRecycler = findViewById(R.id.rvStickerTabMenu);
        brushOptionRecycler = findViewById(R.id.rvFilters);
        strengthSeekBar = findViewById(R.id.sbStrength);
        menuLayout = findViewById(R.id.menuLayout);
        sizeSeekBar = findViewById(R.id.sbSize);
        opacitySeekBar = findViewById(R.id.sbOpacity);

        // Every secondary panel starts hidden, so at launch only the editor, the main toolbar and
        // the seek bar for strength show.
        sizeSeekBar.setVisibility(View.INVISIBLE);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        colorRecycler.setVisibility(View.INVISIBLE);
        menuLayout.setVisibility(View.INVISIBLE);
        gridRecycler.setVisibility(View.INVISIBLE);
        brushOptionRecycler.setVisibility(View.INVISIBLE);
        stickerTabRecycler.setVisibility(View.INVISIBLE);

        strengthSeekBar.setOnSeekBarChangeListener(new StrengthSeekListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
    }

    /**
     * Asks for confirmation before ConfirmRefreshListener acts. Touching outside the dialog does
     * not dismiss it, so only the two buttons close it.
     */
    final void showRefreshDialog() {

        DialogInterface.OnClickListener refreshListener = new ConfirmRefreshListener(EditImageActivity.this);
        DialogInterface.OnClickListener cancelListener = new DismissOnlyListener(EditImageActivity.this);

        Dialog refreshDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.refresh_image_title)
                .setMessage(R.string.refresh_image_message)
                .setPositiveButton(R.string.btn_refresh, refreshListener)
                .setNegativeButton(R.string.btn_refresh_cancel, cancelListener).create();
        refreshDialog.setCanceledOnTouchOutside(false);
        refreshDialog.show();
    }

    /**
     * Offers three exits: reload the image (positive), stay (negative), or finish the activity
     * (neutral).
     */
    private void showBackDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_back);
        builder.setPositiveButton(R.string.btn_back, new ReloadImageListener(this));
        builder.setNegativeButton(R.string.btn_cancel, new BackDialogCancelListener(this));
        builder.setNeutralButton(R.string.finish, new FinishActivityListener(this));
        builder.create().show();
    }

    @Override
    public void onStopEdit() {

        Log.d(TAG, "onStopViewChangeListener() called");
    }

    /**
     * Sheets call onDismissed and onShown through VisibilityTrackingFragment. The progress wrapper
     * is hidden while a sheet is up and made visible again when the sheet closes.
     */
    @Override
    public void onDismissed() {

        RelativeLayout wrapperProgress = findViewById(R.id.layout_progress_wrapper);

        if (wrapperProgress != null) {

            wrapperProgress.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("MissingPermission")
    void saveImage() {

        String externalStoragePath = Environment.getExternalStorageDirectory().toString();
        String state = Environment.getExternalStorageState();

        // Without mounted external storage the editor cannot save, so it reports this and closes.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {

            Toast.makeText(getApplicationContext(), R.string.extetnal_storage_not_found, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        File dir = new File(Environment.getExternalStorageDirectory(), "EmojiEditor" + File.separator);

        // The return value of mkdirs is not checked; the isDirectory test below decides whether
        // the folder is usable, whether it was just created or already existed.
        dir.mkdirs();

        if (dir.isDirectory()) {

            // The file name has the form year-month-day_hour-minute-second.jpeg, so two saves
            // within the same second map to the same path.
            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
            String fileName = timeStamp + ".jpeg";
            String path = externalStoragePath + File.separator + "EmojiEditor" + File.separator + fileName;

            // Saving starts only when write permission has already been granted. This method never
            // asks for it, and it returns without feedback when the permission is missing.
            if (ContextCompat.checkSelfPermission(EditImageActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                showProgress("Saving...");
                // The progress view shown just above is left to SaveCallback, which receives the
                // outcome of the save.
                photoEditor.saveImage(path, new SaveCallback(this));
            }

        } else {
            Toast.makeText(getApplicationContext(), R.string.error_dir, Toast.LENGTH_LONG).show();
            CrashReporter.logException(new Exception("EditImageActivity: Unable to create folder"));
            finish();
        }
    }

    @Override
    public void onStopViewChange(ViewType viewType) {

        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onEmojiSelected(int id) {

        // The no_image entry restores the default background, the blurred copy of the original
        // file, using the same Glide settings as onCreate. Any other id is loaded as a drawable
        // background.
        if (id == R.drawable.no_image) {

            GlideRequest<Drawable> requestBuilder = GlideApp
                    .with(EditImageActivity.this)
                    .load(new File(imagePath));

            requestBuilder.dontAnimate();
            requestBuilder.transform(new BlurTransformation(5, 5));
            requestBuilder.skipMemoryCache(true);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);

            requestBuilder.into(photoEditorView.getBackgroundView());

        } else {

            photoEditor.loadBackgroundImage(id);
        }

        countEditAction();

        try {

            // getResourceEntryName throws for an id that is not a resource; the catch keeps that
            // from stopping the edit already made.
            Amplitude.getInstance().logEvent("BACKGROUND_ADD_CLICK", new JSONObject()
                    .put("id", getApplicationContext().getResources().getResourceEntryName(id)));

        } catch (Exception ex) {

            CrashReporter.logException(ex);
        }
    }

    @Override
    public void onFaceDetected() {

        Log.d(TAG, "onVisionFaceDetectorSuccess() called");
    }

    private void showInterstitialAd(int delay) {

        InterstitialAd interstitialAd = adManager.getInterstitialAd();

        // A loaded ad is shown after the delay by InterstitialShower, with the progress view up in
        // the meantime. If no ad is loaded, a new load is requested and the miss is reported to
        // the crash log and as a NO_ADD_FILL analytics event carrying the ad unit id.
        if (interstitialAd.isLoaded()) {

            showProgress(getString(R.string.ad_load));

            // Delay to start ad
            final Handler handler = new Handler();

            handler.postDelayed(new InterstitialShower(EditImageActivity.this,
                    interstitialAd), delay);

        } else {

            adManager.loadInterstitialAd();

            CrashReporter.logException(new Exception(getString(R.string.ad_fail_to_load)));

            try {

                Amplitude.getInstance().logEvent("NO_ADD_FILL", new JSONObject()
                        .put("id", getResources().getString(R.string.AdmobInterstitialAdUnitId)));

            } catch (Exception ex) {

                CrashReporter.logException(ex);
            }
        }
    }

    @Override
    public void onClear() {

        Toast.makeText(this, R.string.toast_edit_text_disabled, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAddView(ViewType viewType, int numberOfAddedViews) {

        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onOverlaySelected(final int id) {

        // The overlay drawable goes to PhotoEditor; the edit also counts toward the interstitial
        // frequency.
        photoEditor.loadOverlayImage(id);
        countEditAction();

        try {

            Amplitude.getInstance().logEvent("OVERLAY_ADD_CLICK", new JSONObject()
                    .put("id", getApplicationContext().getResources().getResourceEntryName(id)));

        } catch (Exception ex) {

            CrashReporter.logException(ex);
        }
    }

    @Override
    public void onRemoveView(int numberOfAddedViews) {

        Log.d(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChange(ViewType viewType) {

        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStartEdit() {

        Log.d(TAG, "onStopViewChangeListener() called");
    }

    @Override
    public void onError(Exception ex) {

        Log.d(TAG, "onVisionFaceDetectorFailure() called");
        CrashReporter.logException(ex);
    }

    @Override
    public void onStickerSelected(String id, int resId, int remote) {

        // A remote value of exactly 1 loads the sticker from the remote URL; any other value looks
        // up a local drawable with the same name.
        if (remote == 1) {

            // Builds the remote image address by inserting the sticker id into a fixed PNG path
            // template. resId is passed along unchanged.
            String mImageURI = String.format("https://cdn.example/" +
                            "stickers/%s.png",
                    id);

            photoEditor.addImageFromUrl(mImageURI, resId);

        } else {

            // Local
            int drawableId = getResources().getIdentifier(id, "drawable", getPackageName());

            photoEditor.addImage(drawableId, resId);
        }

        countEditAction();

        try {

            // Logs the sticker id and a label of "Remote" or "Local" that follows the same remote
            // == 1 test as the branch above.
            Amplitude.getInstance().logEvent("STICKER_ADD_CLICK", new JSONObject()
                    .put("id", id).put("is_remote", remote == 1
                            ? "Remote" : "Local"));

        } catch (Exception ex) {

            CrashReporter.logException(ex);
        }
    }

    /**
     * Builds a preview toast with a "tap to add" caption and starts an asynchronous Glide load of
     * the image into it. The toast is returned without being shown, so the caller decides when to
     * show or queue it.
     */
    Toast buildPreviewToast(String imageUrl) {

        View layout = getLayoutInflater().inflate(R.layout.custom_toast_with_image,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = layout.findViewById(R.id.text);
        text.setText(R.string.tap_to_add_sticker);

        ImageView image = layout.findViewById(R.id.image);

        Glide.with(this)
                .load(imageUrl)
                .into(new StickerImageTarget(this, image));

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        return toast;
    }

    @Override
    public void onShown() {

        RelativeLayout wrapperProgress = findViewById(R.id.layout_progress_wrapper);

        if (wrapperProgress != null) {

            wrapperProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFilterSelected(String filterName) {

        // A new tone curve filter is made on every pick. With a null name no curve file is read,
        // so the filter keeps its default curves.
        gpuFilter = new GPUImageToneCurveFilter();

        if (filterName != null) {

            try {

                // The name is an asset path. If reading it fails, the error is logged and the
                // filter is still applied with whatever curves it holds.
                InputStream filterStream = getApplicationContext().getAssets().open(filterName);

                gpuFilter.setFromCurveFileInputStream(filterStream);
                filterStream.close();

            } catch (IOException e) {

                CrashReporter.logException(e);
            }
        }

        // The filter is rendered through gpuImage, the filtered bitmap replaces the source image,
        // and refreshSource makes the editor view pick up the change.
        gpuImage.setFilter(gpuFilter);
        gpuImage.requestRender();
        photoEditorView.getSource().setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        photoEditorView.refreshSource();

        countEditAction();

        try {

            Amplitude.getInstance().logEvent("FILTER_ADD_CLICK", new JSONObject()
                    .put("id", filterName));

        } catch (Exception ex) {

            CrashReporter.logException(ex);
        }
    }

    @Override
    public void onClick(View v) {



    }

    @Override
    public void onEditTextChange(View view, String text, int colorCode) {



    }

    /**
     * Saves only when save is true; saveImage builds its own timestamped path.
     */
    public void onSaveRequested(boolean save, String path) {

        if (save) {

            saveImage();
        }
    }

    @Override
    public void onToolSelected(BrushOption option) {

        // COLOR, SIZE and OPACITY each show one control and hide the other two. ERASER hides all
        // three and switches the brush to erasing. EXIT leaves drawing mode and returns to the
        // main toolbar.
        switch (option) {

            case COLOR:

                colorRecycler.setVisibility(View.VISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                break;

            case SIZE:

                sizeSeekBar.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                break;

            case OPACITY:

                opacitySeekBar.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.INVISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);
                break;

            case ERASER:

                colorRecycler.setVisibility(View.INVISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);

                photoEditor.brushEraser();
                break;

            case EXIT:

                disableEditMode();
                colorRecycler.setVisibility(View.INVISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                brushOptionRecycler.setVisibility(View.INVISIBLE);
                mainRecycler.setVisibility(View.VISIBLE);
                break;

            default:

                break;
        }
    }

    @Override
    public void onActionSelected(ItemAction action) {

        // Each action works on the view PhotoEditor currently has focused. UNSELECT clears that
        // focus, which leads back to onInFocusViewChangeListener with null.
        switch (action) {

            case DELETE:

                photoEditor.removeCurrentView();
                break;

            case MIRROR:

                photoEditor.flipView();
                break;

            case UNSELECT:

                photoEditor.resetFocus();
                break;

            default:

                break;
        }
    }

    @Override
    public void onCategorySelected(EmojiCategory emojiCategory) {

        // Each category opens its own sheet, passing its code as the "category" argument. The
        // three checks keep a sheet from being shown again while already added, visible or
        // showing, and the arguments are set only in that detached state.
        switch (emojiCategory) {

            case STANDARD:

                try {

                    Bundle bundle = new Bundle();
                    bundle.putString("category", "600");

                    if (!standardStickerSheet.isAdded()
                            && !standardStickerSheet.isVisible()
                            && !standardStickerSheet.isShowing()) {

                        standardStickerSheet.setArguments(bundle);
                        standardStickerSheet.show(getSupportFragmentManager(), standardStickerSheet.getTag());
                    }

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }
                break;

            case REACTION:

                try {

                    Bundle bundle = new Bundle();
                    bundle.putString("category", "601");

                    if (!reactionStickerSheet.isAdded()
                            && !reactionStickerSheet.isVisible()
                            && !reactionStickerSheet.isShowing()) {

                        reactionStickerSheet.setArguments(bundle);
                        reactionStickerSheet.show(getSupportFragmentManager(), reactionStickerSheet.getTag());
                    }

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }
                break;

            case FOOD:

                try {

                    Bundle bundle = new Bundle();
                    bundle.putString("category", "602");

                    if (!foodStickerSheet.isAdded()
                            && !foodStickerSheet.isVisible()
                            && !foodStickerSheet.isShowing()) {

                        foodStickerSheet.setArguments(bundle);
                        foodStickerSheet.show(getSupportFragmentManager(), foodStickerSheet.getTag());
                    }

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }
                break;

            case FLAGS:

                try {

                    Bundle bundle = new Bundle();
                    bundle.putString("category", "603");

                    if (!flagsStickerSheet.isAdded()
                            && !flagsStickerSheet.isVisible()
                            && !flagsStickerSheet.isShowing()) {

                        flagsStickerSheet.setArguments(bundle);
                        flagsStickerSheet.show(getSupportFragmentManager(), flagsStickerSheet.getTag());
                    }

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }
                break;

            // Only hides the category tabs; any open sheet is left as it is.
            case EXIT:

                stickerTabRecycler.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onToolSelected(ToolType toolType, ImageView imageView) {

        // Most tools hide the rotate menu (menuLayout), log an EDITOR_MENU_CLICK analytics event
        // and open their sheet behind the same show-once guard used for stickers. STICKER instead
        // reveals the category tabs, ROTATE toggles menuLayout, and BRUSH loads its options on a
        // worker thread.
        switch (toolType) {

            case IMAGE_CHANGE:

                menuLayout.setVisibility(View.INVISIBLE);

                // The popup anchors to the main toolbar, and EditorMenuListener handles the chosen
                // photo_menu item.
                PopupMenu popup = new PopupMenu(EditImageActivity.this,
                        findViewById(R.id.rvMainTools));

                popup.getMenuInflater()
                        .inflate(R.menu.photo_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new EditorMenuListener(this));
                popup.show();
                break;

            case BACKGROUND:

                menuLayout.setVisibility(View.INVISIBLE);

                try {

                    Amplitude.getInstance().logEvent("EDITOR_MENU_CLICK", new JSONObject()
                            .put("id", "Background"));

                        if (!backgroundSheet.isAdded()
                                && !backgroundSheet.isVisible()
                                && !backgroundSheet.isShowing()) {

                            // Displays the bottom sheet
                            backgroundSheet.show(getSupportFragmentManager(), backgroundSheet.getTag());
                        }

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }
                break;

            case OVERLAY:

                menuLayout.setVisibility(View.INVISIBLE);

                try {

                    Amplitude.getInstance().logEvent("EDITOR_MENU_CLICK", new JSONObject()
                            .put("id", "Overlay"));

                    if (!overlaySheet.isAdded()
                            && !overlaySheet.isVisible()
                            && !overlaySheet.isShowing()) {

                        overlaySheet.show(getSupportFragmentManager(), overlaySheet.getTag());
                    }

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }
                break;

            case TEXT:

                menuLayout.setVisibility(View.INVISIBLE);

                TextInputDialogFragment textDialog;
                try {

                Amplitude.getInstance().logEvent("EDITOR_MENU_CLICK", new JSONObject()
                        .put("id", "Text"));

                // showDefault displays the dialog and returns it. The listener is attached only if
                // the fragment is not yet added, and it receives the progress wrapper so it can
                // change its visibility.
                textDialog = TextInputDialogFragment.showDefault(this);

                RelativeLayout progressWrapper = findViewById(R.id.layout_progress_wrapper);

                if (!textDialog.isAdded()) {

                    textDialog.setListener(new TextDialogCallback(this, progressWrapper));
                }
                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }
                break;

            case FILTER:

                menuLayout.setVisibility(View.INVISIBLE);

                try {

                    Amplitude.getInstance().logEvent("EDITOR_MENU_CLICK", new JSONObject()
                            .put("id", "Filter"));

                    if (!filterSheet.isAdded()
                            && !filterSheet.isVisible()
                            && !filterSheet.isShowing()) {

                        filterSheet.show(getSupportFragmentManager(), filterSheet.getTag());
                    }

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }

                break;

            case STICKER:
                menuLayout.setVisibility(View.INVISIBLE);
                stickerTabRecycler.setVisibility(View.VISIBLE);
                break;

            case ROTATE:
                try {

                    Amplitude.getInstance().logEvent("EDITOR_MENU_CLICK", new JSONObject()
                            .put("id", "Rotate"));

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }

                // Toggles only between INVISIBLE and VISIBLE; a GONE menu is left unchanged.
                if (menuLayout.getVisibility() == View.INVISIBLE) {

                    menuLayout.setVisibility(View.VISIBLE);

                } else if (menuLayout.getVisibility() == View.VISIBLE) {

                    menuLayout.setVisibility(View.INVISIBLE);
                }
                break;

            case BRUSH:

                menuLayout.setVisibility(View.INVISIBLE);

                try {

                    Amplitude.getInstance().logEvent("EDITOR_MENU_CLICK", new JSONObject()
                            .put("id", "Brush"));

                } catch (Exception ex) {

                    CrashReporter.logException(ex);
                }

                // load Brush menu
                new Thread(new BrushLoader(this, imageView)).start();
                break;
        }
    }

    /**
     * Closes the sticker sheet first, then tries a rewarded video, then an interstitial. Failing
     * both, it shows a full-screen popup with a banner and a countdown. Each path receives the
     * reward, the sticker view and its position for the unlock.
     */
    public void showRewardedOrInterstitialAd(final StickerBSFragment dialog,
                                              final RewardEntity reward,
                                              final ImageView stickerView,
                                              final int position) {

        dialog.dismissAllowingStateLoss();

        RewardedVideoAd rewardedVideoAd = adManager.getRewardedVideoAd();

        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {

            rewardedVideoAd.setRewardedVideoAdListener(new RewardedAdListener(this, reward, position, stickerView));
            rewardedVideoAd.show();

        // Try to show interstitial ad if rewarded ad not available
        } else if (adManager.getInterstitialAd().isLoaded()) {

            InterstitialAd interstitialAd = adManager.getInterstitialAd();
            interstitialAd.setAdListener(new RewardHolder(this, reward, stickerView, position));

            interstitialAd.show();

        } else {

            // Requests a rewarded video so one may be ready next time, while the popup path
            // handles this one.
            adManager.loadRewardedVideoAd();

            final RelativeLayout progressWrapper = findViewById(R.id.layout_progress_wrapper);

            final View layout = getLayoutInflater().inflate(R.layout.ad_alert, null);
            // The popup fills the parent and is focusable, so it takes touches and back presses
            // until dismissed.
            final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.CENTER, 0, 0);

            progressWrapper.setVisibility(View.INVISIBLE);

            PopupAdListener adLoadListener = new PopupAdListener(this, layout);
            final AdView adPopup = layout.findViewById(R.id.adViewPopup);
            adManager.loadBannerAd(adPopup, adLoadListener);

            final TextView tvTimer = layout.findViewById(R.id.tvSecondsRemaining);

            // Counts down 30000 ms in 1000 ms ticks, about 30 updates to tvTimer. It also gets the
            // popup and the reward data so it can act when the time runs out.
            final CountDownTimer countDownTimer = new StickerCountdownTimer(this,
                    30000L, 1000L, tvTimer, popupWindow, reward, stickerView, position).start();

            // The dismiss listener gets the running timer and the progress wrapper hidden above,
            // so closing the popup can deal with both.
            popupWindow.setOnDismissListener(new PopupDismissListener(this, countDownTimer, progressWrapper));
        }
    }

    /**
     * Same fallback flow as showRewardedOrInterstitialAd, but for a feature item: no sheet is
     * dismissed first, and there is no interstitial step between the rewarded video and the
     * countdown popup.
     */
    public void showRewardedAdForItem(final Feature feature, final ImageView imageView) {

        RewardedVideoAd rewardedVideoAd = adManager.getRewardedVideoAd();

        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {

            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(EditImageActivity.this, imageView, feature));
            rewardedVideoAd.show();

        } else {

            adManager.loadRewardedVideoAd();

            final RelativeLayout progressWrapper = findViewById(R.id.layout_progress_wrapper);

            final View layout = getLayoutInflater().inflate(R.layout.ad_alert, null);
            final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.CENTER, 0, 0);

            progressWrapper.setVisibility(View.INVISIBLE);

            AdLoadListener adLoadListener = new AdLoadListener(EditImageActivity.this, layout);

            final AdView adPopup = layout.findViewById(R.id.adViewPopup);
            adManager.loadBannerAd(adPopup, adLoadListener);

            final TextView tvTimer = layout.findViewById(R.id.tvSecondsRemaining);

            // A 30 second countdown with one tick per second. It receives the popup, the feature
            // and the item's image view so it can act when time runs out.
            final CountDownTimer countDownTimer = new CountdownRewardTimer(EditImageActivity.this, 30000L, 1000L, tvTimer, popupWindow, feature, imageView).start();

            popupWindow.setOnDismissListener(new CountdownPopupDismissListener(this, countDownTimer, progressWrapper));
        }
    }
}
