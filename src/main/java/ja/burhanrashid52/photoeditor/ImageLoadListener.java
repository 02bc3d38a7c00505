/*
 * Glide listener that places a sticker once its drawable is ready. A failure passes Glide's
 * exception, when there is one, to the editor's listener. Success adds the root view through the
 * editor method that option picks, then makes it the editor's focused view and tells the listener.
 * Both callbacks return false, so Glide still sets the drawable on its target.
 */
package ja.burhanrashid52.photoeditor;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Places a sticker from the app's drawables once Glide has loaded it: the editor adds it where the
 * option says (the centre unless face placement is on) and focuses it.
 */
class ImageLoadListener implements RequestListener<Drawable> {
    final PhotoEditor editor;
    /**
     * 0 is the centre and 1 to 5 pick the face-based placements, which are used only while
     * faceDetectionEnabled is on.
     */
    final int option;
    final View rootView;

    ImageLoadListener(PhotoEditor editor, int option, View rootView) {
        this.editor = editor;
        this.option = option;
        this.rootView = rootView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (editor.listener != null && e != null) editor.listener.onError(e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A root that already has a parent was placed by an earlier ready call and is left as it
        // is.
        if (rootView.getParent() != null) return false;
        editor.clearFocus();
        if (!editor.faceDetectionEnabled || option == 0) editor.addViewAtCenter(rootView, ViewType.IMAGE);
        else if (option == 1) editor.addViewAtMidpoint(rootView, ViewType.IMAGE);
        else if (option == 2) editor.addViewOnPointA(rootView, ViewType.IMAGE);
        else if (option == 3) editor.addViewBetweenPoints(rootView, ViewType.IMAGE);
        else if (option == 4) editor.addViewOnPointD(rootView, ViewType.IMAGE);
        else if (option == 5) editor.addViewScaledToPoints(rootView, ViewType.IMAGE);
        editor.currentView = rootView;
        rootView.setTag("Focused");
        if (editor.listener != null) editor.listener.onInFocusViewChangeListener(rootView);
        return false;
    }
}
