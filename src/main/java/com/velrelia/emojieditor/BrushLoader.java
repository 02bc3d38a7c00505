/*
 * Queries the feature record named "Brush" and posts the result, which may be null, to the UI
 * thread as a BrushStateUpdater that does all the view work.
 */
package com.velrelia.emojieditor;

import android.widget.ImageView;

import com.velrelia.emojieditor.room.Feature;

class BrushLoader implements Runnable {
    final EditImageActivity activity;
    final ImageView view;

    BrushLoader(EditImageActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        Feature brush = activity.featureDatabase.featureDao().findByName("Brush");
        activity.runOnUiThread(new BrushStateUpdater(this, brush));
    }
}
