package ja.burhanrashid52.photoeditor;

/**
 * A view that keeps a steady size while the editor is zoomed; k0_2 tells it each new zoom.
 */
public interface j0_2 {
    void a(float scale);

    void b();
}
