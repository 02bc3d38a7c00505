/*
 * Sends the color int at the tapped row's current adapter position to the color adapter's
 * listener; with no listener set, the tap does nothing.
 */
package com.velrelia.emojieditor;

import android.view.View;

class ColorItemClickListener implements View.OnClickListener {

    final ColorPickerAdapter.ColorViewHolder holder;
    final ColorPickerAdapter adapter;


    ColorItemClickListener( ColorPickerAdapter.ColorViewHolder holder, ColorPickerAdapter adapter ) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick ( View v ) {
        if ( adapter.listener != null ) {
            adapter.listener.onColorSelected( adapter.colors.get ( holder.getAdapterPosition() ) );
        }
    }
}
