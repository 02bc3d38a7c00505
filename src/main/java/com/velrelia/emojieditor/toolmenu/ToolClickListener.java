/*
 * At click time, looks up the holder's layout position in the adapter's items and passes that tool
 * and the holder's badge view to the adapter's listener.
 */
package com.velrelia.emojieditor.toolmenu;

import android.view.View;

class ToolClickListener implements View.OnClickListener {
    final ToolAdapter.ToolViewHolder holder;
    final ToolAdapter adapter;

    ToolClickListener(ToolAdapter.ToolViewHolder holder, ToolAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onToolSelected(adapter.items.get(holder.getLayoutPosition()).tool, holder.badgeView);
    }
}
