package ja.burhanrashid52.photoeditor;

/**
 * A view that keeps a steady size while the editor is zoomed; ZoomRegistry tells it each new zoom.
 */
public interface ZoomSteadyView {
    /**
     * Receives the new zoom, between 1 and ZoomLayout.getMaxZoom().
     */
    void onZoomChanged(float scale);

    void b();
}
