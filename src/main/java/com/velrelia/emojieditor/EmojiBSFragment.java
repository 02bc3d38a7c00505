/*
 * Presents emoji images in a full-screen bottom sheet dialog with a three-column grid and reports
 * the tapped image through OnEmojiSelectedListener. setupDialog builds the view, sizes the sheet
 * to the screen height, expands it and registers a callback that dismisses the fragment when the
 * sheet is hidden. The inner EmojiAdapter binds images with Glide, and each row's
 * EmojiItemClickListener reads emojiListener from this fragment, notifies it and dismisses.
 * onPause and onResume save and restore the grid's first visible position.
 */
package com.velrelia.emojieditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;


public class EmojiBSFragment extends VisibilityTrackingFragment {

    /**
     * Read by EmojiItemClickListener on each tap; stays null until setListener is called, and
     * while null a tap only dismisses the sheet.
     */
    OnEmojiSelectedListener emojiListener;

    private RecyclerView recyclerView;
    /**
     * First visible grid position captured in onPause; it starts at 0, so a resume with nothing
     * saved scrolls to the top.
     */
    private int scrollPosition;

    private BottomSheetBehavior.BottomSheetCallback sheetCallback =
            new EmojiBottomSheetCallback(this);

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(int placeholderId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if ( recyclerView != null )
            if (recyclerView.getLayoutManager() != null) {
                // The cast relies on setupDialog installing a GridLayoutManager, the only layout
                // manager this fragment sets.
                scrollPosition = (((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( recyclerView != null )
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
            }
    }

    @Override
    public void onViewCreated(@NonNull View view,
                               @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog( Dialog dialog, int style ) {
        super.setupDialog(dialog, style);

        // Content is set before the attachment checks, so the dialog has a view even when the
        // method returns early; the sizing and grid setup below then do not run.
        View contentView = View.inflate ( getContext(), R.layout.fragment_emoji_bottom_sheet, null );
        dialog.setContentView ( contentView );

        if ( getActivity() == null ) {
            return;
        }

        if ( ! isAdded () ) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The parent is the sheet container the dialog wraps the content in; its height becomes
        // the full display height in pixels, so the sheet covers the screen.
        ViewGroup.LayoutParams stickerLayoutParams = ((View) contentView.getParent()).getLayoutParams();
        stickerLayoutParams.height = dm.heightPixels;

        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Expanding and setting the peek height to that same screen height opens the sheet at
            // full size with no partly shown state; the callback dismisses the fragment once the
            // sheet is hidden.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(dm.heightPixels);
            BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(sheetCallback);
        }

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        recyclerView = contentView.findViewById(R.id.sticker_recycler_view);
        // Three columns, vertical scrolling, not reversed; the adapter creates its own image list,
        // so nothing is passed in.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        EmojiAdapter recyclerAdapter = new EmojiAdapter();
        recyclerView.setAdapter(recyclerAdapter);

    }

    public void setListener(OnEmojiSelectedListener listener) {
        emojiListener = listener;
    }

    public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

        // Owning fragment, reached by EmojiItemClickListener
        final EmojiBSFragment fragment = EmojiBSFragment.this;

        int[] placeholderIds = new int[]{};
        /**
         * Drawable resource ids in grid order; position n shows and reports emojiResIds[n], and
         * getItemCount is this array's length.
         */
        int[] emojiResIds = {
                R.drawable.cactus, R.drawable.devil, R.drawable.e0, R.drawable.e1, R.drawable.e2, R.drawable.e3, R.drawable.e4, R.drawable.e5, R.drawable.e6, R.drawable.e7, R.drawable.e8, R.drawable.e9, R.drawable.e10, R.drawable.e11, R.drawable.e12, R.drawable.e13, R.drawable.e14, R.drawable.e15, R.drawable.e16, R.drawable.e17, R.drawable.e18
        };

        @Override
        public void onBindViewHolder(EmojiViewHolder holder, int position) {
            // Glide loads from the resource id and is tied to this fragment's lifecycle, so
            // requests are cleared when the fragment stops or is destroyed.
            GlideApp.with(EmojiBSFragment.this)
                    .load( emojiResIds[position] )
                    .into(holder.image);
        }

        @Override
        public int getItemCount() {
            return emojiResIds.length;
        }

        @Override
        public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater li = LayoutInflater.from(context);
            View view = li.inflate(R.layout.item_emoji, parent, false);

            return new EmojiViewHolder(view);
        }

        class EmojiViewHolder extends RecyclerView.ViewHolder {
            ImageView image;

            EmojiViewHolder(View view) {
                super(view);

                image = view.findViewById(R.id.image_view);

                view.setOnClickListener(new EmojiItemClickListener(this, EmojiAdapter.this));
            }
        }
    }
}
