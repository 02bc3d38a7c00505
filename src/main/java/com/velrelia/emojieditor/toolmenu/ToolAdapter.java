/*
 * Feeds an eight-entry tool menu into a RecyclerView and reports taps as ToolType values together
 * with the row's badge view. Entries and the Context are set in onAttachedToRecyclerView; binding
 * the brush row starts a background thread that loads the Brush feature from FeatureDatabase and
 * posts a lock badge back to the view when its locked value is 1. The view's tag is what lets a
 * late result tell whether its holder still shows the brush.
 */
package com.velrelia.emojieditor.toolmenu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelia.emojieditor.R;
import com.velrelia.emojieditor.room.FeatureDatabase;

import java.util.ArrayList;
import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    ToolListener listener;
    /**
     * Empty until the adapter is attached, so getItemCount is 0 before then.
     */
    List<ToolItem> items = new ArrayList<>();
    Context context;
    /**
     * Assigned by LoadBrushRunnable on its worker thread; null until a brush row has been bound.
     */
    FeatureDatabase database;

    public ToolAdapter(ToolListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        // Clearing keeps a re-attach from duplicating entries; this order is the on-screen order,
        // and ERASER and EMOJI get no row.
        items.clear();
        items.add(new ToolItem(context.getString(R.string.rotate), R.drawable.tool_rotate, ToolType.ROTATE));
        items.add(new ToolItem(context.getString(R.string.sticker), R.drawable.tool_sticker, ToolType.STICKER));
        items.add(new ToolItem(context.getString(R.string.filters), R.drawable.tool_filter, ToolType.FILTER));
        items.add(new ToolItem(context.getString(R.string.background_change), R.drawable.tool_background, ToolType.BACKGROUND));
        items.add(new ToolItem(context.getString(R.string.overlay), R.drawable.tool_overlay, ToolType.OVERLAY));
        items.add(new ToolItem(context.getString(R.string.text), R.drawable.tool_text, ToolType.TEXT));
        items.add(new ToolItem(context.getString(R.string.brush), R.drawable.tool_brush, ToolType.BRUSH));
        items.add(new ToolItem(context.getString(R.string.change), R.drawable.tool_change, ToolType.IMAGE_CHANGE));
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tool_item, parent, false);
        return new ToolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        ToolItem toolItem = items.get(position);
        holder.label.setText(toolItem.label);
        holder.iconView.setImageResource(toolItem.iconRes);
        // A recycled holder may still show the brush row's badge; the tag lets a lookup still on
        // the way see that its holder now shows another tool.
        holder.badgeView.setImageDrawable(null);
        holder.badgeView.setTag(toolItem.tool);

        if (toolItem.tool == ToolType.BRUSH) {
            // A fresh thread starts on every bind of the brush row, so scrolling it out and back
            // in repeats the lookup.
            new Thread(new LoadBrushRunnable(this, holder)).start();
        }
    }

    public interface ToolListener {
        /**
         * imageView receives the tapped row's badge view, not its icon, as passed by
         * ToolClickListener.
         */
        void onToolSelected(ToolType tool, ImageView imageView);
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView label;
        ImageView badgeView;

        ToolViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.tool_icon_img);
            this.badgeView = itemView.findViewById(R.id.badge_img);
            this.label = itemView.findViewById(R.id.tool_name);
            // Position is read only when clicked, so a recycled holder reports the tool it
            // currently shows.
            final ToolClickListener onClickListener = new ToolClickListener(this, ToolAdapter.this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    class ToolItem {
        ToolType tool;
        private String label;
        private int iconRes;

        ToolItem(String label, int iconRes, ToolType tool) {
            this.label = label;
            this.iconRes = iconRes;
            this.tool = tool;
        }
    }
}
