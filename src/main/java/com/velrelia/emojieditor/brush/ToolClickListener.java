/*
 * Turns a tap on a brush tool row into a ToolListener callback. The callback carries the
 * BrushOption found in the adapter's items at the holder's current layout position.
 */
package com.velrelia.emojieditor.brush;

import android.view.View;

class ToolClickListener implements View.OnClickListener {
    final ToolAdapter.ToolViewHolder holder;
    final ToolAdapter adapter;

    ToolClickListener(ToolAdapter.ToolViewHolder holder, ToolAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the tap happens, not when the holder is created, so reused
        // holders map to the right item.
        adapter.listener.onToolSelected(
                adapter.items.get(holder.getLayoutPosition()).tool
        );
    }
}
