/*
 * Passes the filter item at the tapped row's layout position to the FilterFragment's listener,
 * reaching both through the holder's own adapter reference, then dismisses the fragment even when
 * no listener is set.
 */
package com.velrelia.emojieditor;

import android.view.View;

class ItemClickDismissListener implements View.OnClickListener {
    final FilterFragment.ItemPickerAdapter.ItemPickerViewHolder holder;
    final FilterFragment.ItemPickerAdapter adapter;

    ItemClickDismissListener ( FilterFragment.ItemPickerAdapter.ItemPickerViewHolder holder, FilterFragment.ItemPickerAdapter adapter ) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick ( View v ) {
        if ( holder.adapter.fragment.filterListener != null ) {
            holder.adapter.fragment.filterListener.onFilterSelected(holder.adapter.items[holder.getLayoutPosition()]);
        }
        holder.adapter.fragment.dismiss();
    }
}
