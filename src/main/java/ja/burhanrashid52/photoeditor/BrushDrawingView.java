/*
 * Records each stroke as a Path paired with a copy of the brush Paint as it stood when the stroke
 * began, and redraws every stroke in order on each onDraw. Setting changes touch only brushPaint,
 * so they affect later strokes and never earlier ones. A touch-down starts a new path and tells
 * the listener that drawing began; moves extend the last path; touch-up tells the listener that
 * drawing stopped and passes it this view. clearAll drops every stroke.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing surface over the photo. In brush mode a finger draws a stroke in the brush's colour,
 * size and opacity, or erases with the eraser; out of it, touches pass to the views below.
 */
public class BrushDrawingView extends View {
    /**
     * paths and paints are parallel lists, and index i of each makes one stroke, so they grow and
     * clear together.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Opacity is kept apart from the paint so that setBrushColor can apply it again after
     * setColor, which resets alpha from the colour.
     */
    private int opacity = 255;
    private boolean brushDrawMode;
    private BrushViewChangeListener listener;

    public BrushDrawingView(Context context) {
        super(context);
        // The eraser clears pixels of this view's own layer only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(25);
        brushPaint.setColor(Color.BLACK);
    }

    void setBrushViewChangeListener(BrushViewChangeListener listener) {
        this.listener = listener;
    }

    void setBrushDrawingMode(boolean brushDrawMode) {
        this.brushDrawMode = brushDrawMode;
    }

    boolean getBrushDrawingMode() {
        return brushDrawMode;
    }

    void setBrushColor(int color) {
        // Picking a colour leaves eraser mode.
        brushPaint.setXfermode(null);
        brushPaint.setColor(color);
        brushPaint.setAlpha(opacity);
    }

    void setBrushSize(float size) {
        brushPaint.setStrokeWidth(size);
    }

    void setOpacity(int opacity) {
        this.opacity = opacity;
        brushPaint.setAlpha(opacity);
    }

    void brushEraser() {
        // CLEAR wipes the pixels under the stroke instead of painting them.
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void clearAll() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawMode) return false;
        Path path = paths.isEmpty() ? null : paths.get(paths.size() - 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                // This is a copy, so later brush changes leave this stroke's look as it was.
                paints.add(new Paint(brushPaint));
                if (listener != null) listener.onStartDrawing();
                break;
            case MotionEvent.ACTION_MOVE:
                // The path is null only if a move arrives before any stroke exists.
                if (path != null) path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onStopDrawing();
                    listener.onViewAdd(this);
                }
                break;
        }
        invalidate();
        return true;
    }
}
