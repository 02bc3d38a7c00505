package com.velrelia.emojieditor;

/**
 * The overlay sheet: a picked overlay goes to the listener as its drawable id.
 */
public class ItemPickerSheet extends VisibilityTrackingFragment {
    ItemSelectListener listener;

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onOverlaySelected(int drawableRes);
    }
}
