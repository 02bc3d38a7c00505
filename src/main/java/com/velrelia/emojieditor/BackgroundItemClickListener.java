/*
 * Forwards a tap on one background picker row to the adapter's listener, passing the entry of the
 * adapter's items list at the row's current adapter position.
 */
package com.velrelia.emojieditor;

import android.view.View;

class BackgroundItemClickListener implements View.OnClickListener {
    final BackgroundPickerAdapter.BackgroundViewHolder holder;
    final BackgroundPickerAdapter adapter;

    BackgroundItemClickListener ( BackgroundPickerAdapter.BackgroundViewHolder holder, BackgroundPickerAdapter adapter ) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick ( View v ) {
        if ( adapter.listener != null ) {
            adapter.listener.onBackgroundPicked(adapter.items.get(holder.getAdapterPosition()));
        }
    }
}
