/*
 * A Glide target that hands the loaded photo bitmap to the editing activity twice: once as the
 * photo editor's source image, and once as the image of a new GPUImage that filters are rendered
 * from.
 */
package com.velrelia.emojieditor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Receives the loaded photo: it becomes the editor's source image and the image the filters are
 * applied to.
 */
class BitmapTarget extends CustomTarget<Bitmap> {
    final EditImageActivity activity;

    BitmapTarget(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        activity.photoEditor.setSourceBitmap(bitmap);
        // A new GPUImage on each load replaces any earlier one, so filters work on the latest
        // photo.
        activity.gpuImage = new GPUImage(activity);
        activity.gpuImage.setImage(bitmap);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
