package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editor's view, back to front: the background (the blurred photo or a chosen image), the
 * zoomable layout with the photo, the brush surface and the added items, and the frame overlay.
 */
public class PhotoEditorView extends RelativeLayout {
    private final ImageView backgroundView;
    private final RelativeLayout parentLayout;
    private final ImageView source;
    private final BrushDrawingView brushDrawingView;
    private final ImageView imageOverlayView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it draws behind everything; CENTER_CROP fills the whole view.
        addView(backgroundView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        parentLayout = new RelativeLayout(context);
        source = new ImageView(context);
        parentLayout.addView(source, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        brushDrawingView = new BrushDrawingView(context);
        // Added after the photo, so strokes draw over it and the brush gets touches before the
        // photo.
        parentLayout.addView(brushDrawingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ZoomLayout zoomLayout = new ZoomLayout(context);
        // Only parentLayout zooms, so the photo, the strokes and the items scale together while
        // the background and the overlay keep their size.
        zoomLayout.addView(parentLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(zoomLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        imageOverlayView = new ImageView(context);
        imageOverlayView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added last, so the frame overlay draws over the zoomed content; FIT_XY stretches it to
        // the view.
        addView(imageOverlayView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public ImageView getBackgroundView() {
        return backgroundView;
    }

    public RelativeLayout getParentLayout() {
        return parentLayout;
    }

    public ImageView getSource() {
        return source;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public ImageView getImageOverlayView() {
        return imageOverlayView;
    }

    /**
     * Redraws the photo after its bitmap was replaced (a filter was applied).
     */
    public void refreshSource() {
        source.invalidate();
    }
}
