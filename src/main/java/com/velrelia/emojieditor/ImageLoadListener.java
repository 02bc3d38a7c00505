package com.velrelia.emojieditor;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears the load of the photo being edited: a photo that cannot be read ends in the file_not_found
 * toast and closes the screen; a loaded one goes on to BitmapTarget.
 */
class ImageLoadListener implements RequestListener<Bitmap> {
    final EditImageActivity activity;

    ImageLoadListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // The progress indicator is dismissed before the toast is shown and the screen closes.
        activity.dismissProgress();
        // Glide may pass a null exception; in that case an exception naming the model is logged
        // instead.
        CrashReporter.logException(e != null ? e : new Exception("Unable to load " + model));
        Toast.makeText(activity.getApplicationContext(), R.string.file_not_found, Toast.LENGTH_LONG).show();
        activity.finish();
        // False lets Glide also report the failure to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide deliver the bitmap to the target as usual.
        return false;
    }
}
