/*
 * Runs an image-editing surface. Builder takes the child views of a PhotoEditorView, and the
 * editor adds text and image stickers to the parent RelativeLayout and passes brush settings on to
 * the brush view. Every added view goes into addedViews, and the new count is sent to the
 * OnPhotoEditorListener. currentView and the "Focused" tag mark the one selected sticker: addText
 * and addImageFromUrl set them, and clearFocus clears them. The placement methods read the face
 * points pointA to pointD and rotation, fall back to centring when a point they need is null, and
 * shrink new views as the parent's zoom rises. detectFacesInImage starts the face detection and
 * hands this editor to its listeners.
 */
package ja.burhanrashid52.photoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.UiThread;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionPoint;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BrushViewChangeListener so the constructor can register itself on the brush view,
 * forward stroke events and count strokes in addedViews.
 */
public class PhotoEditor implements BrushViewChangeListener {

    private static final String TAG = "PhotoEditor";

    private Context context;
    PhotoEditorView photoEditorView;
    private RelativeLayout parentLayout;
    private ImageView sourceView;
    private View overlayView;
    private View highlightView;
    private ImageView imageOverlayView;
    private ImageView backgroundView;
    private BrushDrawingView brushDrawingView;
    /**
     * Holds the views in the order they were added, and holds the brush view again on each
     * onViewAdd call. Its size is the count sent with onAddView and onRemoveView.
     */
    private List<View> addedViews;
    /**
     * Here it is only trimmed by onViewAdd and emptied by clearAllViews. removeCurrentView does
     * not push onto it.
     */
    private List<View> redoViews;
    /**
     * May be null, and every callback site checks it first. Each MultiTouchListener receives the
     * value at creation, so stickers made before setOnPhotoEditorListener keep the old value.
     */
    OnPhotoEditorListener listener;
    private boolean pinchTextScalable;
    private Typeface textTypeface;
    private Typeface emojiTypeface;
    private final LayoutInflater layoutInflater;
    private boolean clipSourceImage;

    /**
     * Gates detectFacesInImage and the placement switch in addImageFromUrl. addImage passes its
     * placement option on whatever this is set to.
     */
    boolean faceDetectionEnabled;
    private FirebaseVisionImage visionImage;
    /**
     * The focused child, also tagged "Focused". clearFocus and removeCurrentView reset it to null.
     */
    public View currentView;
    /**
     * Copied from Builder, which has already raised negative values to 0. It is handed to every
     * MultiTouchListener.
     */
    private int hitRadius;
    private FirebaseVisionFaceDetector detector;
    /**
     * Face landmark positions read by the placement methods. Each placement centres the view when
     * a point it needs is null.
     */
    FirebaseVisionPoint pointA, pointB, pointC, pointD;
    /**
     * Angle in degrees. The placement methods give the new view its negative through setRotation.
     */
    float rotation = 0.0f;
    private FirebaseVisionFaceDetectorOptions faceDetectorOptions;
    /**
     * Floor for the zoom-based scale: at or past maximum zoom the formula gives 0 or less, so
     * views keep 0.2 instead.
     */
    private float minScale = 0.2f; //0.2 times default scale
    private float lowerScaleBound = 0.4f; //0.4x - 40%
    private float upperScaleBound = 3f; //3x - 300%
    /**
     * Used by clearAllViews. It does nothing when there is no brush view.
     */
    private void clearBrushDrawing() {
        if (brushDrawingView != null) {
            brushDrawingView.clearAll();
        }
    }
    /**
     * Walks every child of parentLayout, not only addedViews. It clears each tag and, where a
     * child has them, removes the border background and hides the four corner handles. Then it
     * drops currentView and tells the listener that nothing is focused.
     */
    @UiThread
    final void clearFocus() {
        for (int u = 0; u < parentLayout.getChildCount(); u++) {
            final View vv = parentLayout.getChildAt(u);
            vv.setTag(null);
             FrameLayout frmBorder = vv.findViewById(R.id.frmBorder);
            if (frmBorder != null)
                frmBorder.setBackgroundResource(0);

            ImageView imgHandleTopLeft = vv.findViewById(R.id.imgHandleTopLeft);
            ImageView imgHandleTopRight = vv.findViewById(R.id.imgHandleTopRight);
            ImageView imgHandleBottomLeft = vv.findViewById(R.id.imgHandleBottomLeft);
            ImageView imgHandleBottomRight = vv.findViewById(R.id.imgHandleBottomRight);
            if (imgHandleTopLeft != null)
                imgHandleTopLeft.setVisibility(View.INVISIBLE);
            if (imgHandleTopRight != null)
                imgHandleTopRight.setVisibility(View.INVISIBLE);
            if (imgHandleBottomLeft != null)
                imgHandleBottomLeft.setVisibility(View.INVISIBLE);
            if (imgHandleBottomRight != null)
                imgHandleBottomRight.setVisibility(View.INVISIBLE);
        }
        currentView = null;
        if ( listener != null)
            listener.onInFocusViewChangeListener(null);

    } public boolean flipView() {
        // Mirrors the focused sticker by toggling rotationY between 0 and 180 on its image, or on
        // its text when it has no image child. A missing child makes findViewById return null,
        // which fails instanceof, so a view with neither is left as it is. Returns true whether or
        // not a view was focused.
        if (currentView != null) {
            if( currentView.findViewById(R.id.imgPhotoEditorImage) instanceof ImageView) {
                if( currentView.findViewById(R.id.imgPhotoEditorImage).getRotationY()==180)
                    currentView.findViewById(R.id.imgPhotoEditorImage).setRotationY(0);
                else
                    currentView.findViewById(R.id.imgPhotoEditorImage).setRotationY(180);
            } else if( currentView.findViewById(R.id.tvPhotoEditorText) instanceof TextView) {
                if( currentView.findViewById(R.id.tvPhotoEditorText).getRotationY()==180)
                    currentView.findViewById(R.id.tvPhotoEditorText).setRotationY(0);
                else
                    currentView.findViewById(R.id.tvPhotoEditorText).setRotationY(180);
            }
            // onStartEdit fires whenever a view is focused, even if neither child matched.
            if ( listener != null)
            listener.onStartEdit();
        }

        return true;
    }public boolean removeCurrentView() {
        // Detaches the focused view from addedViews and parentLayout and clears currentView, but
        // only when addedViews is non-empty; otherwise currentView stays set. Every path returns
        // true, so callers cannot tell whether anything was removed.
        if (currentView != null) {
            if (addedViews.size() > 0) {
                addedViews.remove(currentView);

                parentLayout.removeView(currentView);
                currentView = null;

                if ( listener != null){
                    // Sends the count after removal, e.g. 3 added views leave 2.
                    listener.onRemoveView(addedViews.size());
                    listener.onInFocusViewChangeListener(null);

                }
                return true;
            }
        }
        return true;
    }
    /**
     * Public route to clearFocus, which is package-private and final.
     */
    public void resetFocus() { clearFocus();    }
    /**
     * Brush start and stop events are forwarded as BRUSH_DRAWING view changes.
     */
    @Override
    public void onStartDrawing() {
        if (listener != null) listener.onStartViewChange(ViewType.BRUSH_DRAWING);
    }
    @Override
    public void onStopDrawing() { if (listener != null) listener.onStopViewChange(ViewType.BRUSH_DRAWING);  }

    /**
     * Each call adds the brush view to addedViews again, so the list can hold it several times.
     * Each call also discards the newest redo entry, if there is one.
     */
    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        if (redoViews.size() > 0)  redoViews.remove(redoViews.size() - 1);
        addedViews.add(brushDrawingView);
        if (listener != null) listener.onAddView(ViewType.BRUSH_DRAWING, addedViews.size());

    }
    /**
     * Straight-line distance, used for the span between B and C. For example, (0,0) to (30,40)
     * gives 50.
     */
    private double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
    }
    /**
     * Places the view with its top edge on pointA, rotated against the face and sized from the B–C
     * span. It centres instead when A, B or C is null.
     */
    final void addViewScaledToPoints(@NonNull View rootView, ViewType viewType) {
        float scaleFactor=1.0f;

        // Zoom compensation shared by every placement: scale = max(minScale, 1 - (zoom - 1) /
        // (maxZoom - 1)). If getMaxZoom returned 5 and the parent were at 3, this gives 1 - 2/4 =
        // 0.5. At zoom 1 it gives 1, and at zoom 5 it gives 0, which is raised to 0.2.
        scaleFactor = parentLayout.getScaleX();

        scaleFactor -= 1;

        scaleFactor = scaleFactor / (ZoomLayout.getMaxZoom() - 1);

        float scale= Math.max(minScale, (1 - scaleFactor));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // All three points are needed here. Otherwise a layout rule centres the view, and it keeps
        // its inflated size.
        if (pointA != null && pointB != null && pointC != null) {
            rootView.setRotation(-rotation);

            double distanceBC = distance(pointB.getX(), pointB.getY(), pointC.getX(), pointC.getY());

            ImageView imgPhotoEditorImage = rootView.findViewById(R.id.imgPhotoEditorImage);

            // The side grows with the B–C span but stops at 80% of the editor width. A span of 100
            // gives 350 + 250 = 600, which a 600-wide editor caps at 480.
            double targetSize = Math.min(350 + distanceBC * 2.5, (photoEditorView.getWidth() * 0.8));
            int targetImageSize = (int) targetSize;
            imgPhotoEditorImage.setLayoutParams(new FrameLayout.LayoutParams(targetImageSize, targetImageSize));

            // The top edge sits at A, and half the unscaled side centres the view horizontally on
            // A.
            rootView.setY(pointA.getY());
            rootView.setX((float) (pointA.getX() - (targetSize / 2)));

        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }

        // Scaling happens about the view's pivot, which defaults to its centre, so the position
        // set above is for the unscaled box.
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        // In the point branches the params carry no rule, so the view starts at the parent's
        // top-left and setX/setY move it from there.
        parentLayout.addView(rootView, params);
        addedViews.add(rootView);

        if (listener != null) {
            listener.onAddView(viewType, addedViews.size());
        }

    }final void addViewOnPointD(@NonNull View rootView, ViewType viewType) {
        // Places the view around pointD, rotated and sized like addViewScaledToPoints. It centres
        // instead when D, B or C is null.
        float scaleFactor=1.0f;

        scaleFactor = parentLayout.getScaleX();

        scaleFactor -= 1;

        scaleFactor = scaleFactor / (ZoomLayout.getMaxZoom() - 1);

        float scale= Math.max(minScale, (1 - scaleFactor));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (pointD == null || pointB == null || pointC == null) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }else{
            rootView.setY(pointD.getY() - 116);
            rootView.setX(pointD.getX()  - 175);

            rootView.setRotation(-rotation);

            double distanceBC = distance(pointB.getX(), pointB.getY(), pointC.getX(), pointC.getY());

            ImageView imgPhotoEditorImage = rootView.findViewById(R.id.imgPhotoEditorImage);

            double targetSize = 350 + distanceBC * 2.5;
            double clampedSize = Math.min(targetSize, (photoEditorView.getWidth() * 0.8));
            // the image and its position both use the clamped size
            int targetImageSize = (int) clampedSize;

            imgPhotoEditorImage.setLayoutParams(new FrameLayout.LayoutParams(targetImageSize, targetImageSize));
            // Centres the view horizontally on D, with D a third of the way down. A 480 side puts
            // x at D.x - 240 and y at D.y - 160.
            rootView.setY((float) (pointD.getY() - clampedSize / 3));
            rootView.setX((float) (pointD.getX() - clampedSize / 2));

        }

        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        parentLayout.addView(rootView, params);
        addedViews.add(rootView);

        if (listener != null) {
            listener.onAddView(viewType, addedViews.size());
        }

    }final void addViewBetweenPoints(@NonNull View rootView, ViewType viewType) {


        // Places the view centred over the midpoint of B and C, with its unscaled bottom edge on
        // that midpoint. It centres in the parent when B or C is null.
        float scaleFactor=1.0f;

        scaleFactor = parentLayout.getScaleX();

        scaleFactor -= 1;

        scaleFactor = scaleFactor / (ZoomLayout.getMaxZoom() - 1);

        float scale= Math.max(minScale, (1 - scaleFactor));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);

        if ( pointB == null ||  pointC == null) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }else {
            // Midpoint of B and C: (100,200) and (300,240) give (200,220).
            float wx = ( pointB.getX() +  pointC.getX()) / 2;
            float wy = ( pointB.getY() +  pointC.getY()) / 2;

            rootView.setRotation(-rotation);

            double distanceBC = distance(pointB.getX(), pointB.getY(), pointC.getX(), pointC.getY());

            double targetSize = Math.min(350 + distanceBC * 2.5, (photoEditorView.getWidth() * 0.8));
            int targetImageSize = (int) targetSize;

            ImageView imgPhotoEditorImage = rootView.findViewById(R.id.imgPhotoEditorImage);

            imgPhotoEditorImage.setLayoutParams(new FrameLayout.LayoutParams(targetImageSize, targetImageSize));

            rootView.setX((float) (wx - targetSize / 2));
            // Shifting up by the full side rests the box on the midpoint, where addViewAtMidpoint
            // shifts by only half.
            rootView.setY((float) (wy - targetSize));

        }
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        parentLayout.addView(rootView, params);
        addedViews.add(rootView);
        if (listener != null) {
            listener.onAddView(viewType, addedViews.size());
        }

    }final void addViewOnPointA(@NonNull View rootView, ViewType viewType) {

        // Needs only pointA and leaves the image at its own size. The 175 offsets are half of the
        // 350 by 350 size the image loads request, which centres such a square on A.
        float scaleFactor=1.0f;

        scaleFactor = parentLayout.getScaleX();

        scaleFactor -= 1;

        scaleFactor = scaleFactor / (ZoomLayout.getMaxZoom() - 1);

        float scale= Math.max(minScale, (1 - scaleFactor));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);

        if (pointA == null) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }else {
            rootView.setY(pointA.getY() - 175);
            rootView.setX(pointA.getX() - 175);
            rootView.setRotation(-rotation);
        }

        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        parentLayout.addView(rootView, params);
        addedViews.add(rootView);

        if (listener != null) {
            listener.onAddView(viewType, addedViews.size());
        }

    }
    /**
     * Glide fills the overlay image view asynchronously, so the call returns before the drawable
     * appears.
     */
    public void loadOverlayImage(int resId) {

        Glide.with(context).load(resId).into(imageOverlayView);

    }
    /**
     * Rotates the source and background images together so they stay aligned. Stickers in
     * parentLayout are not turned. The change is reported as onStopEdit.
     */
    public void setImageRotation(float rotation) {
        sourceView.setRotation(rotation);
        backgroundView.setRotation(rotation);
        if (listener != null)
            listener.onStopEdit();
    }
    public void setBackgroundImageDrawable(Drawable drawable) {
        backgroundView.setImageDrawable(drawable);
    }
    /**
     * Centres the resized, rotated view on the B–C midpoint; a 480 side puts it at the midpoint
     * minus 240 on each axis. It centres in the parent when B or C is null.
     */
    final void addViewAtMidpoint(@NonNull View rootView, ViewType viewType) {

        float scaleFactor=1.0f;

        scaleFactor = parentLayout.getScaleX();

        scaleFactor -= 1;

        scaleFactor = scaleFactor / (ZoomLayout.getMaxZoom() - 1);

        float scale= Math.max(minScale, (1 - scaleFactor));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);

        if ( pointB == null ||  pointC == null) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }else{
            float wx = ( pointB.getX() +  pointC.getX()) / 2;
            float wy = ( pointB.getY() +  pointC.getY()) / 2;

            rootView.setRotation(-rotation);
            double distanceBC = distance(pointB.getX(), pointB.getY(), pointC.getX(), pointC.getY());
            ImageView imgPhotoEditorImage = rootView.findViewById(R.id.imgPhotoEditorImage);
            double targetSize = Math.min(350 + distanceBC * 2.5, (photoEditorView.getWidth() * 0.8));
            int targetImageSize = (int) targetSize;
            imgPhotoEditorImage.setLayoutParams(new FrameLayout.LayoutParams(targetImageSize, targetImageSize));


            rootView.setX((float) (wx - targetSize / 2));
            rootView.setY((float) (wy - targetSize / 2));


        }
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        parentLayout.addView(rootView, params);
        addedViews.add(rootView);

        if (listener != null) {
            listener.onAddView(viewType, addedViews.size());
        }

    }
        /**
         * Glide fills backgroundView, which setImageRotation turns along with the source.
         */
        public void loadBackgroundImage(int resId) {
        Glide.with(context).load(resId).into(backgroundView);
    }
    /**
     * Maps a percentage to the 0–255 alpha range, truncating the result: 50 gives 127, and 100
     * gives 255.
     */
    public void setOpacity(@IntRange(from = 0, to = 100) int opacity) {
        if (brushDrawingView != null) {
            brushDrawingView.setOpacity((int) (((double) opacity / 100) * 255));
        }
    }
    /**
     * Takes every added view off parentLayout. Once a stroke exists, the brush view is among them,
     * so it is added back as the last child. Then both lists are emptied and the strokes are
     * cleared.
     */
    public void clearAllViews() {
        for (int i = 0; i < addedViews.size(); i++) {
            parentLayout.removeView(addedViews.get(i));
        }
        if (addedViews.contains(brushDrawingView)) {
            parentLayout.addView(brushDrawingView);
        }
        addedViews.clear();
        redoViews.clear();
        clearBrushDrawing();
    }
    /**
     * Does nothing unless face detection was enabled in Builder. The editor is rendered at its
     * measured size, so this must run after layout, because a zero width or height makes
     * Bitmap.createBitmap throw. Results arrive asynchronously through the Editor listeners, each
     * given this editor.
     */
    public void detectFacesInImage() {
        if (faceDetectionEnabled && photoEditorView != null) {

            // Draws the whole editor, stickers and strokes included, into a bitmap, so detection
            // sees what is on screen.
            Bitmap bitmap = Bitmap.createBitmap(photoEditorView.getMeasuredWidth(), photoEditorView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            photoEditorView.draw(canvas);

            if (bitmap != null) {

                visionImage = FirebaseVisionImage.fromBitmap(bitmap);
                // A detector is fetched on every call with the options built in the constructor.
                // The success, complete and failure listeners each receive this editor.
                detector = FirebaseVision.getInstance().getVisionFaceDetector(faceDetectorOptions);
                detector.detectInImage(visionImage)
                        .addOnSuccessListener(new EditorSuccessListener(this))
                        .addOnCompleteListener(new EditorCompleteListener(this))
                        .addOnFailureListener(new EditorFailureListener(this));
            }
        }
    }
    /**
     * Returns false, not null, when there is no brush view.
     */
    public Boolean isBrushDrawingMode() {
        return (brushDrawingView != null && brushDrawingView.getBrushDrawingMode());
    }
    public void setBrushColor(@ColorInt int color) {
        if (brushDrawingView != null) {
            brushDrawingView.setBrushColor(color);
        }
    }
    public void brushEraser() {
        if (brushDrawingView != null) {
            brushDrawingView.brushEraser();
        }
    }
    public void setBrushSize(float size) {
        if (brushDrawingView != null) {
            brushDrawingView.setBrushSize(size);
        }
    }
    /**
     * Turns brushing off first, so brushDrawingView must be non-null here, unlike in the guarded
     * brush setters. The text is sized 80, and a non-null typeface argument replaces any typeface
     * set by createView. The view is always placed with addViewAtCenter after clearFocus, and it
     * becomes the focused view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addText(@Nullable Typeface typeface, String text, @ColorInt int colorCodeTextView) {

        brushDrawingView.setBrushDrawingMode(false);
        final View textRootView = createView(ViewType.TEXT);

        final TextView textInputTv = textRootView.findViewById(R.id.tvPhotoEditorText);
        FrameLayout frmBorder = textRootView.findViewById(R.id.frmBorder);
        ImageView imgHandleTopLeft = textRootView.findViewById(R.id.imgHandleTopLeft);
        ImageView imgHandleTopRight = textRootView.findViewById(R.id.imgHandleTopRight);
        ImageView imgHandleBottomLeft = textRootView.findViewById(R.id.imgHandleBottomLeft);

        ImageView imgHandleBottomRight = textRootView.findViewById(R.id.imgHandleBottomRight);


        textInputTv.setText(text);
        textInputTv.setTextColor(colorCodeTextView);
        textInputTv.setTextSize(80);
         if (typeface != null) {
            textInputTv.setTypeface(typeface);
        }

         // Each sticker gets its own MultiTouchListener, bound to its four handles, the editor
         // views and the current listener. The gesture callback also receives this editor, the
         // border and the text view.
         MultiTouchListener multiTouchListener = new MultiTouchListener(overlayView, highlightView, parentLayout, sourceView,pinchTextScalable,clipSourceImage, hitRadius,listener,imgHandleTopLeft,imgHandleTopRight,imgHandleBottomLeft,imgHandleBottomRight,photoEditorView,textRootView);

         multiTouchListener.setOnGestureControl(new TextGestureCallback(this, frmBorder,imgHandleTopLeft,imgHandleTopRight,imgHandleBottomLeft,imgHandleBottomRight,textRootView,textInputTv));
        textRootView.setOnTouchListener(multiTouchListener);
        // Clearing focus first leaves the new text as the only focused child.
        clearFocus();
        addViewAtCenter(textRootView, ViewType.TEXT);

        currentView = textRootView;
        // The tag mirrors currentView, and clearFocus resets it on every child.
        currentView.setTag("Focused");

        if (listener != null)
            listener.onInFocusViewChangeListener(textRootView);
    }
    /**
     * Offsets the view by the parent's pan divided by its zoom, then corrects by (scale - 1) ×
     * 175. With translation (-200, -100), zoom 2 and scale 0.5, this gives x = 100 - 87.5 = 12.5
     * and y = 50 - 87.5 = -37.5.
     */
    void addViewAtCenter(@NonNull View rootView, ViewType viewType) {

        float scaleFactor=1.0f;

        scaleFactor = parentLayout.getScaleX();

        scaleFactor -= 1;

        scaleFactor = scaleFactor / (ZoomLayout.getMaxZoom() - 1);

        float scale= Math.max(minScale, (1 - scaleFactor));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        float xAdd = -parentLayout.getTranslationX();
        xAdd = xAdd / parentLayout.getScaleX();

        float yAdd = -parentLayout.getTranslationY();
        yAdd = yAdd / parentLayout.getScaleY();
        float imageSize=175;
        xAdd += (scale - 1) * imageSize;
        yAdd += (scale - 1 ) * imageSize;

        // Uses translation instead of a layout rule, so the offset is measured from the parent's
        // top-left corner.
        rootView.setTranslationX(xAdd);
        rootView.setTranslationY(yAdd);

        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        parentLayout.addView(rootView, params);
        addedViews.add(rootView);

        if (listener != null) {
            listener.onAddView(viewType, addedViews.size());
        }

    }
    /**
     * Inflates without a parent, so the params passed to addView decide the layout. A ViewType
     * with no case here, such as BRUSH_DRAWING, returns null.
     */
    private View createView(ViewType viewType) {
        View view = null;
        switch (viewType) {
            case IMAGE:

                view = layoutInflater.inflate(R.layout.view_photo_editor_image, null);
                break;

            case TEXT:

                view = layoutInflater.inflate(R.layout.view_photo_editor_text, null);
                TextView txtText = view.findViewById(R.id.tvPhotoEditorText);
                // Text is centred only when a text typeface has been configured.
                if (txtText != null && textTypeface != null) {
                    txtText.setGravity(Gravity.CENTER);
                    if (emojiTypeface != null) {
                        txtText.setTypeface(textTypeface);
                    }
                }
                break;

            case EMOJI:

                view = layoutInflater.inflate(R.layout.view_photo_editor_text, null);
                TextView txtEmoji = view.findViewById(R.id.tvPhotoEditorText);
                if (txtEmoji != null) {
                    if (emojiTypeface != null) {
                        txtEmoji.setTypeface(emojiTypeface);
                    }
                    txtEmoji.setGravity(Gravity.CENTER);
                    // Emoji text is centred and drawn with a software layer.
                    txtEmoji.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                break;
        }
        return view;
    }
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        if (brushDrawingView != null) {
            brushDrawingView.setBrushDrawingMode(brushDrawingMode);
        }
    }
    /**
     * @param imagePath path from where image is to be saved.
     */
    @Deprecated
    @SuppressLint("StaticFieldLeak")
    @RequiresPermission(allOf = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void saveImage(@NonNull String imagePath, @NonNull OnSaveListener onSaveListener) {
        Log.d(TAG, "Image Path: " + imagePath);
        // SaveImageTask receives this editor, the path and the callback, and execute() starts it.
        SaveImageTask stw = new SaveImageTask(this, imagePath, onSaveListener);
        stw.execute();
    }
    /**
     * Only stickers created after this call see the new listener, because each MultiTouchListener
     * keeps the one it was given. The editor's own callbacks read the field each time.
     */
    public void setOnPhotoEditorListener(@NonNull OnPhotoEditorListener onPhotoEditorListener) {
        this.listener = onPhotoEditorListener;
    }
    /**
     * Copies the Builder's views and settings, then registers itself as the brush listener and
     * gives sourceView an EditorTouchListener. Both views must be non-null. The lists exist before
     * any callback can add to them.
     */
    private PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.photoEditorView = builder.photoEditorView;
        this.parentLayout = builder.parentLayout;
        this.sourceView = builder.sourceView;
        this.overlayView = builder.overlayView;
        this.highlightView = builder.highlightView;
        this.imageOverlayView = builder.imageOverlayView;
        this.backgroundView = builder.backgroundView;
        this.brushDrawingView = builder.brushDrawingView;
        this.pinchTextScalable = builder.pinchTextScalable;
        this.clipSourceImage = builder.clipSourceImage;
        this.hitRadius = builder.hitRadius;
        this.faceDetectionEnabled = builder.faceDetectionEnabled;
        this.textTypeface = builder.textTypeface;
        this.emojiTypeface = builder.emojiTypeface;

        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        brushDrawingView.setBrushViewChangeListener(this);

        addedViews = new ArrayList<>();
        redoViews = new ArrayList<>();


        sourceView.setOnTouchListener(new EditorTouchListener(this));

        // Detector options are built once here and reused by every detectFacesInImage call.
        FirebaseVisionFaceDetectorOptions.Builder faceDetectorOptionsBuilder = new FirebaseVisionFaceDetectorOptions.Builder();
        faceDetectorOptionsBuilder.setLandmarkMode(2);
        faceDetectorOptionsBuilder.setClassificationMode(2);
        faceDetectorOptionsBuilder.setPerformanceMode(1);
        faceDetectorOptionsBuilder.setMinFaceSize(0.1f);

        faceDetectorOptions = faceDetectorOptionsBuilder.build();
    }
    /**
     * Builds an image sticker like addImageFromUrl but neither adds nor focuses it here. The
     * placement option and root view go to ImageLoadListener, which Glide notifies when the 350 by
     * 350 load ends.
     */
    public void addImage(int resourceImage, int placementOption) {

        brushDrawingView.setBrushDrawingMode(false);
        final View imageRootView = createView(ViewType.IMAGE);

        final ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditorImage);
        FrameLayout frmBorder = imageRootView.findViewById(R.id.frmBorder);
        ImageView imgHandleTopLeft = imageRootView.findViewById(R.id.imgHandleTopLeft);
        ImageView imgHandleTopRight = imageRootView.findViewById(R.id.imgHandleTopRight);
        ImageView imgHandleBottomLeft = imageRootView.findViewById(R.id.imgHandleBottomLeft);
        ImageView imgHandleBottomRight = imageRootView.findViewById(R.id.imgHandleBottomRight);

        MultiTouchListener multiTouchListener = new MultiTouchListener(overlayView,highlightView, parentLayout, sourceView, pinchTextScalable, clipSourceImage, hitRadius, listener,imgHandleTopLeft,imgHandleTopRight,imgHandleBottomLeft,imgHandleBottomRight,photoEditorView,imageRootView);
        multiTouchListener.setOnGestureControl(new ImageResourceGestureCallback(this, frmBorder,imgHandleTopLeft,imgHandleTopRight,imgHandleBottomLeft,imgHandleBottomRight,imageRootView));
        imageRootView.setOnTouchListener(multiTouchListener);

        ImageLoadListener imageLoadListener = new ImageLoadListener(this, placementOption, imageRootView);
        Glide.with(context).load(resourceImage).apply(new RequestOptions().override(350, 350)).listener(imageLoadListener).into(imageView);

    }
    /**
     * Adds and focuses the sticker before its image arrives. Until the URL loads, the placeholder
     * drawable fills it as a thumbnail.
     */
    public void addImageFromUrl(String imageURL, int placementOption) {
        brushDrawingView.setBrushDrawingMode(false);
        final View imageRootView = createView(ViewType.IMAGE);
        final ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditorImage);
        FrameLayout frmBorder = imageRootView.findViewById(R.id.frmBorder);

        ImageView imgHandleTopLeft = imageRootView.findViewById(R.id.imgHandleTopLeft);
        ImageView imgHandleTopRight = imageRootView.findViewById(R.id.imgHandleTopRight);
        ImageView imgHandleBottomLeft = imageRootView.findViewById(R.id.imgHandleBottomLeft);
        ImageView imgHandleBottomRight = imageRootView.findViewById(R.id.imgHandleBottomRight);

        MultiTouchListener multiTouchListener = new MultiTouchListener(overlayView,highlightView, parentLayout, sourceView, pinchTextScalable, clipSourceImage, hitRadius, listener,imgHandleTopLeft,imgHandleTopRight,imgHandleBottomLeft,imgHandleBottomRight,photoEditorView,imageRootView);
        multiTouchListener.setOnGestureControl(new ImageUrlGestureCallback(this, frmBorder,imgHandleTopLeft,imgHandleTopRight,imgHandleBottomLeft,imgHandleBottomRight,imageRootView));

        imageRootView.setOnTouchListener(multiTouchListener);

        ImageUrlLoadListener imageLoadListener = new ImageUrlLoadListener(this);

        // Clearing focus first makes the new image the only focused child.
        clearFocus();

        // The option picks the placement only when face detection is on: 0 centre, 1 midpoint, 2
        // pointA, 3 above the midpoint, 4 pointD, 5 scaled to points. Any other value adds no
        // view, yet the view is still focused below.
        if (faceDetectionEnabled) {
            switch (placementOption) {

                case 0:
                    addViewAtCenter(imageRootView, ViewType.IMAGE);

                    break;

                case 1:
                    addViewAtMidpoint(imageRootView, ViewType.IMAGE);

                    break;

                case 2:
                    addViewOnPointA(imageRootView, ViewType.IMAGE);

                    break;

                case 3:
                    addViewBetweenPoints(imageRootView, ViewType.IMAGE);

                    break;
                case 4:
                      addViewOnPointD(imageRootView, ViewType.IMAGE);

                    break;
                case 5:
                        addViewScaledToPoints(imageRootView, ViewType.IMAGE);
                    break;

            }

        }else {
            addViewAtCenter(imageRootView, ViewType.IMAGE);
        }


        currentView = imageRootView;
        currentView.setTag("Focused");
        if (listener != null)
            listener.onInFocusViewChangeListener(imageRootView);



        // The URL and the placeholder are both requested at 350 by 350, the size the placement
        // offsets assume.
        Glide.with(context)
                .load(imageURL)
                .apply(new RequestOptions().override(350,350))
                .thumbnail(Glide.with(context).load(R.drawable.loading_placeholder).apply(new RequestOptions().override(350,350)))
                .listener(imageLoadListener)
                .into(imageView);


    }
    /**
     * Pulls every child view from photoEditorView, so it must be non-null. Defaults are pinch
     * scaling on, clipping off, hitRadius 0 and face detection off.
     */
    public static class Builder {
        private Context context;
        private PhotoEditorView photoEditorView;
        private RelativeLayout parentLayout;
        private ImageView sourceView;
        private ImageView imageOverlayView;
        private ImageView backgroundView;
        private View overlayView;
        private View highlightView;

        private BrushDrawingView brushDrawingView;
        private boolean pinchTextScalable = true;
        private Typeface textTypeface;
        private Typeface emojiTypeface;
        private boolean clipSourceImage = false;
        private int hitRadius = 0;
        private boolean faceDetectionEnabled = false;

        /**
         * Pulls the layout, source, overlay, background and brush views from photoEditorView once.
         * Views swapped in later are not seen.
         */
        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.photoEditorView = photoEditorView;
            this.parentLayout = photoEditorView.getParentLayout();
            this.sourceView = photoEditorView.getSource();
            this.imageOverlayView = photoEditorView.getImageOverlayView();
            this.backgroundView = photoEditorView.getBackgroundView();
            this.brushDrawingView = photoEditorView.getBrushDrawingView();

        }
        public PhotoEditor.Builder setClipSourceImage(boolean clip_source) {

            clipSourceImage = clip_source;

            return this;

        }
        public PhotoEditor.Builder setFaceDetectionEnabled(boolean face_detection) {

            faceDetectionEnabled = face_detection;

            return this;

        }
        public PhotoEditor.Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }
        /**
         * Negative radii are stored as 0.
         */
        public Builder setHitRadius(int hitRadius) {

            hitRadius = hitRadius < 0 ? 0 : hitRadius;
            this.hitRadius = hitRadius;
            return this;

        }
        /**
         * Each call makes a new editor that registers itself on the same brush and source views.
         */
        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
    /**
     * Each call adds another global layout listener carrying this editor. Such listeners fire
     * after layout, when the editor has a measured size.
     */
    public void setSourceBitmap(Bitmap sourceBitmap) {
        sourceView.setImageBitmap(sourceBitmap);
        final ViewTreeObserver viewTreeObserver =  photoEditorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new EditorLayoutListener(this));
    }
    /**
     * Callbacks for saveImage: the saved path on success, or the exception on failure.
     */
    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);
        void onFailure(@NonNull Exception exception);
    }


}
