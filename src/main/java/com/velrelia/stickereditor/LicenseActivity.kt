package com.velrelia.stickereditor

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
import com.velrelia.emojieditor.AdManager
import com.velrelia.emojieditor.R
import kotlinx.coroutines.launch

/**
 * It defines the logic to implement the license activity and the underlying structure.
 */
class LicenseActivity : AppCompatActivity() {
    private lateinit var toolbar: Toolbar
    private lateinit var backgroundBlurLayer: ImageView
    lateinit var adManager: AdManager
    /*============================================================
    ================================ Activity life cycle and other override methods
    ============================================================*/
    /**
     * onCreate method is automatically called by the system when the activity is created.
     * It is part of the activity lifecycle and is invoked after the activity instance is first created.
     * Generally used to initialize the activity.
     *
     * @param savedInstanceState is used to save and restore the activity's state.
     *  It contains the activity's previous state, stored during onSaveInstanceState(Bundle).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls must come before super.onCreate and setContentView; requesting a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        adManager = AdManager(applicationContext)

        setContentView(R.layout.activity_license)

        toolbar = findViewById(R.id.tool_bar)
        toolbar.setTitleTextColor(Color.WHITE)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.privacy_policy_and_licence)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer)
        backgroundBlurLayer.setImageResource(R.drawable.background_image)
    }

    /**
     * True with no menu inflated still lets the toolbar show the up button, with no extra items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Method to handle selection in the menu.
     * It is automatically called when one of the menu item is selected.
     * @param item the selected item in the menu.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemID = item.itemId

        // The toolbar up button just closes this screen rather than opening a parent.
        if (itemID == android.R.id.home) {
            finish()
            return super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Called on every start, so the banner is loaded again each time the screen comes back into
     * view; lifecycleScope cancels it on destroy.
     */
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            val layout = findViewById<FrameLayout>(R.id.adViewContainer)
            val bannerAdUnitId = resources.getString(R.string.banner_ad_unit_id)
            adManager.loadBannerAd(layout, bannerAdUnitId, this@LicenseActivity)
        }
    }
}
