/*
 * A bottom sheet listing three tone-curve file names in a vertical list. setupDialog builds the
 * list inside the dialog and adds a sheet callback to the sheet's behaviour. Each row's click goes
 * through ItemClickDismissListener, which gets the view holder and its adapter and can reach back
 * from them to this fragment and its listener.
 */
package com.velrelia.emojieditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The filter sheet: a list of the tone-curve files in the app's assets; a picked filter goes to
 * the listener as the name of its asset, and the sheet closes.
 */
public class FilterFragment extends VisibilityTrackingFragment {
    FilterListener filterListener;

    /**
     * Made once with the fragment and attached to the sheet in setupDialog.
     */
    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new DialogBottomSheetCallback(this);

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    public interface FilterListener {
        void onFilterSelected(String assetName);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // This reuses the bottom-sheet layout, whose root must be a RecyclerView or this cast
        // fails.
        RecyclerView list = (RecyclerView) View.inflate(getContext(), R.layout.fragment_emoji_bottom_sheet, null);
        dialog.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ItemPickerAdapter());
        // The list's parent must carry a BottomSheetBehavior in its layout params or from()
        // throws, and that parent exists only after setContentView.
        BottomSheetBehavior.from((View) list.getParent()).addBottomSheetCallback(sheetCallback);
    }

    class ItemPickerAdapter extends RecyclerView.Adapter<ItemPickerAdapter.ItemPickerViewHolder> {
        /**
         * Kept so that code holding the adapter can reach the fragment.
         */
        final FilterFragment fragment = FilterFragment.this;
        /**
         * Rows show these names in this order, and getItemCount follows the array's length.
         */
        final String[] items = {"warm.acv", "cool.acv", "contrast.acv"};

        @NonNull
        @Override
        public ItemPickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemPickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemPickerViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items[position]);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        class ItemPickerViewHolder extends RecyclerView.ViewHolder {
            final ItemPickerAdapter adapter = ItemPickerAdapter.this;

            ItemPickerViewHolder(View view) {
                super(view);
                // Each holder gets one listener, made when the holder is created and not on each
                // bind.
                view.setOnClickListener(new ItemClickDismissListener(this, adapter));
            }
        }
    }
}
