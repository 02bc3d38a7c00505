/*
 * At click time, reads the holder's layout position, fetches that entry from the adapter's items
 * and passes its action to the adapter's listener.
 */
package com.velrelia.emojieditor.actionmenu;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ActionAdapter.ActionViewHolder holder;
    final ActionAdapter adapter;

    ActionClickListener(ActionAdapter.ActionViewHolder holder, ActionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onActionSelected(adapter.items.get(holder.getLayoutPosition()).action);
    }
}
