/*
 * Shows a swipeable gallery of images passed in the launching intent and shares whichever image is
 * on screen through four buttons backed by ShareHelper. onCreate reads the image list and the
 * starting index from extras, gives the list to GalleryPagerAdapter on the ViewPager, and wires
 * the buttons to index that same list by the pager's current page. currentItemPosition is the
 * shared state: the intent sets it first, three buttons overwrite it, and onResume uses it to
 * return the pager to that page. onStart logs the screen and loads a banner each time the activity
 * becomes visible.
 */
package com.velrelia.stickereditor

import adapters.GalleryPagerAdapter
import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.velrelia.emojieditor.AdManager
import com.velrelia.emojieditor.R
import com.velrelia.stickereditor.gallery.ItemGallery
import kotlinx.coroutines.launch
import share.ShareHelper

class ShareActivity : AppCompatActivity() {

    private var toolbar: Toolbar? = null
    private var pager: ViewPager? = null
    private var adapter: GalleryPagerAdapter? = null
    private var backgroundBlurLayer: ImageView? = null
    private var facebookButton: ImageView? = null
    private var instagramButton: ImageView? = null
    private var whatsappButton: ImageView? = null
    private var moreButton: ImageView? = null
    private var shareHelper: ShareHelper? = null
    private val mimeType: String = "image/*"

    /**
     * Starts from the intent extra and is overwritten with the page a share was started from, so
     * coming back from the share target reopens that page.
     */
    private var currentItemPosition: Int? = null

    /** Made in onCreate, before onStart loads the banner. */
    lateinit var adManager: AdManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adManager = AdManager(applicationContext)
        // Both window calls come before setContentView, which is where Android requires title and
        // window features to be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_share)

        toolbar = findViewById(R.id.tool_bar)
        toolbar!!.setTitleTextColor(Color.WHITE)
        setSupportActionBar(toolbar)

        // supportActionBar is only non-null after setSupportActionBar above, so these calls must
        // follow it.
        supportActionBar!!.setTitle(R.string.share_photo)
        // The Up arrow arrives as android.R.id.home, which onOptionsItemSelected turns into
        // finish().
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer)
        backgroundBlurLayer!!.setImageResource(R.drawable.background_image);

        facebookButton = findViewById(R.id.facebook)
        instagramButton = findViewById(R.id.instagram)
        whatsappButton = findViewById(R.id.whatsapp)
        moreButton = findViewById(R.id.more)

        shareHelper = ShareHelper(this)

        // Falls back to 0, the first image, when the extra is absent.
        currentItemPosition = intent.getIntExtra("ShareActivityCurrentItemPosition", 0)

        // Null when the extra is absent; the block below is then skipped, so no button gets a
        // listener and pager and adapter stay unassigned.
        val galleryItems = intent.getParcelableArrayListExtra<ItemGallery>("ShareActivityGallery")

        galleryItems?.let {

            // Each listener captures the list and reads pager only at click time, after onCreate
            // has assigned it; on the third page currentItem is 2, so it[2].uri is shared.
            facebookButton!!.setOnClickListener { view ->
                currentItemPosition = pager!!.currentItem
                shareHelper!!.shareFacebook(it[pager!!.currentItem].uri)

            }

            instagramButton!!.setOnClickListener { view ->
                currentItemPosition = pager!!.currentItem

                shareHelper!!.shareInstagram(it[pager!!.currentItem].uri)
            }

            whatsappButton!!.setOnClickListener { view ->
                currentItemPosition = pager!!.currentItem

                shareHelper!!.shareWhatsapp(it[pager!!.currentItem].uri)
            }

            moreButton!!.setOnClickListener { view ->
                shareHelper!!.shareMore(it[pager!!.currentItem].uri)
            }

            // The adapter gets the same list the buttons index, which keeps page numbers and list
            // indexes aligned.
            adapter = GalleryPagerAdapter(this, it)

            pager = findViewById(R.id.pager);

            pager!!.adapter = adapter

            // Opens on the requested image; an extra of 3 shows the fourth one.
            pager!!.setCurrentItem(currentItemPosition!!, true)

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // After rebinding the adapter, the next line moves the pager back to the remembered page
        // rather than whatever page the rebinding leaves it on.
        adapter!!.notifyDataSetChanged()

        pager!!.adapter = adapter

        pager!!.setCurrentItem(currentItemPosition!!, true)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so each return to the foreground logs the screen again and
        // reloads the banner.
        Analytics.logScreen(applicationContext, "VIEW_SHARE")


        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {

            adManager.loadBannerAd(
                findViewById<FrameLayout>(R.id.adViewContainer),
                resources.getString(R.string.admob_banner_ad_main_unit_id),
                this@ShareActivity
            )
        }

    }

    companion object
}
