/*
 * Shows a full-height bottom sheet with a five-column grid of stickers for one category,
 * interleaved with banner ads. setupDialog builds everything once the fragment is attached: it
 * reads the category argument, builds the adapter, installs the grid and starts loading the first
 * ad. The adapter fills its list with sticker items and inserts an AdView every 41 slots. Each
 * sticker bind fetches a thumbnail through Glide and starts a background task for the rest of its
 * state. The lifecycle methods pause, resume and destroy every AdView in the list, and they keep
 * the first visible position across a pause.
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

import com.velrelia.emojieditor.room.DrawableAssetDatabase;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class StickerBSFragment extends VisibilityTrackingFragment {

    StickerSelectedListener stickerListener;

    private RecyclerView stickerList;
    /**
     * First visible adapter position, saved in onPause and scrolled back to in onResume; it is 0
     * until the first pause.
     */
    private int lastVisiblePosition;
    DrawableAssetDatabase database;
    private AdManager adManager;


    /**
     * Created when the field is initialised, with a reference back to this sheet, and added to the
     * sheet's behavior in setupDialog.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new StickerBottomSheetCallback(this);


    @Override
    public void onDestroy() {

        // stickerList and its adapter are only set in setupDialog, so this method and the two
        // below expect that to have run with the fragment attached.
        StickerAdapter adapter = (StickerAdapter) stickerList.getAdapter();


        // The AdViews live in the item list itself and not only in holders, so this loop reaches
        // ads that were never bound or have scrolled off.
        for (Object item : adapter.getItems()) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        StickerAdapter adapter = (StickerAdapter) stickerList.getAdapter();
        for (Object item : adapter.getItems()) {
            if (item instanceof AdView) {
                ((AdView) item).pause();
            }
        }
        if (stickerList != null) {
            // The cast holds because setupDialog always installs a WrapContentGridLayoutManager,
            // which is a GridLayoutManager subclass.
            lastVisiblePosition = ((GridLayoutManager) stickerList.getLayoutManager())
                    .findFirstVisibleItemPosition();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        StickerAdapter adapter = (StickerAdapter) stickerList.getAdapter();
        for (Object item : adapter.getItems()) {
            if (item instanceof AdView) {
                ((AdView) item).resume();
            }
        }
        if (stickerList != null) {
            // scrollToPosition only brings that item into view; the pixel offset within it is not
            // restored.
            stickerList.getLayoutManager().scrollToPosition(lastVisiblePosition);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View stickerView = View.inflate(getContext(), R.layout.stickers_list_bs, null);
        dialog.setContentView(stickerView);


        // When the fragment has no activity or isn't added, only the inflated layout is shown,
        // with no adapter, and stickerList stays unset.
        if (getActivity() != null) {


            if (isAdded()) {


                adManager = new AdManager(getActivity().getApplicationContext());

                //initialize database
                database = DrawableAssetDatabase.getInstance(getActivity().getApplicationContext());

                DisplayMetrics displayMetrics = new DisplayMetrics();
                // The sheet's parent container is given the full screen height in pixels, so the
                // sheet can cover the display.
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                ((View) stickerView.getParent()).getLayoutParams().height = displayMetrics.heightPixels;



                FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);


                if (bottomSheet != null) {
                    // The sheet is expanded and its peek height is set to the full height, so it
                    // opens at full size; the callback then receives its state changes.
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(displayMetrics.heightPixels);
                    BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(mBottomSheetBehaviorCallback);
                }


                View sheetContainer = ((View) stickerView.getParent());
                // A transparent container lets the sticker layout's own background show instead of
                // the sheet's default background.
                sheetContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                stickerList = stickerView.findViewById(R.id.sticker_list);
                // Adds 25 dp of bottom padding converted by dpToPx, for example 75 px on a 480 dpi
                // screen.
                stickerList.setPadding(0, 0, 0, (int) dpToPx(25, getActivity()));
                GridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(getActivity(), 5);
                Bundle bundle = getArguments();
                // The arguments and their "category" value must be present: a missing bundle
                // throws here, and a null key throws in the adapter's string switch.
                String category = bundle.getString("category");
                StickerAdapter stickerAdapter = new StickerAdapter(category);

                stickerList.setAdapter(stickerAdapter);

                // The span lookup is built with the adapter, so it is set only after the adapter
                // exists.
                gridLayoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(StickerBSFragment.this, stickerAdapter));
                stickerList.setLayoutManager(gridLayoutManager);
                // Only the ad at index 0 is loaded here; loadAdAt accepts any index that holds an
                // AdView.
                stickerAdapter.loadFirstAd();
            }
        }
    }

    /**
     * Catches IndexOutOfBoundsException thrown during layout and logs it instead of crashing; that
     * layout pass is then left unfinished.
     */
    public class WrapContentGridLayoutManager extends GridLayoutManager {
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                CrashReporter.logException(e);
            }
        }

        private WrapContentGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }
    }

    /**
     * Picks a minimum ad card height from the screen height in dp, which is heightPixels divided
     * by density. For example, 1920 px at density 3.0 is 640 dp, which is above 400 but not above
     * 720, so the result is 50.
     */
    private float getItemSizeDp() {
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final float screenHDp = displayMetrics.heightPixels / displayMetrics.density;

        if (screenHDp > 720)
            return 90;

        else if (screenHDp > 400)
            return 50;

        return 32;
    }

    class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Mixed list of StickerItem and AdView objects; an AdView sits at every index divisible by
         * 41, and getItemViewType relies on that to pick holder types.
         */
        private final List<Object> items = new ArrayList<>();
        int bannerIndex = 0;
        final StickerBSFragment sheet = StickerBSFragment.this;

        private void loadFirstAd() {
            loadAdAt(0);
        }

        private class AdViewHolder extends RecyclerView.ViewHolder {

            AdViewHolder(View view) {
                super(view);
            }
        }

        private class StickerViewHolder extends RecyclerView.ViewHolder {

            private final ImageView thumbnail;
            private final ImageView overlay;

            StickerViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.sticker);
                overlay = view.findViewById(R.id.sticker_overlay);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any non-zero type gets the ad card layout; getItemViewType only returns 1 for this.
            if (viewType != 0) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new AdViewHolder(view);
            }

            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_thumbnail, parent, false);
            return new StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    // Binds can arrive after the sheet is detached, and returning here keeps the
                    // Glide call and the task from using a null activity.
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }

                    StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
                    StickerItem stickerItem = (StickerItem) items.get(position);

                    final ImageView thumbnail = stickerViewHolder.thumbnail;
                    final ImageView overlay = stickerViewHolder.overlay;
                    final String id = stickerItem.getName();
                    // The host activity is cast to EditImageActivity, so this sheet only works
                    // when hosted by it.
                    final EditImageActivity editImageActivity = (EditImageActivity) getActivity();

                    String thumbnailUrl =
                            String.format(
                                    "https://storage.googleapis.com/emoji-app-asset-bucket/stickers/thumbnails/%s.png",
                                    id);

                    // Glide is bound to this fragment, so the thumbnail load follows the
                    // fragment's lifecycle.
                    GlideApp.with(StickerBSFragment.this)
                            .load(thumbnailUrl)
                            .into(thumbnail);

                    // Held views are recycled, so the filters, overlay and tap left from an earlier
                    // item are cleared before the background task fills them in again.
                    thumbnail.setColorFilter(null);
                    // The thumbnail view must have a background drawable in its layout, or this
                    // call throws.
                    thumbnail.getBackground().setColorFilter(null);
                    overlay.setImageDrawable(null);
                    thumbnail.setOnClickListener(null);
                    overlay.setTag(id);

                    // One thread is started per bind; a later bind of the same holder retags the
                    // overlay, so the earlier thread's result is dropped.
                    new Thread(new StickerLoadTask(this, id, editImageActivity, overlay, thumbnail)).start();
                    return;
                case 1:
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    AdViewHolder adHolder = (AdViewHolder) holder;
                    final AdView adView = (AdView) items.get(position);
                    // The card's minimum height is getItemSizeDp converted to pixels, for example
                    // 50 dp at 480 dpi gives 150 px.
                    final ViewGroup adCardView = (ViewGroup) adHolder.itemView;

                    // The AdViewHolder recycled by the RecyclerView may be a different
                    // instance than the one used previously for this position. Clear the
                    // AdViewHolder of any subviews in case it has a different
                    // AdView associated with it, and make sure the AdView for this position doesn't
                    // already have a parent of a different recycled AdViewHolder.
                    adCardView.setMinimumHeight((int) dpToPx(getItemSizeDp(), getContext()));
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }

                    // Add the banner ad to the ad view.
                    adCardView.addView(adView);
                    return;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Ad slots are positions 0, 41, 82 and so on, matching where the constructor inserts
            // AdViews.
            return position % 41 == 0 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private StickerAdapter(String key) {

            // A key matching none of the four cases leaves the sticker list empty, and a null key
            // throws NullPointerException, as any switch on a null String does.
            switch (key) {

                case "600":
                    for (int i = 0; i < StickerRewardCatalog.getStickerIds().length; i++) {
                        items.add(new StickerItem(StickerRewardCatalog.getStickerIds()[i]));
                    }
                    break;
                case "601":
                    for (int i = 0; i < StickerRewardCatalog.getRewardIds().length; i++) {
                        items.add(new StickerItem(StickerRewardCatalog.getRewardIds()[i]));
                    }
                    break;
                case "602":
                    for (int i = 0; i < StickerRewardCatalog.getBonusIds().length; i++) {
                        items.add(new StickerItem(StickerRewardCatalog.getBonusIds()[i]));
                    }
                    break;
                case "603":
                    for (int i = 0; i < StickerRewardCatalog.getSecondaryRewardIds().length; i++) {
                        items.add(new StickerItem(StickerRewardCatalog.getSecondaryRewardIds()[i]));
                    }
                    break;
            }

            final int adInterval = 41;
            // Each insert shifts the later stickers, so stepping by 41 over the growing list puts
            // each ad 40 stickers after the previous one. With 80 stickers, ads go in at 0 (size
            // 81), at 41 (size 82), and at 82, since 82 <= 82, which appends a trailing ad; 123
            // stops the loop. An empty category still gets one ad at 0.
            for (int i = 0; i <= items.size(); i += adInterval) {
                // The ads are built from getActivity(), so the adapter must be created while the
                // fragment is attached, as setupDialog ensures.
                AdView adView = new AdView(getActivity());
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                items.add(i, adView);
            }
        }

        final void loadAdAt(final int index) {
            // An index past the end returns quietly, for example when asked for a slot after the
            // last ad.
            if (index >= items.size()) {
                return;
            }

            Object item = items.get(index);
            if (!(item instanceof AdView)) {
                // An index that holds a sticker is a caller error, and it throws instead of being
                // skipped.
                throw new ClassCastException("Expected item at index " + index + " to be a banner ad"
                        + " ad.");
            }

            final AdView adView = (AdView) item;

            // Load the banner ad with a listener bound to this index.
            StickerAdListener adListener = new StickerAdListener(this, index);
            // adManager is created in setupDialog before loadFirstAd runs, and the listener
            // carries this adapter and the index whose ad it reports on.
            adManager.loadBannerAd(adView, adListener);
        }

        /**
         * Returns the live list, not a copy; the lifecycle methods iterate it to reach every
         * AdView.
         */
        public List<Object> getItems() {
            return items;
        }
    }

    public void setStickerListener(StickerSelectedListener listener) {
        stickerListener = listener;
    }

    public interface StickerSelectedListener {
        void onStickerSelected(String title, int type, int remote);
    }

    //convert dp to px
    public static float dpToPx(float dp, Context context) {
        // densityDpi divided by DENSITY_DEFAULT (160) gives the scale, in float arithmetic, so 25
        // dp at 420 dpi is 65.625 px until callers truncate it.
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return dp * (density / DisplayMetrics.DENSITY_DEFAULT);
    }
}
