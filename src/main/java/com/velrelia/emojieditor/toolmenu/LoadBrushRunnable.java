package com.velrelia.emojieditor.toolmenu;

import com.velrelia.emojieditor.room.Feature;
import com.velrelia.emojieditor.room.FeatureDatabase;

// Reads the brush feature off the main thread and posts the badge update back to the view
class LoadBrushRunnable implements Runnable {
    final ToolAdapter adapter;
    final ToolAdapter.ToolViewHolder holder;

    LoadBrushRunnable(ToolAdapter adapter, ToolAdapter.ToolViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Runs on a worker thread; the database query must not run on the main thread.
        adapter.database = FeatureDatabase.getInstance(adapter.context);
        Feature feature = adapter.database.featureDao().findByName("Brush");
        // The badge view is posted to so the image change happens on the UI thread.
        holder.badgeView.post(new BrushIconRunnable(this, feature));
    }
}
