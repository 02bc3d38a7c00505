/*
 * Shows a full-height bottom sheet that lists the stickers of one category in a five-column grid,
 * mixes ads into the list, and reports the chosen sticker through a callback. setupDialog builds
 * the sheet, creates the job behind the fragment's own IO scope, installs the adapter and span
 * lookup, starts the category load and registers a connectivity receiver. onDestroy undoes those
 * steps, so it relies on setupDialog having run in full. The load reads database rows off the main
 * thread, pairs them with the category's id list and passes the result to the adapter on the UI
 * thread. The adapter inserts ads every adInterval items, adds optional spacers, and binds
 * stickers with lock, reward and offline states.
 */
package com.velrelia.stickereditor

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velrelia.emojieditor.R
import com.velrelia.stickereditor.room.CurrencyTokenDatabase
import com.velrelia.stickereditor.room.DrawableAssetDatabase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.ImageDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.StickerItem
import spacer.SpacerItem
import spacer.SpacerView
import util.EventLogger
import util.NetworkUtils
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

/**
 * The fragment is its own CoroutineScope, so a bare launch inside it runs on Dispatchers.IO under
 * job; job is only assigned in setupDialog, so launching before then throws on the uninitialised
 * lateinit.
 */
class StickerBSFragment : BaseDialogFragment(), CoroutineScope {

    /**
     * Never assigned inside this class, so whoever creates the fragment must set it before the
     * sticker load runs; the first access otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var drawableAssetDatabase: DrawableAssetDatabase
    /**
     * Set from outside like drawableAssetDatabase; only read when an unlock dialog is opened, to
     * look up the "StickerToken" balance.
     */
    lateinit var currencyTokenDatabase: CurrencyTokenDatabase
    private var recyclerView: RecyclerView? = null
    private var adapter: StickerResourceAdapter? = null
    /**
     * Adapter position of the first visible cell, captured in onPause and restored in onResume; it
     * lives only in memory.
     */
    private var scrollPosition: Int = 0
    /**
     * Set from outside before setupDialog, which calls dpToPx on it straight away; the adapter
     * also uses it to fetch native ads and to load banners.
     */
    lateinit var adManager: AdManager
    /**
     * Receives the sticker id, the adapter's categoryIndex and a sticker type; stickers with no
     * database row are reported with type 0.
     */
    private var stickerListener: ((stickerId: String, categoryIndex: Int, stickerType: Int) -> Unit)? = null
    private lateinit var job: Job
    /**
     * Filled from the "category" argument in setupDialog and later used as the token button's
     * initial text in stickerAddClick.
     */
    private var category: String = ""
    /**
     * Combining the dispatcher with job means cancelling job in onDestroy stops every coroutine
     * started through this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    companion object

    /**
     * Lazy, so the same instance is passed to registerReceiver and unregisterReceiver;
     * unregistering a different instance would throw IllegalArgumentException.
     */
    private val receiver: ConnectivityReceiver by lazy { ConnectivityReceiver() }

    fun setStickerListener(stickerListener: (stickerId: String, categoryIndex: Int, stickerType: Int) -> Unit) {
        this.stickerListener = stickerListener
    }

    /**
     * Teardown runs in a fixed order: native ads are destroyed and the list cleared so none is
     * reused, then any AdView found as the first child of a banner placeholder is destroyed, then
     * the load coroutine is cancelled and the receiver removed before the superclass call.
     */
    override fun onDestroy() {

        (recyclerView!!.adapter as StickerResourceAdapter).nativeAds.forEach { nativeAd ->
            nativeAd.destroy()
        }
        (recyclerView!!.adapter as StickerResourceAdapter).nativeAds.clear()
        (recyclerView!!.adapter as StickerResourceAdapter).items.forEach { item ->
            if (item is FrameLayout) {
                (item.getChildAt(0) as? AdView)?.destroy()
            }
        }

        // Cancels a sticker load that is still running, so it does not touch the adapter or the
        // activity after destruction.
        job.cancel()
        // Pairs with the registration at the end of setupDialog.
        requireActivity().unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is laid out,
     * and that value is what gets stored then.
     */
    override fun onPause() {
        recyclerView?.let { rv ->
            scrollPosition =
                    (rv.layoutManager as GridLayoutManager?)!!.findFirstVisibleItemPosition()
        }
        super.onPause()
    }

    /**
     * The saved position is applied before the superclass resumes, so the grid reopens near where
     * it was left.
     */
    override fun onResume() {
        recyclerView?.let { rv ->
            rv.layoutManager!!.scrollToPosition(scrollPosition)
        }
        super.onResume()
    }

    /**
     * The superclass is not called and nothing is written to outState, so no state from this
     * fragment is kept for recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // do nothing
    }

    /**
     * Builds the sheet in a set order: content view first, then the host activity check, then job
     * creation, sizing, adapter, load start, layout manager and finally the receiver.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Set the content view
        val contentView: View = View.inflate(context, R.layout.fragment_bottom_sticker_emoji_dialog, null)
        dialog.setContentView(contentView)
        // Set behaviour of view
        val activity: FragmentActivity? = lifecycleActivity

        // Returning here skips everything after, including creation of job and registration of the
        // receiver, which onDestroy later uses.
        if (activity == null || !isAdded) {
            return
        }


        // SupervisorJob lets one failed child coroutine fail without cancelling the others that
        // share this scope.
        job = SupervisorJob()
        val displayMetrics = DisplayMetrics()
        val display: Display = activity.windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        // After setContentView the content view sits inside the sheet's container; giving that
        // container the full display height, together with the expanded state and peek height
        // below, opens the sheet at full screen height.
        val mainLayout = contentView.parent
        (mainLayout as View).layoutParams.height = displayMetrics.heightPixels
        // design_bottom_sheet is the id Material's BottomSheetDialog gives the frame that carries
        // the BottomSheetBehavior.
        val layout = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )
        if (layout != null) {
            BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(layout).peekHeight = displayMetrics.heightPixels
        }
        (contentView.parent as View).setBackgroundColor(
            resources.getColor(
                android.R.color.transparent
            )
        )
        recyclerView = contentView.findViewById(R.id.rvEmoji)

        // A 25 dp bottom padding, converted to pixels by adManager, is added below the last row of
        // the grid.
        val padding = adManager.dpToPx(25f, activity )
        recyclerView!!.setPadding(0, 0, 0, padding.toInt())


        // The "category" argument is required; a missing bundle or string throws here through the
        // non-null assertions.
        val args = arguments!!
        this.category = args.getString("category")!!
        // The adapter exists before the load starts because the load's UI callback writes the
        // items into it.
        adapter = StickerResourceAdapter()
        getAllStickersByCategory(args.getString("category")!!)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.adapter = adapter

        // Five columns; getSpanSize below decides how many of them each item takes.
        val layoutManager = WrapContentGridLayoutManager(activity, 5)
        layoutManager.spanSizeLookup = object : SpanSizeLookup() {

            // Banners, spacers and native ads take all five spans, so each fills a row alone,
            // while a sticker takes one cell. If getItemViewType throws, for example for a
            // position no longer in items, the error is logged and the cell is treated as a
            // sticker.
            override fun getSpanSize(position: Int): Int {
                return try {
                    when (adapter!!.getItemViewType(position)) {
                        adapter!!.bannerViewType -> 5
                        adapter!!.spacerViewType -> 5
                        adapter!!.nativeAdViewType -> 5
                        else -> 1
                    }
                } catch (e: Exception) {
                    CrashLogger.logException(e)
                    1
                }
            }
        }

        recyclerView!!.layoutManager = layoutManager

        // Every connectivity broadcast triggers ConnectivityReceiver, which recomputes
        // compactLayout and redraws the list.
        requireActivity().registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }


    /**
     * Shows the host's loading indicator, then loads on this fragment's IO scope and hides the
     * indicator on the UI thread once the adapter has the items. The host must be an
     * EditImageActivity; the casts throw otherwise.
     */
    private fun getAllStickersByCategory(category: String) {
        (getLifecycleActivity()!! as EditImageActivity).toggleLoading2()
        launch {

            //this is for category models
            val ids = when (category) {
                "602" -> StickerCategories.category602Ids()
                "604" -> StickerCategories.category604Ids()
                "603" -> StickerCategories.category603Ids()
                "605" -> StickerCategories.category605Ids()
                "606" -> StickerCategories.category606Ids()
                "607" -> StickerCategories.category607Ids()
                "600" -> StickerCategories.category600Ids()
                "601" -> StickerCategories.category601Ids()
                else -> StickerCategories.category600Ids()
            }

            // On a database error the indicator is hidden and an empty result is used, but
            // processing goes on, so the adapter still gets one StickerResource per id, each with
            // a null item.
            val assets = (try {
                withContext(Dispatchers.IO) {
                    drawableAssetDatabase.assetDao().getByNames(ids)
                }

            } catch (e: Exception) {
                // Cancellation is rethrown so that job.cancel in onDestroy really stops the
                // coroutine instead of turning it into the empty-result path.
                if (e is CancellationException) throw e
                CrashLogger.logException(Exception("Database query: $e"))
                val activity = getLifecycleActivity()
                activity?.runOnUiThread {
                    (getLifecycleActivity() as EditImageActivity).toggleLoading2(false)
                }
                emptyArray<StickerItem>()
            }) ?: emptyArray<StickerItem>()

            // Rows are keyed by name; if two rows share a name the later one wins, and ids without
            // a row map to null.
            val map = assets.associateBy { it.name }

            val resources = mutableListOf<Any>()
            // The list follows the order of ids, not the order the database returned, and it has
            // one entry per id whether or not a row exists.
            for (id in ids) {
                resources.add(StickerResource(id, map[id]))
            }

            // The non-null assertion throws if the fragment has been detached from its activity by
            // the time the query finishes.
            val activity: FragmentActivity? = lifecycleActivity!!
            activity?.runOnUiThread {
                if (adapter != null) {
                    // compactLayout is set from the current network state before updateItems, so
                    // refreshSpacers inside it already uses that value.
                    adapter?.compactLayout = NetworkUtils.isNetworkAvailable(requireContext())
                    // The category index passed here is always 0, and it is what later reaches
                    // stickerListener.
                    adapter!!.updateItems(resources, 0)
                } else {
                    CrashLogger.logException(Exception("StickerAdapter unavailable, unable to load stickers"))
                }
                if (lifecycleActivity != null) {
                    (lifecycleActivity as EditImageActivity).toggleLoading2(false)
                }
            }
        }
    }

    /**
     * Any IndexOutOfBoundsException thrown during a layout pass is logged and swallowed, which
     * leaves that pass unfinished instead of crashing the app.
     */
    inner class WrapContentGridLayoutManager(context: Context?, spanCount: Int) :
            GridLayoutManager(context, spanCount) {


        override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                CrashLogger.logException(e)
            }
        }
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        /**
         * With a network, compactLayout is true, so spacers are removed and offline icons hidden;
         * without one, spacers come back after each ad and stickers not available offline show the
         * offline icon and ignore taps.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            if (adapter != null) {
                adapter?.compactLayout = NetworkUtils.isNetworkAvailable(context)
                adapter!!.refreshSpacers()
                adapter!!.refreshWhenIdle()
            } else {
                CrashLogger.logException(Exception("StickerAdapter unavailable, unable to load stickers"))
            }
        }
    }

    /**
     * Keeps one mixed list of sticker, native ad, banner placeholder and spacer entries, maps each
     * kind to a view type, and binds stickers with their lock, reward and offline state.
     * updateItems is the entry point that rebuilds the list and refreshes the view.
     */
    inner class StickerResourceAdapter : Adapter<ViewHolder>() {

        /**
         * View type codes; getSpanSize, onCreateViewHolder and onBindViewHolder all compare
         * against these values.
         */
        var stickerViewType = 0
        val bannerViewType = 1
        val nativeAdViewType = 2
        val spacerViewType = 3
        /**
         * Ads go at positions 0, 41, 82 and so on while the list is being built, so 40 stickers
         * sit between one ad and the next.
         */
        val adInterval: Int = 41
        /**
         * retryCount is shared by every refreshWhenIdle call for the adapter's whole life and is
         * only ever increased, so at most maxRetries delayed retries happen in total.
         */
        private val maxRetries = 4
        private var retryCount = 0

        /**
         * Holds every native ad handed to this adapter so that onDestroy can destroy each one.
         */
        val nativeAds = mutableListOf<NativeAd>()

        /**
         * Elements are StickerResource, NativeAd, FrameLayout placeholders and SpacerItem; any
         * element that is none of the recognised types is bound as a banner.
         */
        val items: MutableList<Any?> = LinkedList()
        /**
         * true means the spacers are removed, offline icons are hidden and all stickers can be
         * tapped; it starts true until a network check sets it.
         */
        var compactLayout: Boolean = true
        var categoryIndex: Int = 0
            private set

        /**
         * Inserts native ads when adManager has some, otherwise empty FrameLayout placeholders
         * that are later filled with banners. Example with 100 stickers: inserts at 0 (size 101),
         * 41 (size 102) and 82 (size 103), then i reaches 123 and stops. An empty list still gets
         * one entry at 0.
         */
        private fun addAds() {
            val activity: FragmentActivity? = getLifecycleActivity()
            if (activity == null) {
                return
            }

            val ads = adManager.getAds()
            nativeAds.addAll(ads)
            (requireActivity().application as MyApplication).scope.launch {
                adManager.refreshAds(false)
            }

            var i = 0
            if (!ads.isNullOrEmpty()) {
                // Add the ads to the list
                var j = 0
                while (i <= items.size) {
                    // Ads are reused in turn through j % ads.size, so with fewer ads than slots
                    // the same NativeAd object appears at several positions.
                    items.add(i, ads[j % ads.size])
                    i += adInterval
                    j++
                }
            } else {
                // Add an empty FrameLayout to the list
                while (i <= items.size) {
                    // Each placeholder is a separate FrameLayout, because a view can have only one
                    // parent and each will hold its own banner.
                    val frameLayout = FrameLayout(lifecycleActivity!!)
                    frameLayout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    items.add(i, frameLayout)
                    i += adInterval
                }

                // Banner loading starts only on the placeholder path; native ads need no further
                // loading.
                startBannerLoading()
            }
        }

        private fun startBannerLoading() {
            loadBannerAd(0)
        }

        /**
         * Loads the banner for one placeholder and, whether the ad loads or fails, moves on to
         * index + adInterval, so banners load one after another. The chain stops when the index is
         * past the list or the entry there is not a FrameLayout.
         */
        private fun loadBannerAd(index: Int) {
            lifecycleScope.launch {
                // lifecycleScope belongs to the fragment, so this coroutine ends with it; the
                // check still covers a fragment that is already detached.
                if (!isAdded || this@StickerBSFragment.getLifecycleActivity() == null) {
                    return@launch
                }

                val adUnitId = resources.getString(R.string.banner_ad_unit_id)
                if (index >= items.size || items[index] !is FrameLayout) {
                    return@launch
                }
                val frameLayout = items[index] as FrameLayout

                val adListener: AdListener = object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // Try to load the next ad
                        loadBannerAd(index + adInterval)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Try to load the next ad
                        loadBannerAd(index + adInterval)
                    }
                }

                // The fragment may be detached during the delay, so the same check is repeated
                // before the banner is requested.
                delay(100) // add a small delay before loading the ad

                if (!isAdded || this@StickerBSFragment.getLifecycleActivity() == null) {
                    return@launch
                }

                adManager.loadBanner(
                    frameLayout, adUnitId, lifecycleActivity!!, AdSize.MEDIUM_RECTANGLE, adListener
                )
            }
        }


        /**
         * The order matters: items are replaced, ads are inserted, spacers are placed after those
         * ads, and only then is the view notified. Callers run this on the UI thread.
         */
        fun updateItems(newItems: List<Any>, categoryIndex: Int) {
            this.categoryIndex = categoryIndex
            items.clear()
            items.addAll(newItems)
            addAds()
            refreshSpacers()
            refreshWhenIdle()
        }

        /**
         * In compact mode every spacer is removed. Otherwise the old spacers are removed and a
         * SpacerItem is inserted right after each ad or placeholder, so repeated calls add none.
         */
        fun refreshSpacers() {
            if (compactLayout) {
                items.removeAll { it is SpacerItem }
            } else {
                items.removeAll { it is SpacerItem }
                // ListIterator.add inserts after the element just returned and the cursor moves
                // past the new spacer, so the loop never visits a spacer it has just inserted.
                val iterator = items.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item is NativeAd || item is FrameLayout) {
                        iterator.add(SpacerItem())
                    }
                }
            }
        }

        /**
         * Notifies the view only when the RecyclerView exists and is not in a layout pass;
         * otherwise it retries on a Timer thread after 500 ms. Once the retries are used up it
         * only logs, and the list change is not shown until a later refresh.
         */
        fun refreshWhenIdle() {
            if (recyclerView == null || recyclerView!!.isComputingLayout) {
                if (retryCount < maxRetries) {
                    retryCount++
                    val timer = Timer("delay", false)
                    // The task cancels its own timer first, so the timer's thread ends after this
                    // single run; the retry then calls refreshWhenIdle again from that background
                    // thread.
                    val timerTask = object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            refreshWhenIdle()
                        }
                    }
                    timer.schedule(timerTask, 500)
                } else {
                    val exception: Exception = Exception(
                        "Update-RV-items: The items can't be updated, because the Recycler is computing layout"
                    )
                    CrashLogger.logException(exception)
                }
            } else {
                val activity: FragmentActivity? = getLifecycleActivity()
                // notifyDataSetChanged is posted to the UI thread because this branch can be
                // reached from the timer thread.
                activity?.runOnUiThread { notifyDataSetChanged() }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * FrameLayout placeholders and null entries both fall into the else branch and count as
         * banners.
         */
        override fun getItemViewType(position: Int): Int {
            return when (val item = items[position]) {
                is NativeAd -> nativeAdViewType
                is StickerResource -> stickerViewType
                is SpacerItem -> spacerViewType
                else -> {
                    bannerViewType
                }
            }
        }


        /**
         * Each branch returns early if the fragment is detached; every binding resets or sets all
         * the state it uses, because holders are reused for other positions.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                stickerViewType -> {

                    if (lifecycleActivity == null || !isAdded) {
                        return
                    }

                    val stickerViewHolder = holder as StickerViewHolder
                    val item = items[position]

                    if (item !is StickerResource) {
                        CrashLogger.logMessage("ClassCastException: Position: $position, Holder Type: ${holder.javaClass}")
                        CrashLogger.logException(Exception("ClassCastException: recyclerViewItems[position] cannot be cast to StickerResource"))
                        return
                    }

                    val stickerResource = item

                    val imgSticker = stickerViewHolder.imgSticker
                    val imgStickerLock = stickerViewHolder.imgStickerLock
                    val imgOffline = stickerViewHolder.imgOffline

                    val stickerId = stickerResource.name
                    val stickerItem: StickerItem? = stickerResource.item
                    val activity = lifecycleActivity as EditImageActivity?


                    //Determine if icon show be hidden
                    imgOffline.visibility = if (!compactLayout && !stickerResource.isAvailableOffline) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // Ids of the form "reward<number>" with a number of at least 10000 are reward stickers
                    val rewardStickerId: Int? = if (stickerId.contains("reward")) stickerId.substringAfter("reward").toIntOrNull() else null
                    // For example "reward10000" gives 10000 and counts, "reward42" gives 42 and
                    // does not, and "rewardx" gives null and does not.
                    val isRewardSticker = rewardStickerId != null && rewardStickerId >= 10000

                    val absoluteUrl = String.format(
                        "https://cdn.example/stickers/thumbnails/%s.webp",
                        stickerId
                    )
                    // getIdentifier returns 0 when no bundled drawable has that name; the
                    // thumbnail is then fetched from the remote address with Glide's automatic
                    // disk caching, whereas bundled drawables load at 50 by 50 with no disk cache.
                    val resId = context!!.resources.getIdentifier(stickerId, "drawable", context!!.packageName)

                    // Use CoroutineScope
                    CoroutineScope(Dispatchers.Main).launch {
                        if (resId != 0) {
                            GlideApp.with(imgSticker.context)
                                .load(resId)
                                .apply(RequestOptions().override(50, 50))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .g()
                                .into(imgSticker)
                        } else {
                            GlideApp.with(imgSticker.context)
                                .load(absoluteUrl)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .g()
                                .into(imgSticker)
                        }
                    }

                    // A reused holder may still carry the dark filter and lock image of a reward
                    // sticker it showed before, so both are cleared first.
                    imgSticker.colorFilter = null
                    imgSticker.background.colorFilter = null
                    imgStickerLock.setImageDrawable(null)

                    // No database row means the sticker is picked at once with type 0. A reward
                    // sticker with rewardType 1 is darkened and locked, and its tap goes to
                    // stickerAddClick. A normal sticker, or a reward sticker with rewardType 0, is
                    // picked with its own stickerType.
                    if (stickerItem == null) {
                        imgStickerLock.setImageResource(android.R.color.transparent)
                        imgSticker.setOnClickListener {
                            // Use CoroutineScope for UI-related operations
                            CoroutineScope(Dispatchers.Main).launch {
                                // dismiss throws IllegalStateException once the fragment state is
                                // saved, so dismissAllowingStateLoss is used in that case.
                                if (!isStateSaved) {
                                    this@StickerBSFragment.dismiss()
                                } else {
                                    this@StickerBSFragment.dismissAllowingStateLoss()
                                }
                            }
                            // The dismissal is queued on the main dispatcher, so the listener is
                            // called before the sheet actually closes.
                            this@StickerBSFragment.stickerListener?.invoke(stickerId, this@StickerResourceAdapter.categoryIndex, 0)
                        }

                    } else if (isRewardSticker && stickerItem.rewardType == 1) {
                        GlideApp.with(this@StickerBSFragment)
                            .load(R.drawable.reward_sticker_background)
                            .g()
                            .into(imgStickerLock)

                        // A black overlay with alpha 100 out of 255 is drawn over both the image
                        // and its background to mark the sticker as locked.
                        imgSticker.setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
                        imgSticker.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.argb(100, 0, 0, 0), BlendModeCompat.SRC_ATOP)
                        imgSticker.setOnClickListener{
                            stickerAddClick(stickerId, imgSticker, imgStickerLock, stickerItem, activity!!)
                        }
                    } else if (!isRewardSticker || stickerItem.rewardType == 0) {
                        imgStickerLock.setImageResource(android.R.color.transparent)
                        imgSticker.setOnClickListener {
                            // Taps are accepted when a network is present or the sticker is
                            // available offline; in every other case the tap does nothing.
                            if (compactLayout || stickerResource.isAvailableOffline) {
                                // Use CoroutineScope for UI-related operations
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (!isStateSaved) {
                                        this@StickerBSFragment.dismiss()
                                    } else {
                                        this@StickerBSFragment.dismissAllowingStateLoss()
                                    }
                                }
                                this@StickerBSFragment.stickerListener?.invoke(stickerId, this@StickerResourceAdapter.categoryIndex, stickerItem.stickerType)
                            }
                        }
                    }
                }
                // Moves the placeholder FrameLayout into the holder's container and sets a minimum
                // height from the medium rectangle's 250 dp, so the row keeps its space before the
                // banner arrives.
                bannerViewType -> {
                    if (lifecycleActivity == null || !isAdded) {
                        return
                    }

                    if (holder !is BannerAdViewHolder) {
                        CrashLogger.logMessage("ClassCastException: Position: $position, Holder Type: ${holder.javaClass}")
                        CrashLogger.logException(Exception("ClassCastException: holder cannot be cast to BannerAdViewHolder"))
                        return
                    }
                    val frameLayout = items[position] as FrameLayout
                    val bannerContainer = holder.itemView as ViewGroup

                    bannerContainer.minimumHeight = adManager.dpToPx(
                        AdSize.MEDIUM_RECTANGLE.height.toFloat(), lifecycleActivity!!
                    ).toInt()

                    if (bannerContainer.childCount > 0) {
                        bannerContainer.removeAllViews()
                    }

                    // A view can have only one parent, and addView throws IllegalStateException
                    // otherwise, so the placeholder is first detached from the container that
                    // showed it before.
                    if (frameLayout.parent != null) {
                        (frameLayout.parent as ViewGroup).removeView(frameLayout)
                    }

                    bannerContainer.addView(frameLayout)
                }
                nativeAdViewType -> {
                    if (lifecycleActivity == null || !isAdded) {
                        return
                    }

                    val nativeAd = items[position]

                    if (holder !is NativeAdViewHolder || nativeAd !is NativeAd) {
                        CrashLogger.logMessage("ClassCastException: Position: $position, Holder Type: ${holder.javaClass}")
                        CrashLogger.logException(Exception("ClassCastException: holder cannot be cast to NativeAdViewHolder"))
                        return
                    }
                    // The holder's views were already linked to NativeAdView in its init block, so
                    // populateNativeAd only fills them with content.
                    populateNativeAd(nativeAd, holder.nativeAdView)

                }
            }
        }

        /**
         * Headline, body and call to action are always set; each optional asset is hidden as
         * INVISIBLE when the ad lacks it, keeping the card's layout fixed, and shown otherwise.
         * setNativeAd comes last so that it registers the ad with views that are already filled.
         */
        private fun populateNativeAd(nativeAd: NativeAd, adView: NativeAdView) {

            // Set the headline view.
            (adView.headlineView as TextView).text = nativeAd.headline

            // Set the body view.
            (adView.bodyView as TextView).text = nativeAd.body

            // Set the call to action view.
            (adView.callToActionView as Button).text = nativeAd.callToAction
            val icon = nativeAd.icon
            if (icon == null) {
                adView.iconView.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    icon.drawable
                )
                adView.iconView.visibility = View.VISIBLE
            }

            // Set the price view.
            if (nativeAd.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            // Set the store view.
            if (nativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            // Set the star rating view.
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating =
                    nativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }

            // Set the advertiser view.
            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }

            adView.setNativeAd(nativeAd)
        }

        /**
         * Logs the tap and starts a download for stickerType 1. It is only called for rewardType
         * 1, so the unlock dialog opens whenever the image already has a drawable; with no
         * drawable the sheet closes and the sticker is reported instead.
         */
        private fun stickerAddClick(stickerId: String, imgSticker: ImageView, imgStickerLock: ImageView, stickerItem: StickerItem, activity: EditImageActivity) {
            EventLogger.logEvent(requireContext(), "STICKER_ADD_CLICK", Pair("id", stickerId))

            if (stickerItem.stickerType == 1) {
                CoroutineScope(Dispatchers.IO).launch {
                    (activity).downloadStickerDrawable(stickerId)
                }
            }
            if (imgSticker.drawable != null && stickerItem.rewardType == 1) {

                val inflater = layoutInflater
                val view = inflater.inflate(R.layout.reward_sticker_unlock_dialog, null)

                val btnToken = view.findViewById<Button>(R.id.btn_token)
                val btnVideoReward = view.findViewById<Button>(R.id.btn_watch_video)
                val btnCancel = view.findViewById<Button>(R.id.btn_cancel)

                // The category string is shown until the token lookup below finds a positive
                // balance and replaces it.
                btnToken.text = category
                btnToken.isEnabled = true


                lifecycleScope.launch {

                    // When the balance is above zero, the button shows it through the unlock
                    // string and the video option is hidden; with no balance the button keeps its
                    // initial text.
                    val token = currencyTokenDatabase.tokenDao().getToken("StickerToken")

                    if (isAdded && (token.balance > 0)) {

                        btnToken.isEnabled = true

                        btnToken.text = getString(R.string.reward_use_unlock_fifty_credit, token.balance.toString())

                        btnVideoReward.visibility = View.GONE
                    }
                }

                // The dialog is built only when Glide delivers the sticker's current drawable, so
                // the picture is ready before it is shown; the buttons are wired inside that
                // callback for the same reason.
                Glide.with(this@StickerBSFragment)
                    .load(imgSticker.drawable.current).g().into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            val dialogBuilder = ImageDialog.Builder(lifecycleActivity)
                                .setView(view)
                                .setTitle(R.string.reward_sticker_video_title)
                                .setDescription(R.string.reward_sticker_video_description)
                                .setScaleType(ImageView.ScaleType.FIT_CENTER).setImage(resource)
                            val dialog: Dialog = dialogBuilder.build()


                            // The balance is read again when the button is tapped; only a positive
                            // balance leads to applySticker. While this runs, the button is
                            // disabled and shows a loading text, and afterwards it is enabled
                            // again and the dialog is closed.
                            btnToken.setOnClickListener {
                                try {
                                    lifecycleScope.launch {
                                        val token = currencyTokenDatabase.tokenDao().getToken("StickerToken")

                                        if (token.balance > 0) {
                                            (activity).applySticker(
                                                this@StickerBSFragment,
                                                stickerItem,
                                                imgStickerLock,
                                                categoryIndex
                                            )
                                        } else {
                                            (activity).noOp()
                                        }
                                        if (isAdded) {
                                            btnToken.isEnabled = true
                                            btnToken.text = getString(R.string.reward_use_unlock_fifty_credit, token.balance.toString())
                                            dialog.dismiss()
                                        }
                                    }

                                    val hostActivity = getLifecycleActivity()

                                    hostActivity?.runOnUiThread {
                                        if (this@StickerBSFragment.isAdded) {
                                            btnToken.isEnabled = false
                                            btnToken.setText(R.string.image_loading_editimage)
                                        }
                                    }
                                } catch (e: Exception) {
                                    CrashLogger.logException(e)
                                }
                            }

                            // The video path hands the sticker, its lock view and the category
                            // index to the activity and closes the dialog at once.
                            btnVideoReward.setOnClickListener {
                                (activity).onStickerRewardRequested(
                                    this@StickerBSFragment,
                                    stickerItem,
                                    imgStickerLock,
                                    categoryIndex
                                )

                                dialog.dismiss()
                            }

                            btnCancel.setOnClickListener {
                                dialog.dismiss()
                            }

                            dialog.show()
                        }
                    })

            } else {
                // Use CoroutineScope for UI-related operations
                CoroutineScope(Dispatchers.Main).launch {
                    if (!isStateSaved) {
                        this@StickerBSFragment.dismiss()
                    } else {
                        this@StickerBSFragment.dismissAllowingStateLoss()
                    }
                }
                this@StickerBSFragment.stickerListener?.invoke(
                    stickerId,
                    categoryIndex,
                    stickerItem.stickerType
                )
            }
        }

        /**
         * Looks up the sticker image, the lock overlay and the offline icon once, when row_sticker
         * is inflated.
         */
        internal inner class StickerViewHolder(view: View) : ViewHolder(view) {
            val imgSticker: ImageView = itemView.findViewById(R.id.imgSticker)
            val imgStickerLock: ImageView = itemView.findViewById(R.id.imgStickerLock)
            val imgOffline: ImageView = itemView.findViewById(R.id.imgOffline)
        }

        /**
         * Its itemView is the banner container into which onBindViewHolder moves the placeholder
         * FrameLayout.
         */
        private inner class BannerAdViewHolder(view: View?) : ViewHolder(view!!)

        private inner class NativeAdViewHolder(view: View) : ViewHolder(view) {
            val nativeAdView: NativeAdView = itemView.findViewById<View>(R.id.native_ad_view) as NativeAdView

            /**
             * Each asset view is linked to NativeAdView once per holder; populateNativeAd casts
             * these views to their widget types.
             */
            init {
                nativeAdView.mediaView = nativeAdView.findViewById<View>(R.id.native_ad_media) as MediaView
                nativeAdView.headlineView = nativeAdView.findViewById(R.id.native_ad_headline)
                nativeAdView.bodyView = nativeAdView.findViewById(R.id.native_ad_body)
                nativeAdView.callToActionView = nativeAdView.findViewById<View>(R.id.native_ad_call_to_action)
                nativeAdView.iconView = nativeAdView.findViewById<View>(R.id.native_ad_icon)
                nativeAdView.priceView = nativeAdView.findViewById<View>(R.id.native_ad_price)
                nativeAdView.starRatingView = nativeAdView.findViewById<View>(R.id.native_ad_stars)
                nativeAdView.storeView = nativeAdView.findViewById<View>(R.id.native_ad_store)
                nativeAdView.advertiserView = nativeAdView.findViewById<View>(R.id.native_ad_advertiser)
            }
        }

        private inner class SpacerViewHolder(view: View) : ViewHolder(view)
        /**
         * Each view type gets its own layout, spacers are built in code as SpacerView, and any
         * unknown type falls back to the banner container.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            return when (viewType) {
                bannerViewType -> {
                    val view: View = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.banner_ad_container, viewGroup, false)
                    BannerAdViewHolder(view)
                }
                nativeAdViewType -> {
                    val view: View = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.native_ad_unified_cardview, viewGroup, false)
                    NativeAdViewHolder(view)
                }
                stickerViewType -> {
                    val menuItemLayoutView: View = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.row_sticker, viewGroup, false)
                    StickerViewHolder(menuItemLayoutView)
                }
                spacerViewType -> {
                    val space = SpacerView(context)
                    SpacerViewHolder(space)
                }
                else -> {
                    val view: View = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.banner_ad_container, viewGroup, false)
                    BannerAdViewHolder(view)
                }
            }
        }
    }
}
