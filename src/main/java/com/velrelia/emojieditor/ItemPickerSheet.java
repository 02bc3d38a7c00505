/*
 * A bottom sheet showing three overlay drawables in a three-column grid. setupDialog builds the
 * grid inside the dialog. Each cell's holder is its own click listener: on a tap it passes the
 * cell's drawable id to the listener set through setItemSelectListener, if there is one, and then
 * dismisses the sheet.
 */
package com.velrelia.emojieditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The overlay sheet: a grid of the overlay drawables; a picked overlay goes to the listener as its
 * drawable id, and the sheet closes.
 */
public class ItemPickerSheet extends VisibilityTrackingFragment {
    ItemSelectListener listener;

    /**
     * The cell position indexes this array both when the image is bound and when a tap is
     * reported, so the shown image and the reported id always match.
     */
    final int[] overlayIds = {R.drawable.overlay_gold, R.drawable.overlay_cyan, R.drawable.overlay_magenta};

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onOverlaySelected(int drawableRes);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        RecyclerView list = (RecyclerView) View.inflate(getContext(), R.layout.fragment_emoji_bottom_sheet, null);
        dialog.setContentView(list);
        // With three columns, the three overlays fill one row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(new OverlayAdapter());
    }

    class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {

        @NonNull
        @Override
        public OverlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OverlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OverlayViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageResource(overlayIds[position]);
        }

        @Override
        public int getItemCount() {
            return overlayIds.length;
        }

        class OverlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            OverlayViewHolder(View view) {
                super(view);
                // The listener is set once per holder. The position is read at tap time rather
                // than captured here, so a recycled holder reports the cell it shows now.
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // With no listener set, the tap still closes the sheet.
                if (listener != null) {
                    listener.onOverlaySelected(overlayIds[getLayoutPosition()]);
                }
                // This is the fragment's dismiss(), reached from the inner class.
                dismiss();
            }
        }
    }
}
