/*
 * Glide target that turns a loaded sticker thumbnail into a styled dialog on MainActivity. It
 * reaches MainActivity through the StickerThumbnailLoader, DatabaseStickerLoader and InitTask
 * chain. The thumbnail becomes the dialog header, scaled with FIT_CENTER. The OK button calls the
 * supplied callback, which in the shown code is a DialogClickListener that closes the dialog.
 */
package com.velrelia.emojieditor;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;

class ThumbnailDialogTarget extends SimpleTarget<Drawable> {
    final StickerThumbnailLoader holder;
    final MaterialDialog.SingleButtonCallback callback;

    ThumbnailDialogTarget(StickerThumbnailLoader stickerThumbnailLoader, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        this.holder = stickerThumbnailLoader;
        this.callback = singleButtonCallback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        // The builder gets MainActivity itself as context, because a dialog needs an activity
        // window to attach to.
        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this.holder.owner.owner.mainActivity);
        builder.setTitle(R.string.sticker_dialog_title);
        builder.setDescription(R.string.sticker_dialog_content);
        builder.setPositiveText(R.string.button_ok);
        builder.onPositive(this.callback);
        builder.setHeaderScaleType(ImageView.ScaleType.FIT_CENTER);
        builder.setHeaderDrawable(drawable);
        // show() builds and shows the dialog; if the image fails to load, no dialog appears.
        builder.show();
    }
}
