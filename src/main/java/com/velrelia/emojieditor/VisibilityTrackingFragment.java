/*
 * Bottom sheet base class that keeps a thread-safe visible flag and notifies an optional listener.
 * show raises the flag before the sheet is shown and then calls onShown. onResume raises it again
 * each time the sheet returns to the foreground, and onDismiss lowers it and calls onDismissed.
 */
package com.velrelia.emojieditor;

import android.content.DialogInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class VisibilityTrackingFragment extends BottomSheetDialogFragment {

    private VisibilityListener listener;
    private final AtomicBoolean visible = new AtomicBoolean(false);

    public interface VisibilityListener {
        void onShown();

        void onDismissed();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        visible.set(false);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        visible.set(true);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flag is set before super.show, so isShowing reports true at once, before onResume
        // runs.
        visible.set(true);
        super.show(manager, tag);
        if (listener != null) {
            listener.onShown();
        }
    }

    public boolean isShowing() {
        return visible.get();
    }
}
