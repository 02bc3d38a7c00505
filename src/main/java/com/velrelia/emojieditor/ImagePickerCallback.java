/*
 * Receives the result of an EasyImage pick and applies it to the editing activity it holds. A
 * photo pick loads the first file twice through Glide: once as a bitmap handed to the activity's
 * own target and request listener, and once blurred into the editor's background view. A
 * background pick turns the first file into a drawable for the photo editor. Both paths count an
 * edit action on success; on any exception they log it, show a long toast and finish the activity.
 */
package com.velrelia.emojieditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.amplitude.api.Amplitude;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import jp.wasabeef.glide.transformations.BlurTransformation;
import pl.aprilapps.easyphotopicker.EasyImage;

class ImagePickerCallback extends DefaultCallback {

    final EditImageActivity activity;

    ImagePickerCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
        // Only records the error; no toast is shown and the activity stays open.
        CrashReporter.logException(e);

    }

    @Override
    public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
        // The event is logged before the type check, so it is sent for every pick, including types
        // that match neither branch and are otherwise ignored.
        Amplitude.getInstance().logEvent("EASYIMAGE_GALLERY_IMAGE_PICKED");

        // Type 100 loads the picked image as the new photo, with a blurred copy as the background;
        // type 101 sets it as the background drawable.
        if (type == EditImageActivity.PICK_PHOTO_TYPE) {
            try {
                activity.buildPreviewToast(
                        activity
                                .getResources()
                                .getString(R.string.save_preview_toast));
                // Only the first file is used; an empty list throws IndexOutOfBoundsException
                // here, which the catch below turns into closing the activity.
                File imageFile = imagesFiles.get(0);
                // Read only the image bounds, without decoding the pixels
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                // If the file can't be decoded, BitmapFactory leaves these at -1, and they then
                // only reach the logs below.
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;

                CrashReporter.logMessage(
                        String.format(
                                activity.getString(R.string.report_upload_dimensions),
                                imageWidth,
                                imageHeight));

                Log.d(
                        EditImageActivity.TAG,
                        "onCreate: "
                                + String.format(
                                activity.getString(R.string.report_upload_dimensions),
                                imageWidth,
                                imageHeight));

                GlideRequest<Bitmap> previewRequest = GlideApp.with(activity)
                        .asBitmap()
                        .load(imageFile);
                // Caching is off in memory and on disk, so each pick is read fresh from its file
                // and not served from an earlier pick's cache entry.
                previewRequest.skipMemoryCache(true);
                previewRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                previewRequest.listener(activity.createRequestListener()).into(activity.createTarget());


                GlideRequest<Drawable> backgroundRequest = GlideApp.with(activity)
                        .load(imageFile);
                // The same file is loaded again for the backdrop, blurred, and set without a
                // fade-in.
                backgroundRequest.dontAnimate();
                backgroundRequest.transform(new BlurTransformation(5, 5));
                backgroundRequest.skipMemoryCache(true);
                backgroundRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                backgroundRequest.into(activity.photoEditorView.getBackgroundView());


                activity.countEditAction();
            } catch (Exception e) {
                // Any failure on this path ends the editor, so the activity's progress indicator
                // is dismissed before it finishes.
                activity.dismissProgress();
                CrashReporter.logException(e);
                Toast.makeText(activity.getApplicationContext(), R.string.image_upload_problem_occur, Toast.LENGTH_LONG).show();

                activity.finish();
            }
        } else if (type == EditImageActivity.PICK_BACKGROUND_TYPE) {
            try {
                final String path = imagesFiles.get(0).getAbsolutePath();
                // If the file can't be decoded, Drawable.createFromPath returns null, and that
                // null is passed on as is.
                activity.photoEditor.setBackgroundImageDrawable(Drawable.createFromPath(path));
                activity.countEditAction();
            } catch (Exception e) {
                CrashReporter.logException(e);
                Toast.makeText(activity.getApplicationContext(), R.string.image_upload_problem_occur, Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }
    }
}
