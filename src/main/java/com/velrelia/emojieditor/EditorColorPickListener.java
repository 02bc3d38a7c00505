/*
 * Applies a color picked from the editor's palette as the new brush color, counting the pick as an
 * edit action first.
 */
package com.velrelia.emojieditor;

class EditorColorPickListener implements ColorPickerAdapter.OnColorSelectedListener {
    final EditImageActivity activity;

    EditorColorPickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int colorCode) {
        activity.countEditAction();
        activity.photoEditor.setBrushColor(colorCode);
    }
}
