/*
 * Glide target that puts a loaded Drawable into the given ImageView and sets FIT_XY, which
 * stretches the image to the view's bounds without keeping its aspect ratio. Only success is
 * handled, so a failed load leaves the view unchanged.
 */
package com.velrelia.emojieditor;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class StickerImageTarget extends SimpleTarget<Drawable> {
    final EditImageActivity activity;
    final ImageView imageView;

    StickerImageTarget(EditImageActivity editImageActivity, ImageView imageView) {
        this.activity = editImageActivity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        this.imageView.setImageDrawable(drawable);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
