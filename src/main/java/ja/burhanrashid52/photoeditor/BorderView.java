/*
 * A FrameLayout that belongs to ZoomRegistry only while attached to a window, registering in
 * onAttachedToWindow and unregistering in onDetachedFromWindow. onZoomChanged is empty, so a scale
 * change leaves the view as it is.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class BorderView extends FrameLayout implements ZoomSteadyView {


    @Override

    public void onZoomChanged(float scale) {
    }


    @Override
    public void b() {
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
      ZoomRegistry.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
      ZoomRegistry.unregister(this);
    }


    public BorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
