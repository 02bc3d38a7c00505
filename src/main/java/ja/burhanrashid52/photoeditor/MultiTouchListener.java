package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This listener class handles various multi-touch and single-touch gestures for a view.
 * It provides functionalities for:
 * <ul>
 *     <li><b>Translating (moving):</b> Dragging the view around the screen.</li>
 *     <li><b>Scaling:</b> Resizing the view using a pinch gesture.</li>
 *     <li><b>Rotating:</b> Rotating the view using a gesture starting from a corner handle.</li>
 * </ul>
 * It also manages the visibility of editing handles and notifies a {@link OnPhotoEditorListener}
 * about the start and end of various view manipulations.
 */
class MultiTouchListener implements View.OnTouchListener {
    // --- Gesture Control Flags ---
    private boolean rotateEnabled = true;
    /**
     * The three enabled flags are never changed by this class, so every gesture starts enabled.
     */
    private boolean translateEnabled = true;
    private boolean scaleEnabled = true;

    // --- Zoom and State Variables ---
    private float minScale = 0.1f;
    /**
     * Lower scale bound at container zoom 1. It shrinks linearly toward 0 as the container zooms
     * in, and minScale sets its floor.
     */
    private float zoomMinScale = 0.4f;
    private float maxScale = 3.0f;
    /**
     * INVALID_POINTER_ID means no finger is tracked. It is set on a drag's ACTION_DOWN and cleared
     * on ACTION_UP and ACTION_CANCEL.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    // --- Configuration ---
    private boolean allowScaleStart;
    private boolean skipTransparentTouches;
    /**
     * Recomputed in isTouchOnImage from hitRadiusBase and the view's scale, before isOpaqueAround
     * reads it.
     */
    private int hitRadius; // The touch radius for checking transparent pixels.
    private int hitRadiusBase;

    // --- Touch State ---
    private int[] screenLocation = new int[2];
    private boolean isRotatingMode = false; // True if a rotation/resize from a corner handle is in progress.
    private boolean isDragging = false;     // True if a drag is in progress.

    // --- Gesture Detectors ---
    private TwoFingerGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    // --- View References ---
    private GestureCallback gestureListener;
    private HandleTouchCallback selectListener; // Listener for handle touches.
    private View primaryHandle;
    private View secondaryHandle;
    private View topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle; // Corner handles for rotation.
    private RelativeLayout container;
    private ImageView imageView;
    private Rect viewBounds;
    private OnPhotoEditorListener editorListener;
    private View extraView;
    private View targetView; // The view that is being transformed.
    /**
     * Captured on a corner-handle ACTION_DOWN. The centre is in the target's layout coordinates,
     * and the sizes include the container zoom.
     */
    private float centerX, centerY, scaledWidth, scaledHeight;

    // --- Multi-touch State Variables ---
    private float startZoom;
    private float anchorX, anchorY;
    private float initialDistance, initialAngle, initialScale, initialRotation;
    private float cornerX, cornerY;
    private float downX, downY;         // Touch coordinates relative to the view's top-left corner.
    private float downRawX, downRawY;   // Touch coordinates relative to the screen.

    /**
     * Constructor to initialize the listener with necessary UI components and configurations.
     */
    MultiTouchListener(@Nullable View primaryHandle, View secondaryHandle, RelativeLayout container,
                       ImageView imgPhotoEditorImage, boolean allowScaleStart,
                       boolean skipTransparentTouches, int hitRadiusBase, OnPhotoEditorListener listener,
                       @Nullable View topLeft,
                       @Nullable View topRight,
                       @Nullable View bottomLeft,
                       @Nullable View bottomRight,
                       View extraView, View view) {
        this.allowScaleStart = allowScaleStart;
        this.skipTransparentTouches = skipTransparentTouches;
        this.hitRadiusBase = hitRadiusBase;
        this.scaleDetector = new TwoFingerGestureDetector(new ScaleGestureHandler());
        this.gestureDetector = new GestureDetector(new GestureListener());
        this.primaryHandle = primaryHandle;
        this.secondaryHandle = secondaryHandle;
        this.container = container;
        this.imageView = imgPhotoEditorImage;
        this.editorListener = listener;
        if (primaryHandle != null) {
            // viewBounds is scratch space for isPointInView, which overwrites it before reading,
            // so this initial rectangle is never compared against.
            this.viewBounds = new Rect(primaryHandle.getLeft(), primaryHandle.getTop(),
                    primaryHandle.getRight(), primaryHandle.getBottom());
        } else {
            this.viewBounds = new Rect(0, 0, 0, 0);
        }
        this.topLeftHandle = topLeft;
        this.topRightHandle = topRight;
        this.bottomLeftHandle = bottomLeft;
        this.bottomRightHandle = bottomRight;
        this.extraView = extraView;
        this.targetView = view;
        if (this.topLeftHandle != null) this.topLeftHandle.setDrawingCacheEnabled(true);
        if (this.topRightHandle != null) this.topRightHandle.setDrawingCacheEnabled(true);
        if (this.bottomLeftHandle != null) this.bottomLeftHandle.setDrawingCacheEnabled(true);
        if (this.bottomRightHandle != null) this.bottomRightHandle.setDrawingCacheEnabled(true);
    }

    /**
     * Handles all touch events for the view.
     *
     * @param view  The view being touched.
     * @param event The motion event.
     * @return true if the event was handled, false otherwise.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pass all events to the gesture detectors first.
        scaleDetector.onTouchEvent(view, event);
        gestureDetector.onTouchEvent(event);

        // If translation is disabled, do not process further.
        if (!translateEnabled) {
            // The detectors were already fed above, so pinch, tap, fling and long press keep
            // working while translation is off.
            return true;
        }

        int action = event.getAction();
        // Raw screen coordinates, used on ACTION_UP where handle bounds are compared in screen
        // space.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // Get the hit rects for the main view border and corner handles.
        Rect rect = new Rect();
        // frmBorder is a child of the touched view, so its hit rect and event.getX/getY share the
        // view's local coordinates. Every view using this listener must contain it.
        View viewById = view.findViewById(R.id.frmBorder);
        viewById.getHitRect(rect);

        Rect rect1 = new Rect();
        if (topLeftHandle != null) topLeftHandle.getHitRect(rect1);

        Rect rect2 = new Rect();
        if (topRightHandle != null) topRightHandle.getHitRect(rect2);

        Rect rect3 = new Rect();
        if (bottomLeftHandle != null) bottomLeftHandle.getHitRect(rect3);

        Rect rect4 = new Rect();
        if (bottomRightHandle != null) bottomRightHandle.getHitRect(rect4);

        // The AND with action leaves getActionMasked() unchanged, because the masked value only
        // holds bits already in action. Pointer-index bits are dropped.
        switch (event.getActionMasked() & action) {
            case MotionEvent.ACTION_DOWN: { // First finger down.
                // Check if the touch is within the view's border to start dragging.
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    Log.d("MultiTouchListener", "onTouch: " + view.toString());
                    // If transparent pixels should be skipped, check if the touch is on a valid part of the image.
                    if (skipTransparentTouches && hasBitmapImage(view) &&
                            view.getTag() == null &&
                            !isTouchOnImage(view, event)) {
                        // Returning false leaves this ACTION_DOWN unconsumed, and no drag state is
                        // set.
                        return false;
                    }

                    isDragging = true;
                    downX = event.getX();
                    downY = event.getY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // Tracking the id rather than the index keeps MOVE on the same finger when
                    // other pointers come and go.
                    activePointerId = event.getPointerId(0);
                    if (primaryHandle != null) primaryHandle.setVisibility(View.VISIBLE);
                    if (secondaryHandle != null) secondaryHandle.setVisibility(View.VISIBLE);
                    view.bringToFront(); // Bring the moved view to the front.
                    notifyViewFocusChange(view, true);
                }
                // Check if the touch is on any of the corner handles to start rotation/resize.
                else if (rect1.contains((int) event.getX(), (int) event.getY()) ||
                        rect2.contains((int) event.getX(), (int) event.getY()) ||
                        rect3.contains((int) event.getX(), (int) event.getY()) ||
                        rect4.contains((int) event.getX(), (int) event.getY())) {

                    // Only start when the touched pixel of the target view's drawing is white.
                    targetView.setDrawingCacheEnabled(true);
                    // The cache is copied before it is disabled, since disabling it may release
                    // the cached bitmap.
                    Bitmap drawingCache = Bitmap.createBitmap(targetView.getDrawingCache());
                    targetView.setDrawingCacheEnabled(false);
                    // Any colour under the finger other than opaque white, including transparent,
                    // leaves rotation off and returns false.
                    if (drawingCache.getPixel((int) event.getX(), (int) event.getY()) != Color.WHITE)
                        return isRotatingMode = false;

                    isRotatingMode = true;

                    // Record the zoom, center and scaled size of the target view.
                    startZoom = container.getScaleX();
                    centerX = (targetView.getLeft() + targetView.getRight()) / 2f;
                    centerY = (targetView.getTop() + targetView.getBottom()) / 2f;
                    scaledHeight = targetView.getHeight() * startZoom;
                    scaledWidth = targetView.getWidth() * startZoom;

                    // Hide the other three corner handles and compute the touched corner's position.
                    if (topLeftHandle != null && rect1.contains((int) event.getX(), (int) event.getY())) {
                        if (topRightHandle != null) topRightHandle.setVisibility(View.INVISIBLE);
                        if (bottomLeftHandle != null) bottomLeftHandle.setVisibility(View.INVISIBLE);
                        if (bottomRightHandle != null) bottomRightHandle.setVisibility(View.INVISIBLE);
                        // Corner = centre minus half the scaled diagonal, taken along the rotation
                        // plus the diagonal's own angle. Example: 300x400 at zoom 1, scale 1,
                        // rotation 0 gives a half-diagonal of 250, cos 0.6 and sin 0.8, so the
                        // corner sits 150 left of and 200 above the centre.
                        cornerX = (float) (centerX - (
                                (Math.hypot(scaledWidth, scaledHeight) / 2) *
                                        targetView.getScaleX() *
                                        Math.cos(Math.toRadians(targetView.getRotation() + container.getRotation()) + Math.atan2(scaledHeight, scaledWidth))
                        ));
                        cornerY = (float) (centerY - (
                                (Math.hypot(scaledWidth, scaledHeight) / 2) *
                                        targetView.getScaleX() *
                                        Math.sin(Math.toRadians(targetView.getRotation() + container.getRotation()) + Math.atan2(scaledHeight, scaledWidth))
                        ));
                    } else if (topRightHandle != null && rect2.contains((int) event.getX(), (int) event.getY())) {
                        if (topLeftHandle != null) topLeftHandle.setVisibility(View.INVISIBLE);
                        if (bottomLeftHandle != null) bottomLeftHandle.setVisibility(View.INVISIBLE);
                        if (bottomRightHandle != null) bottomRightHandle.setVisibility(View.INVISIBLE);
                        // This corner and the bottom-left one lie on the other diagonal, whose
                        // angle from the height side is atan2(width, height).
                        cornerX = (float) (centerX + (
                                (Math.hypot(scaledWidth, scaledHeight) / 2) *
                                        targetView.getScaleX() *
                                        Math.sin(Math.toRadians(targetView.getRotation() + container.getRotation()) + Math.atan2(scaledWidth, scaledHeight))
                        ));
                        cornerY = (float) (centerY - (
                                (Math.hypot(scaledWidth, scaledHeight) / 2) *
                                        targetView.getScaleX() *
                                        Math.cos(Math.toRadians(targetView.getRotation() + container.getRotation()) + Math.atan2(scaledWidth, scaledHeight))
                        ));
                    } else if (bottomLeftHandle != null && rect3.contains((int) event.getX(), (int) event.getY())) {
                        if (topRightHandle != null) topRightHandle.setVisibility(View.INVISIBLE);
                        if (topLeftHandle != null) topLeftHandle.setVisibility(View.INVISIBLE);
                        if (bottomRightHandle != null) bottomRightHandle.setVisibility(View.INVISIBLE);
                        cornerX = (float) (centerX - (
                                (Math.hypot(scaledWidth, scaledHeight) / 2) *
                                        targetView.getScaleX() *
                                        Math.sin(Math.toRadians(targetView.getRotation() + container.getRotation()) + Math.atan2(scaledWidth, scaledHeight))
                        ));
                        cornerY = (float) (centerY + (
                                (Math.hypot(scaledWidth, scaledHeight) / 2) *
                                        targetView.getScaleX() *
                                        Math.cos(Math.toRadians(targetView.getRotation() + container.getRotation()) + Math.atan2(scaledWidth, scaledHeight))
                        ));
                    } else if (bottomRightHandle != null && rect4.contains((int) event.getX(), (int) event.getY())) {
                        if (topRightHandle != null) topRightHandle.setVisibility(View.INVISIBLE);
                        if (topLeftHandle != null) topLeftHandle.setVisibility(View.INVISIBLE);
                        if (bottomLeftHandle != null) bottomLeftHandle.setVisibility(View.INVISIBLE);
                        cornerX = (float) (centerX + (
                                (Math.hypot(scaledWidth, scaledHeight) / 2) *
                                        targetView.getScaleX() *
                                        Math.cos(Math.toRadians(targetView.getRotation() + container.getRotation()) + Math.atan2(scaledHeight, scaledWidth))
                        ));
                        cornerY = (float) (centerY + (
                                (Math.hypot(scaledWidth, scaledHeight) / 2) *
                                        targetView.getScaleX() *
                                        Math.sin(Math.toRadians(targetView.getRotation() + container.getRotation()) + Math.atan2(scaledHeight, scaledWidth))
                        ));
                    }

                    // The anchor is the centre shifted by the finger's offset from the computed
                    // corner. The finger therefore starts one scaled half-diagonal away from it.
                    anchorX = event.getRawX() - cornerX + centerX;
                    anchorY = event.getRawY() - cornerY + centerY;
                    // Equals that scaled half-diagonal. MOVE divides by it to get the scale ratio.
                    initialDistance = (float) Math.hypot(event.getRawX() - anchorX, event.getRawY() - anchorY);
                    initialAngle = (float) Math.toDegrees(Math.atan2(event.getRawY() - anchorY, event.getRawX() - anchorX));
                    // Scale and rotation at the start are the baselines that MOVE multiplies and
                    // adds to. They are not re-read during the gesture.
                    initialScale = targetView.getScaleX();
                    initialRotation = targetView.getRotation();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: { // A finger has been lifted.
                // Same as getActionIndex(). Example: action 0x0106 is ACTION_POINTER_UP (6) for
                // pointer index 1.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // If the active finger is lifted, use the next one.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Re-basing on the remaining finger keeps the view from jumping by the
                    // distance between the two fingers.
                    downX = event.getX(newPointerIndex);
                    downY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: { // Finger moving on the screen.
                if (isDragging) {
                    // This compares by reference. A tag set from the literal "Focused" matches
                    // because literals are interned, while an equal string built at runtime does
                    // not.
                    if (view.getTag() != "Focused") {
                        break;
                    }
                    // -1 when the tracked finger is not part of this event, and the move is then
                    // skipped.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        float currentX = event.getX(pointerIndex);
                        float currentY = event.getY(pointerIndex);
                        // Only translate if not scaling with two fingers.
                        if (!scaleDetector.isInProgress()) {
                            // downX/downY stay fixed. The coordinates are local to the view, which
                            // moves with each translation, so the offset from the grab point is
                            // the distance still to move.
                            translateView(view, currentX - downX, currentY - downY);
                        }
                    }
                } else if (isRotatingMode) {
                    // Interpolates from zoomMinScale at container zoom 1 down to 0 at ZoomLayout's
                    // max zoom, with minScale as the floor. Example: if getMaxZoom() returns 3,
                    // startZoom 2 gives 0.4 - 0.4/2 = 0.2.
                    float minScaleLimit = Math.max(minScale, zoomMinScale - ((startZoom - 1) * zoomMinScale) / (ZoomLayout.getMaxZoom() - 1));
                    float distance = (float) Math.hypot(event.getRawX() - anchorX, event.getRawY() - anchorY);
                    float currentAngle = (float) Math.toDegrees(Math.atan2(event.getRawY() - anchorY, event.getRawX() - anchorX));
                    // Scale follows the finger's distance ratio. Example: with initialScale 1, a
                    // finger twice as far from the anchor gives 2, and four times as far is capped
                    // at 3.
                    float newScale = Math.max(minScaleLimit, Math.min(maxScale, (distance / initialDistance) * initialScale));
                    // Unlike in applyTransform, this rotation is not normalised, so it can leave
                    // [-180, 180].
                    float newRotation = (currentAngle - initialAngle) + initialRotation;

                    // Apply scaling and rotation to the target view.
                    targetView.setScaleX(newScale);
                    targetView.setScaleY(newScale);
                    targetView.setRotation(newRotation);

                    // If scaled down, adjust corner handles to keep them a consistent size.
                    if (newScale < 1f) {
                        if (null != topLeftHandle) {
                            topLeftHandle.setScaleX(1 - newScale + 1f);
                            topLeftHandle.setScaleY(1 - newScale + 1f);
                        }
                        if (null != topRightHandle) {
                            topRightHandle.setScaleX(1 - newScale + 1f);
                            topRightHandle.setScaleY(1 - newScale + 1f);
                        }
                        if (null != bottomLeftHandle) {
                            bottomLeftHandle.setScaleX(1 - newScale + 1f);
                            bottomLeftHandle.setScaleY(1 - newScale + 1f);
                        }
                        if (null != bottomRightHandle) {
                            bottomRightHandle.setScaleX(1 - newScale + 1f);
                            bottomRightHandle.setScaleY(1 - newScale + 1f);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: { // Last finger is lifted.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Check which handle was released to notify the handle listener.
                if (primaryHandle != null && isPointInView(primaryHandle, x, y)) {
                    if (selectListener != null)
                        selectListener.onPrimaryHandleTouch(view);
                } else if (isPointInView(imageView, x, y)) {
                    //no need to handle image click
                }

                if (secondaryHandle != null && isPointInView(secondaryHandle, x, y)) {
                    if (selectListener != null)
                        selectListener.onSecondaryHandleTouch(view);
                } else if (isPointInView(imageView, x, y)) {
                    //no need to handle image click
                }

                // Reset touch states and visibility of handles.
                if (primaryHandle != null)
                    primaryHandle.setVisibility(View.GONE);
                if (secondaryHandle != null)
                    secondaryHandle.setVisibility(View.GONE);
                notifyViewFocusChange(view, false);
                // All four corner handles return here after a rotation hid three of them.
                if (topLeftHandle != null) topLeftHandle.setVisibility(View.VISIBLE);
                if (topRightHandle != null) topRightHandle.setVisibility(View.VISIBLE);
                if (bottomLeftHandle != null) bottomLeftHandle.setVisibility(View.VISIBLE);
                if (bottomRightHandle != null) bottomRightHandle.setVisibility(View.VISIBLE);
                isRotatingMode = false;
                isDragging = false;
                // Sent on every release, whatever the view's type, in addition to the
                // type-specific call above.
                editorListener.onStopViewChange(ViewType.IMAGE);
                break;
            }
            case MotionEvent.ACTION_CANCEL: { // Touch event canceled.
                // The drag or rotation ends as on ACTION_UP, and the corner handles that a rotation
                // hid come back. No handle callback or stop notice is sent.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                for (View handle : new View[]{topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle})
                    if (handle != null) handle.setVisibility(View.VISIBLE);
                isRotatingMode = false;
                isDragging = false;
                break;
            }
        }

        return true;
    }

    /**
     * Applies the transformation details (scaling, rotation) from a
     * {@link MultiTouchListener.TransformInfo} object to the target view.
     */
    private void applyTransform(View target, TransformInfo info) {
        float containerScale = container.getScaleX();
        // Same limit as the corner rotation, but it uses the container zoom at each call. Example:
        // container zoom 1 gives max(0.1, 0.4) = 0.4.
        float minScaleLimit = Math.max(minScale, zoomMinScale - ((containerScale - 1) * zoomMinScale) / (ZoomLayout.getMaxZoom() - 1));
        // scaleFactor multiplies the current scale, so steps compound: two calls at 1.1 turn scale
        // 1 into 1.21.
        float newScale = target.getScaleX() * info.scaleFactor;
        newScale = Math.max(minScaleLimit, Math.min(info.maxScaleLimit, newScale));

        target.setScaleX(newScale);
        target.setScaleY(newScale);
        // Rotation is wrapped back into [-180, 180] after each step.
        target.setRotation(normalizeAngle(target.getRotation() + info.deltaAngle));

        if (newScale < 1f) {
            if (null != topLeftHandle) {
                topLeftHandle.setScaleX(1 - newScale + 1f);
                topLeftHandle.setScaleY(1 - newScale + 1f);
            }
            if (null != topRightHandle) {
                topRightHandle.setScaleX(1 - newScale + 1f);
                topRightHandle.setScaleY(1 - newScale + 1f);
            }
            if (null != bottomLeftHandle) {
                bottomLeftHandle.setScaleX(1 - newScale + 1f);
                bottomLeftHandle.setScaleY(1 - newScale + 1f);
            }
            if (null != bottomRightHandle) {
                bottomRightHandle.setScaleX(1 - newScale + 1f);
                bottomRightHandle.setScaleY(1 - newScale + 1f);
            }
        }
    }

    /**
     * Applies a translation to a view, correctly handling the view's rotation.
     */
    private static void translateView(View view, float dx, float dy) {
        // The view's matrix includes rotation and scale, and mapVectors ignores translation, so a
        // local delta becomes a parent delta. Example: at rotation 90 a local (10, 0) becomes (0,
        // 10).
        float[] deltaVector = {dx, dy};
        view.getMatrix().mapVectors(deltaVector); // Transform the delta by the view's matrix to account for rotation.
        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);
    }

    /**
     * Checks if a touch event occurred on a non-transparent pixel of the view's image.
     * If the exact pixel is transparent, it checks a radius around the touch point.
     *
     * @param view  The view containing the image.
     * @param event The motion event.
     * @return true if the touch is on a non-transparent pixel, false otherwise.
     */
    private boolean isTouchOnImage(View view, MotionEvent event) {
        // Callers must ensure the view has an imgPhotoEditorImage child with a BitmapDrawable;
        // onTouch checks hasBitmapImage first.
        ImageView imgPhotoEditorImage = view.findViewById(R.id.imgPhotoEditorImage);
        FrameLayout frmBorder = view.findViewById(R.id.frmBorder);
        Bitmap bitmap = ((BitmapDrawable) imgPhotoEditorImage.getDrawable()).getBitmap();
        //check for touch on the bitmap
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect rect = new Rect();
        imgPhotoEditorImage.getHitRect(rect);
        // A touch outside the image's hit rect counts as off the image, without any pixel test.
        if (!rect.contains(x, y)) {
            return false;
        }
        //get location of view inside the frmBorder
        Rect rect2 = new Rect();
        frmBorder.getHitRect(rect2);
        // Example: hitRadiusBase 10 on a view scaled to 0.5 gives a search radius of 5.
        hitRadius = (int) (hitRadiusBase * view.getScaleX());
        //combine it
        x -= rect.left + rect2.left;
        y -= rect.top + rect2.top;
        //compensate the ratio between the bitmap and the drawable dimensions
        float ratioX = (float) bitmap.getWidth() / imgPhotoEditorImage.getDrawable().getIntrinsicWidth();
        float ratioY = (float) bitmap.getHeight() / imgPhotoEditorImage.getDrawable().getIntrinsicHeight();
        float[] touchPoint = {x, y};
        //transform to the image coordinate system
        Matrix matrix = new Matrix();
        imgPhotoEditorImage.getImageMatrix().invert(matrix);
        matrix.postScale(ratioX, ratioY);
        matrix.mapPoints(touchPoint);
        // fix edge cases
        x = touchPoint[0] < 0 ? 0 : touchPoint[0] > bitmap.getWidth() - 1 ? bitmap.getWidth() - 1 : (int) touchPoint[0];
        y = touchPoint[1] < 0 ? 0 : touchPoint[1] > bitmap.getHeight() - 1 ? bitmap.getHeight() - 1 : (int) touchPoint[1];
        return isOpaqueAround(bitmap, x, y);
    }

    /**
     * Checks if there is an opaque pixel within a certain radius of the touch point.
     */
    private boolean isOpaqueAround(Bitmap bitmap, int x, int y) {
        // True when the pixel or any neighbour within hitRadius has non-zero alpha. Neighbours
        // outside the bitmap count as transparent, and an exception from the centre pixel yields
        // false. With hitRadius 0 only the touched pixel counts.
        try {
            if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                return true;
            } else {
                List<Point> surroundingPoints = new ArrayList<>();
                for (int i = x - hitRadius; i <= (x + hitRadius); i++) {
                    for (int j = y - hitRadius; j <= (y + hitRadius); j++) {
                        // The circle test keeps only points within hitRadius of the centre, so the
                        // corners of the square are skipped.
                        if (Math.pow(i - x, 2) + Math.pow(j - y, 2) <= Math.pow(hitRadius, 2)) {
                            surroundingPoints.add(new Point(i, j));
                        }
                    }
                }
                for (int p = 0; p < surroundingPoints.size(); p++) {
                    if (!isTransparentAt(bitmap, surroundingPoints.get(p))) {
                        return true;
                    }
                }
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.d("MultiTouchListener", "Pixel not found in bitmap" + e);
        }
        return false;
    }

    /**
     * Checks if a specific pixel in the bitmap is transparent.
     * A pixel that cannot be read counts as transparent.
     */
    private boolean isTransparentAt(Bitmap bitmap, Point point) {
        // Starting at true makes an unreadable pixel, such as one outside the bitmap, count as
        // transparent.
        boolean isTransparent = true;
        try {
            isTransparent = Color.alpha(bitmap.getPixel(point.x, point.y)) == 0;
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.d("MultiTouchListener", "Pixel not found in bitmap" + e);
        }
        return isTransparent;
    }

    /**
     * Notifies the editor listener about the start or end of a view manipulation based on its type.
     */
    private void notifyViewFocusChange(View view, boolean isStarting) {
        // A TextView is reported as TEXT when selectListener is set and as EMOJI when it is not.
        // Any other view is IMAGE, and nothing is sent without editorListener.
        if (view instanceof TextView) {
            if (selectListener != null && editorListener != null) {
                if (isStarting) {
                    editorListener.onStartViewChange(ViewType.TEXT);
                } else {
                    editorListener.onStopViewChange(ViewType.TEXT);
                }
            } else if (editorListener != null) {
                if (isStarting) {
                    editorListener.onStartViewChange(ViewType.EMOJI);
                } else {
                    editorListener.onStopViewChange(ViewType.EMOJI);
                }
            }
        } else {
            if (editorListener != null) {
                if (isStarting) {
                    editorListener.onStartViewChange(ViewType.IMAGE);
                } else {
                    editorListener.onStopViewChange(ViewType.IMAGE);
                }
            }
        }
    }

    /**
     * Checks if a point is within a given view's bounds.
     */
    private boolean isPointInView(View view, int x, int y) {
        boolean isInside = false;
        // The drawing rect is shifted to the view's on-screen position, so x and y must be raw
        // coordinates. viewBounds and screenLocation are overwritten on every call.
        view.getDrawingRect(viewBounds);
        view.getLocationOnScreen(screenLocation);
        viewBounds.offset(screenLocation[0], screenLocation[1]);
        if (viewBounds.contains(x, y)) {
            isInside = true;
        }
        return isInside;
    }

    /**
     * Checks if a view contains a Bitmap drawable.
     */
    private boolean hasBitmapImage(View view) {
        ImageView imgPhotoEditorImage = view.findViewById(R.id.imgPhotoEditorImage);
        // Returns false when the view has no imgPhotoEditorImage child.
        if (imgPhotoEditorImage != null) {
            Bitmap bitmap = ((BitmapDrawable) imgPhotoEditorImage.getDrawable()).getBitmap();
            return bitmap != null;
        }
        return false;
    }

    /**
     * Detector for single touch, long press and fling gestures.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            if (gestureListener != null)
                gestureListener.onDown();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (gestureListener != null)
                gestureListener.onFling();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);
            if (gestureListener != null)
                gestureListener.onLongPress();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (gestureListener != null)
                gestureListener.onSingleTap();
            return true;
        }
    }

    /**
     * Interface for callbacks on primary and secondary handle touches.
     */
    interface HandleTouchCallback {
        void onPrimaryHandleTouch(View touchedView);

        void onSecondaryHandleTouch(View touchedView);
    }

    /**
     * Interface for callbacks on taps, downs, long presses and flings.
     */
    interface GestureCallback {
        void onFling();

        void onSingleTap();

        void onDown();

        void onLongPress();
    }

    /**
     * Holds information about a transformation (scale, rotation, translation) to be applied to a view.
     */
    private class TransformInfo {
        float deltaAngle;
        float deltaX;
        float deltaY;
        float scaleFactor;
        float pivotX;
        float pivotY;
        float minScaleLimit;
        float maxScaleLimit;
    }

    /**
     * Gesture handler for two-finger scale and rotation gestures.
     */
    private class ScaleGestureHandler extends TwoFingerGestureDetector.TwoFingerGestureListener {

        private Vector2D lastVector = new Vector2D();
        private float lastFocusX;
        private float lastFocusY;

        @Override
        public boolean onScaleBegin(View view, TwoFingerGestureDetector detector) {
            // The focus and span vector recorded at the start are the reference for the deltas
            // computed in onScale.
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            lastVector.set(detector.getCurrentSpanVector());
            return allowScaleStart;
        }

        @Override
        public boolean onScale(View view, TwoFingerGestureDetector detector) {
            TransformInfo info = new TransformInfo();
            // A disabled gesture contributes a neutral value: factor 1, angle 0 or no focus shift.
            info.scaleFactor = scaleEnabled ? detector.getScaleFactor() : 1f;
            info.deltaAngle = rotateEnabled ? Vector2D.getAngle(lastVector, detector.getCurrentSpanVector()) : 0f;
            info.deltaX = translateEnabled ? detector.getFocusX() - lastFocusX : 0f;
            info.deltaY = translateEnabled ? detector.getFocusY() - lastFocusY : 0f;
            info.pivotX = lastFocusX;
            info.pivotY = lastFocusY;
            info.minScaleLimit = zoomMinScale;
            info.maxScaleLimit = maxScale;
            applyTransform(view, info);

            return !allowScaleStart;
        }
    }

    /**
     * Sets the listener for gesture events.
     */
    void setOnGestureControl(GestureCallback listener) {
        this.gestureListener = listener;
    }

    /**
     * Normalizes an angle to the range [-180, 180].
     */
    private static float normalizeAngle(final float angle) {
        // Handles one wrap only, so inputs in [-540, 540] land in [-180, 180]. Example: 200
        // becomes -160 and -190 becomes 170.
        return angle > 180 ? (angle - 360) : ((angle < -180) ? (angle + 360) : angle);
    }
}
