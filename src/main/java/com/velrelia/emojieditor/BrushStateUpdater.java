/*
 * Decides on the UI thread what tapping the brush does, based on the feature record that
 * BrushLoader fetched. A locked value of 1 shows an unlock dialog whose buttons are
 * ApplyClickListener and CancelClickListener. A value of 0 switches the editor into brush mode.
 * Any other value, including a missing record, shows a toast.
 */
package com.velrelia.emojieditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.velrelia.emojieditor.room.Feature;

class BrushStateUpdater implements Runnable {

    final BrushLoader loader;
    final Feature brush;

    BrushStateUpdater(BrushLoader loader, Feature brush) {
        this.loader = loader;
        this.brush = brush;
    }

    @Override
    public void run() {
        // Null is checked first, so a missing record falls through to the toast branch instead of
        // throwing.
        if (brush != null && brush.getLocked() == 1) {
            DialogInterface.OnClickListener applyClickListener = new ApplyClickListener(this);
            DialogInterface.OnClickListener dismissClickListener = new CancelClickListener(this);
            AlertDialog alertDialog = new AlertDialog.Builder(loader.activity)
                    .setTitle(R.string.filter_locked_title)
                    .setMessage(R.string.filter_locked_message)
                    .setPositiveButton(R.string.filter_locked_yes, applyClickListener)
                    .setNegativeButton(R.string.filter_locked_cancel, dismissClickListener).create();
            alertDialog.show();

        } else {

            // A locked value of 0 opens edit mode with only the brush options visible.
            if (brush != null && brush.getLocked() == 0) {
                loader.activity.enableEditMode();
                // INVISIBLE rather than GONE keeps the hidden lists and the menu occupying their
                // layout space.
                loader.activity.mainRecycler.setVisibility(View.INVISIBLE);
                loader.activity.brushOptionRecycler.setVisibility(View.VISIBLE);
                loader.activity.gridRecycler.setVisibility(View.INVISIBLE);
                loader.activity.menuLayout.setVisibility(View.INVISIBLE);

            } else {
                Toast.makeText(loader.activity.getApplicationContext(), R.string.download_filter, Toast.LENGTH_LONG).show();
            }
        }

    }
}
