package ja.burhanrashid52.photoeditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the zoom-steady views (item frames and corner handles): ZoomLayout reports each zoom
 * change here, and every registered view hears it. getZoom() is the current zoom.
 */
public final class ZoomRegistry {
    private static final List<ZoomSteadyView> views = new ArrayList<>();
    /**
     * Static, so it keeps the last zoom for as long as the process lives.
     */
    private static float scale = 1f;

    public static void register(ZoomSteadyView view) {
        views.add(view);
    }

    public static void unregister(ZoomSteadyView view) {
        views.remove(view);
    }

    public static float getZoom() {
        return scale;
    }

    static void setZoom(float zoom) {
        scale = zoom;
        // Iterates over a copy, so a view may register or unregister from inside onZoomChanged.
        for (ZoomSteadyView view : new ArrayList<>(views)) {
            view.onZoomChanged(zoom);
        }
    }
}
