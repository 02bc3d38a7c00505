package ja.burhanrashid52.photoeditor;

import android.view.View;

/**
 * <h3>OnPhotoEditorListener</h3>
 * <p>
 * OnPhotoEditorListener Interface implement that requires
 * methods for know what you did in {@link PhotoEditor}
 * </p>
 */
public interface OnPhotoEditorListener {

    void onStartEdit();

    /**
     * MultiTouchListener reports TEXT, EMOJI or IMAGE here, depending on the touched view and
     * whether a handle listener is set.
     */
    void onStartViewChange(ViewType viewType);

    void onAddView(ViewType emoji, int numberOfAddedViews);

    void onError(Exception exception);

    void onEditTextChange(View view,String text,int position);

    void onSelectionChanged(int heightOffset);

    void onClear();

    void onStopViewChange(ViewType emoji);

    void onLoadComplete();

    void onStopEdit();

    void  onInFocusViewChangeListener(View view);
}
