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

    void onAddView(ViewType viewType, int numberOfAddedViews);

    void onError(Exception exception);

    void onEditTextChange(View view,String text,int colorCode);

    void onRemoveView(int numberOfAddedViews);

    void onClear();

    void onStopViewChange(ViewType viewType);

    void onFaceDetected();

    void onStopEdit();

    void  onInFocusViewChangeListener(View view);
}
