/*
 * Fills a RecyclerView with five brush tools: color, size, opacity, eraser and close. The list is
 * rebuilt when the adapter is attached, using the RecyclerView's context for the titles, so it is
 * empty before that. Each row holder installs a ToolClickListener. On a tap, that listener looks
 * up the row's BrushOption in items and reports it to the ToolListener given to the constructor.
 */
package com.velrelia.emojieditor.brush;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelia.emojieditor.R;

import java.util.ArrayList;
import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    private Context context;
    /**
     * Package-visible so ToolClickListener can call it directly.
     */
    ToolListener listener;
    /**
     * ToolClickListener reads this by layout position, and positions follow the order of the adds
     * below, so COLOR is 0 and EXIT is 4.
     */
    List<ToolItem> items = new ArrayList<>();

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

        // Clearing first keeps a second attach from doubling the list to ten rows.
        items.clear();
        items.add(new ToolItem(context.getString(R.string.color), R.drawable.ic_brush_color, BrushOption.COLOR));
        items.add(new ToolItem(context.getString(R.string.size), R.drawable.ic_brush_size, BrushOption.SIZE));
        items.add(new ToolItem(context.getString(R.string.opacity), R.drawable.ic_brush_opacity, BrushOption.OPACITY));
        items.add(new ToolItem(context.getString(R.string.eraser), R.drawable.ic_eraser, BrushOption.ERASER));
        // EXIT is an ordinary row; what closing means is up to the ToolListener.
        items.add(new ToolItem(context.getString(R.string.close), R.drawable.ic_close, BrushOption.EXIT));
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        ToolItem item = items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconResId);
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tool_body, parent, false);
        return new ToolViewHolder(view);
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tool_icon);
            title = itemView.findViewById(R.id.tool_title);

            // One listener is created per holder. It reads the position only at click time, so a
            // recycled holder reports the row it currently shows.
            itemView.setOnClickListener(new ToolClickListener(this, ToolAdapter.this));
        }
    }

    /**
     * Plain row data: a title, an icon resource and the option reported when the row is tapped.
     */
    class ToolItem {
        private String title;
        private int iconResId;
        BrushOption tool;

        ToolItem(String title, int iconResId, BrushOption tool) {
            this.title = title;
            this.iconResId = iconResId;
            this.tool = tool;
        }
    }

    public interface ToolListener {
        void onToolSelected(BrushOption toolOption);
    }
}
