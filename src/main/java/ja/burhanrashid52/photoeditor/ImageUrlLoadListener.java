package ja.burhanrashid52.photoeditor;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears the load of a sticker from a URL, which the editor has already placed: a failure goes to
 * the editor's listener.
 */
class ImageUrlLoadListener implements RequestListener<Drawable> {
    final PhotoEditor editor;

    ImageUrlLoadListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failure without an exception is not reported.
        if (editor.listener != null && e != null) editor.listener.onError(e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The view was placed before the load, so there is nothing to add here; false lets Glide
        // show the image.
        return false;
    }
}
