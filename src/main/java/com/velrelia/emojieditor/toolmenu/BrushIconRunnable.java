package com.velrelia.emojieditor.toolmenu;

import com.velrelia.emojieditor.R;
import com.velrelia.emojieditor.room.Feature;

/**
 * Runs on the view's thread to show the lock badge once the brush feature is loaded.
 */
class BrushIconRunnable implements Runnable {
    final LoadBrushRunnable task;
    final Feature feature;

    BrushIconRunnable(LoadBrushRunnable task, Feature feature) {
        this.task = task;
        this.feature = feature;
    }

    @Override
    public void run() {
        // A missing brush row, any locked value other than 1, or a holder bound to another tool
        // since the lookup began leaves the badge untouched.
        if (feature != null && task.holder.badgeView.getTag() == ToolType.BRUSH) {
            if (feature.getLocked() == 1) {
                task.holder.badgeView.setImageResource(R.drawable.brush_lock_badge);
            }
        }
    }
}
