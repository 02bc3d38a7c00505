/*
 * Fills a RecyclerView with the sticker category rows: close, standard, reaction, food and flags,
 * in that order. The list is rebuilt when the adapter is attached, using the RecyclerView's
 * context for the titles, so it is empty before that. Each row holder installs a
 * StickerCategoryClickListener. On a tap, that listener looks up the row's EmojiCategory in items
 * and passes it to the StickerCategoryListener given to the constructor.
 */
package com.velrelia.emojieditor.category;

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

public class StickerCategoryAdapter
        extends RecyclerView.Adapter<StickerCategoryAdapter.StickerCategoryViewHolder> {

    private Context context;
    /**
     * Package-visible so StickerCategoryClickListener can call it directly.
     */
    StickerCategoryListener listener;
    /**
     * Read by StickerCategoryClickListener by layout position. Positions follow the add order
     * below: EXIT is 0 and FLAGS is 4.
     */
    List<StickerCategoryItem> items = new ArrayList<>();

    public StickerCategoryAdapter(StickerCategoryListener listener) {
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

        // Clearing first keeps a second attach from adding the five rows again.
        items.clear();
        // The close row comes first, so it sits at position 0 ahead of the real categories.
        items.add(new StickerCategoryItem(
                context.getString(R.string.action_close), R.drawable.ic_category_close, EmojiCategory.EXIT
        ));

        items.add(new StickerCategoryItem(
                context.getString(R.string.category_standard), R.drawable.cat_standard, EmojiCategory.STANDARD
        ));

        items.add(new StickerCategoryItem(
                context.getString(R.string.category_reaction), R.drawable.cat_reaction, EmojiCategory.REACTION
        ));

        items.add(new StickerCategoryItem(
                context.getString(R.string.category_food), R.drawable.cat_food, EmojiCategory.FOOD
        ));

        items.add(new StickerCategoryItem(
                context.getString(R.string.category_flags), R.drawable.cat_flags, EmojiCategory.FLAGS
        ));
    }

    @Override
    public void onBindViewHolder(@NonNull StickerCategoryViewHolder holder, int position) {
        StickerCategoryItem item = items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconResId);
    }

    @NonNull
    @Override
    public StickerCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emoji_category_body, parent, false);
        return new StickerCategoryViewHolder(view);
    }

    class StickerCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        StickerCategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.category_icon);
            title = itemView.findViewById(R.id.category_title);

            // One listener is created per holder and reads the position on each click, so it stays
            // correct when the holder is recycled.
            itemView.setOnClickListener(new StickerCategoryClickListener(this, StickerCategoryAdapter.this));
        }
    }

    /**
     * Plain row data: a title, an icon resource and the category reported when the row is tapped.
     */
    class StickerCategoryItem {
        private String title;
        private int iconResId;
        EmojiCategory category;

        StickerCategoryItem(String title, int iconResId, EmojiCategory category) {
            this.title = title;
            this.iconResId = iconResId;
            this.category = category;
        }
    }

    /**
     * Receives every tapped category, EXIT included, so the close action is handled by the
     * implementer.
     */
    public interface StickerCategoryListener {
        void onCategorySelected(EmojiCategory category);
    }
}
