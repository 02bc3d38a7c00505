package ja.burhanrashid52.photoeditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the zoom-steady views (item frames and corner handles): ZoomLayout reports each zoom
 * change here, and every registered view hears it. b() is the current zoom.
 */
public final class k0_2 {
    public static final k0_2 a = new k0_2();
    private static final List<j0_2> views = new ArrayList<>();
    private static float scale = 1f;

    public static void a(j0_2 view) {
        views.add(view);
    }

    public static void e(j0_2 view) {
        views.remove(view);
    }

    public static float b() {
        return scale;
    }

    static void c(float zoom) {
        scale = zoom;
        for (j0_2 view : new ArrayList<>(views)) {
            view.a(zoom);
        }
    }
}
