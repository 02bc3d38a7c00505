package ja.burhanrashid52.photoeditor;

/**
 * What BrushDrawingView tells the editor about each stroke.
 */
interface BrushViewChangeListener {
    /**
     * Called at the end of each stroke, right after onStopDrawing.
     */
    void onViewAdd(BrushDrawingView brushDrawingView);

    void onStartDrawing();

    void onStopDrawing();
}
