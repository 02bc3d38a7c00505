package ja.burhanrashid52.photoeditor;

/**
 * The kinds of view the editor adds, as it reports them to its listener.
 */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
