/*
 * Shows a single image given as the intent's data URI and offers sharing, feedback and rating from
 * one screen. onCreate binds the views, displays the URI, and wires four share buttons that pass
 * that same URI to ShareHelper, while tapping the card calls shareAny with no URI. The feedback
 * button builds a RatingDialog whose submitted text goes to CrashReporter, and the rate button
 * opens the store listing through a market URI with a web URI as fallback. onStart logs the screen
 * and loads a medium-rectangle banner.
 */
package com.velrelia.stickereditor

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.velrelia.emojieditor.AdManager
import com.velrelia.emojieditor.CrashReporter
import com.velrelia.emojieditor.R
import com.google.android.gms.ads.AdSize
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import rating.RatingDialog
import share.ShareHelper

class ShareActivitySingle : AppCompatActivity() {

    private var backgroundBlurLayer: ImageView? = null
    private var facebookButton: ImageView? = null
    private var instagramButton: ImageView? = null
    private var whatsappButton: ImageView? = null
    private var moreButton: ImageView? = null
    private var shareImage: ImageView? = null
    private var shareCard: CardView? = null
    private var feedbackButton: Button? = null
    private var rateButton: Button? = null

    private var shareHelper: ShareHelper? = null

    /** Made in onCreate, as in ShareActivity. */
    lateinit var adManager: AdManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features are requested before super.onCreate and setContentView, the order
        // Android needs for them to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        // Must be assigned here because onStart, which runs after onCreate, reads it.
        adManager = AdManager(applicationContext)

        setContentView(R.layout.activity_share_single)

        val toolbar: MaterialToolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)

        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer)
        backgroundBlurLayer!!.setImageResource(R.drawable.background_image);

        facebookButton = findViewById(R.id.facebook)
        instagramButton = findViewById(R.id.instagram)
        whatsappButton = findViewById(R.id.whatsapp)
        moreButton = findViewById(R.id.more)

        shareCard = findViewById(R.id.CardViewShare)

        feedbackButton = findViewById(R.id.btn_feedbak)
        rateButton = findViewById(R.id.btn_ratenow)

        shareImage = findViewById(R.id.img_share_single)

        // The launching intent must carry a data URI: the share buttons below unwrap it with !!
        // when clicked and throw if it is null.
        val itemUri = intent.data

        shareHelper = ShareHelper(this)

        shareImage!!.setImageURI(itemUri)

        // No URI is passed here, so what this card shares is decided inside ShareHelper.
        shareCard!!.setOnClickListener {
            shareHelper!!.shareAny()
        }

        facebookButton!!.setOnClickListener {

            shareHelper!!.shareFacebook(itemUri!!)

        }

        instagramButton!!.setOnClickListener {

            shareHelper!!.shareInstagram(itemUri!!)

        }

        whatsappButton!!.setOnClickListener {
            shareHelper!!.shareWhatsapp(itemUri!!)
        }

        moreButton!!.setOnClickListener {
            shareHelper!!.shareMore(itemUri!!)
        }

        feedbackButton!!.setOnClickListener {
            // Built fresh on each tap; the launcher icon, rating bar colour, store URL and
            // threshold value are passed to the builder as given.
            RatingDialog.Builder(this)
                .icon(resources.getDrawable(R.mipmap.ic_launcher))
                .threshold(5f).ratingBarColor(R.color.yellow_color_picker)
                .playstoreUrl(resources.getString(R.string.playstore_url))
                .onRatingBarFormSubmit {
                    // The submitted feedback is appended to a fixed prefix and recorded as a plain
                    // message, not as an exception.
                    CrashReporter.logMessage("User rating feedback: " + it)
                }.build().show()
        }

        rateButton!!.setOnClickListener {
            try {

                // Forms a URI from the market prefix string followed by this app's package name,
                // so the store opens on this app's own listing.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            getString(R.string.market_prefix) +
                                    this.packageName
                        )
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // Reached only when no installed app handles the market URI; the failure is
                // logged, then the same package name is opened under the web prefix.
                CrashReporter.logException(e)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            getString(R.string.playstore_url_prefix) +
                                    this.packageName
                        )
                    )
                )
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true makes the inflated menu visible.
        menuInflater.inflate(R.menu.share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }

        // Home is still passed to super after finish() has been called.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // Uses its own event name so this screen is counted apart from the gallery share screen.
        Analytics.logScreen(applicationContext, "VIEW_SHARE_SINGLE")

        lifecycleScope.launch {

            // Unlike ShareActivity's call, this one uses a separate ad unit string and passes
            // AdSize.MEDIUM_RECTANGLE as an extra argument.
            adManager.loadBannerAd(
                findViewById<FrameLayout>(R.id.adViewContainer),
                resources.getString(R.string.admob_banner_ad_share_single_unit_id),
                this@ShareActivitySingle,
                AdSize.MEDIUM_RECTANGLE
            )
        }

    }

    companion object
}
