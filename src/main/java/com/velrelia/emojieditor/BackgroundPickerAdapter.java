/*
 * Feeds a RecyclerView of background thumbnails from two parallel lists: string items, which are
 * what a tap reports through OnBackgroundPickedListener, and drawable resource ids, which are what
 * each row shows. The one-argument constructor fills both lists with nine default entries and
 * delegates to the full constructor. Rows are inflated in onCreateViewHolder, and each holder
 * wires its own click listener, which reads items and listener from this adapter when tapped.
 */
package com.velrelia.emojieditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPickerAdapter extends RecyclerView.Adapter<BackgroundPickerAdapter.BackgroundViewHolder> {

    /**
     * Returns a new mutable list of nine mipmap ids in display order, position 0 first.
     */
    public static List<Integer> getBackgroundIds( Context context) {
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.mipmap.placeholder1);
        images.add(R.mipmap.placeholder2);
        images.add(R.mipmap.placeholder3);
        images.add(R.mipmap.placeholder4);
        images.add(R.mipmap.placeholder5);
        images.add(R.mipmap.placeholder6);
        images.add(R.mipmap.placeholder7);
        images.add(R.mipmap.placeholder8);
        images.add(R.mipmap.placeholder9);

        return images;
    }

    BackgroundPickerAdapter ( @NonNull Context context ) {
        this ( context, createEmptyItems ( context ), getBackgroundIds ( context ) );
        this.context = context;
        this.inflater = LayoutInflater.from ( context );
    }

    /**
     * Supplies nine item strings, one per default image, so that items and imageIds have equal
     * length.
     */
    public static List<String> createEmptyItems( Context context ) {
        ArrayList empties = new ArrayList<String>();

        empties.add("");
        empties.add("");
        empties.add("");
        empties.add("");
        empties.add("");
        empties.add("");
        empties.add("");
        empties.add("");
        empties.add("");

        return empties;
    }

    BackgroundPickerAdapter ( @NonNull Context context, @NonNull List<String> items, @NonNull List<Integer> imageIds ) {
        this.context = context;
        this.inflater = LayoutInflater.from ( context );
        this.items = items;
        this.imageIds = imageIds;
    }

    /**
     * getItemCount uses this list's size while onBindViewHolder indexes imageIds, so imageIds must
     * hold at least as many entries as items or binding throws IndexOutOfBoundsException.
     */
    List<String> items;
    private List<Integer> imageIds;
    private LayoutInflater inflater;
    private Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener ( OnBackgroundPickedListener listener ) {
        this.listener = listener;
    }

    /**
     * Left null until setListener is called; while it is null, the click listener ignores taps.
     */
    OnBackgroundPickedListener listener;

    @Override
    public BackgroundViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        View view = inflater.inflate ( R.layout.background_picker_item, parent, false );
        return new BackgroundViewHolder ( view );
    }

    @Override
    public void onBindViewHolder ( BackgroundViewHolder holder, int position ) {
        // The image id at the same position as the item is resolved here and set as the preview
        // view's background.
        Drawable drawable = ContextCompat.getDrawable(context, imageIds.get(position));
        holder.background.setBackground(drawable);
    }

    class BackgroundViewHolder extends RecyclerView.ViewHolder {
        View background;

        public BackgroundViewHolder ( View itemView ) {
            super ( itemView );
            // The holder keeps only the preview view; the listener created next holds this holder
            // and reads its position on each tap.
            background = itemView.findViewById ( R.id.background_preview );
            itemView.setOnClickListener ( new BackgroundItemClickListener(this, BackgroundPickerAdapter.this));
        }

    }

    public interface OnBackgroundPickedListener {
        void onBackgroundPicked ( String name );
    }
}
