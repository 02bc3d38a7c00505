/*
 * Feeds a fixed three-entry action menu into a RecyclerView and reports taps as ItemAction values.
 * The entries are built in onAttachedToRecyclerView, which also captures the Context that
 * onCreateViewHolder later needs, so the adapter must be attached before any holder is created;
 * RecyclerView attaches first. Each holder owns an ActionClickListener that looks up the tapped
 * entry by position in the shared items list and hands its action to the ActionListener given to
 * the constructor.
 */
package com.velrelia.emojieditor.actionmenu;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelia.emojieditor.R;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> {
    ActionListener listener;
    /**
     * Filled only on attach and empty before that, so getItemCount reports 0 until the adapter is
     * attached.
     */
    List<ActionItem> items = new ArrayList<>();
    private Context context;

    public ActionAdapter(ActionListener listener) {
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
        // Clearing first keeps a re-attach from doubling the list; the order added here, delete,
        // unselect, mirror, is the on-screen order.
        items.clear();
        items.add(new ActionItem(context.getString(R.string.delete), R.drawable.action_delete, ItemAction.DELETE));
        items.add(new ActionItem(context.getString(R.string.unselect), R.drawable.unselect, ItemAction.UNSELECT));
        items.add(new ActionItem(context.getString(R.string.mirror), R.drawable.tool_mirror, ItemAction.MIRROR));
    }

    @NonNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.action_item, parent, false);

        // Stretch the action bar to the full screen width
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Needs the captured context to be an Activity, or the cast above fails; widthPixels is
        // the current display width, e.g. 1080 on a 1080-pixel-wide screen, and it is written to
        // the parent on every holder creation.
        int layoutWidth = displaymetrics.widthPixels;
        parent.getLayoutParams().width = layoutWidth;

        return new ActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
        ActionAdapter.ActionItem actionItem = items.get(position);
        holder.label.setText(actionItem.label);
        holder.icon.setImageResource(actionItem.iconRes);
    }

    public interface ActionListener {
        void onActionSelected(ItemAction action);
    }

    class ActionViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        ActionViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon_img);
            this.label = itemView.findViewById(R.id.action_name);
            // The listener keeps this holder and reads its position only at click time, so a
            // recycled holder reports whatever entry it shows then.
            final ActionClickListener onClickListener = new ActionClickListener(this, ActionAdapter.this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    class ActionItem {
        ItemAction action;
        private String label;
        private int iconRes;

        ActionItem(String label, int iconRes, ItemAction action) {
            this.label = label;
            this.iconRes = iconRes;
            this.action = action;
        }
    }

}
