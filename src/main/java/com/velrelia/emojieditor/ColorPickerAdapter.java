/*
 * Shows a RecyclerView of color swatches, one row per int in colors, and reports the tapped color
 * through OnColorSelectedListener. The one-argument constructor supplies twelve default colors and
 * delegates; the two-argument form takes any list. Each holder attaches a ColorItemClickListener
 * that reads colors and listener from this adapter at tap time, so a listener set later also
 * applies to rows that already exist.
 */
package com.velrelia.emojieditor;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

    /**
     * Packed ARGB ints, not resource ids, since both onBindViewHolder and the click listener pass
     * them straight on as colors.
     */
    List<Integer> colors;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Each resource is resolved with ContextCompat.getColor, giving the color for the context's
     * theme; the result is a new list of twelve ints in swatch order.
     */
    public static List<Integer> getDefaultColors( Context context ) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.black) );
        colors.add(ContextCompat.getColor(context, R.color.warmGrey) );
        colors.add(ContextCompat.getColor(context,R.color.pinkishGrey) );
        colors.add(ContextCompat.getColor(context,R.color.wePeep) );
        colors.add(ContextCompat.getColor(context,R.color.topaz) );
        colors.add(ContextCompat.getColor(context, R.color.mediumBlue) );
        colors.add(ContextCompat.getColor(context,R.color.dodgerBlue) );
        colors.add(ContextCompat.getColor(context,R.color.tiffanyBlue) );
        colors.add(ContextCompat.getColor(context,R.color.pigmentGreen) );
        colors.add(ContextCompat.getColor(context,R.color.toxicGreen) );
        colors.add(ContextCompat.getColor(context,R.color.yellow) );
        colors.add(ContextCompat.getColor(context,R.color.darkYellow) );
        return colors;
    }

    ColorPickerAdapter ( @NonNull Context context ) {
        this ( context, getDefaultColors ( context ) );
        this.context = context;
        this.inflater = LayoutInflater.from ( context );
    }

    ColorPickerAdapter ( @NonNull Context context, @NonNull List<Integer> colors ) {
        this.context = context;
        this.inflater = LayoutInflater.from ( context );
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder ( ColorViewHolder holder, int position ) {
        // setBackgroundColor fills the swatch with the color directly, replacing any background
        // drawable from the layout.
        holder.swatch.setBackgroundColor ( colors.get ( position ) );
    }

    public void setListener ( OnColorSelectedListener listener ) {
        this.listener = listener;
    }

    @Override
    public ColorViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        View view = inflater.inflate ( R.layout.color_picker_item, parent, false );
        return new ColorViewHolder ( view );
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        View swatch;

        public ColorViewHolder ( View itemView ) {
            super ( itemView );
            swatch = itemView.findViewById( R.id.color_palette_color_picker_swatch );
            itemView.setOnClickListener ( new ColorItemClickListener( this, ColorPickerAdapter.this ) );
        }

    }

    /**
     * Null until setListener runs; taps are dropped while it is null.
     */
    OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
