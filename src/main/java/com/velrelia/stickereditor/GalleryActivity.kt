package com.velrelia.stickereditor

import analytics.AnalyticsManager
import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.velrelia.emojieditor.R
import dagger.hilt.android.AndroidEntryPoint
import gallery.GalleryAdapter
import gallery.GalleryImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * It defines the logic to implement the saved image gallery and the underlying structure.
 * Implements the logic for image grid element selection and opening ShareActivity.
 */
@AndroidEntryPoint
class GalleryActivity : AppCompatActivity() {
    private val requestCode = 1
    private var adapter: GalleryAdapter? = null
    private lateinit var gridView: GridView
    private lateinit var backgroundBlurLayer: ImageView
    private lateinit var toolbar: Toolbar
    @Inject
    lateinit var adManager: AdManager

    /*============================================================
   ================================ Private methods inside GalleryActivity
   ============================================================*/
    /**
     * Method to initialise attributes.
     * It is called inside onCreate method.
     */
    private fun initViews() {
        gridView = findViewById(R.id.gallery_grid_view)
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer)
    }

    /**
     * Method to open the selected image into ShareActivity.
     * It is called inside the listener inside SetOnItemClickListener inside onCreate.
     * @param fileList the list of images to be shown in gallery.
     * @param adapterView the adapter that holds the images.
     * @param view the view of the grid element that was clicked.
     * @param position the position of the grid element that was clicked.
     * @param id the id of the grid element that was clicked.
     */
    private fun openShareScreen(
        fileList: List<Parcelable>,
        adapterView: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val shareIntent = Intent(applicationContext, ShareActivity::class.java)
        // The whole list goes with the position so ShareActivity can page through every saved
        // image, starting at the one tapped.
        shareIntent.putParcelableArrayListExtra(
            "ShareActivityGallery",
            ArrayList(fileList)
        )
        shareIntent.putExtra(
            "ShareActivityCurrentItemPosition",
            position
        )
        startActivity(shareIntent)
    }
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
        // Window features must be requested before super.onCreate and setContentView, or the call
        // fails, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gallery)

        toolbar = findViewById(R.id.tool_bar)
        toolbar.setTitleTextColor(Color.WHITE)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.saved_image_gallery_title)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        initViews()
        // initViews already found this view; here it is only given its background image.
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer)
        backgroundBlurLayer.setImageResource(R.drawable.background_image)

        // Without mounted external storage there are no saved images to show, so the screen closes
        // at once.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            Toast.makeText(
                this,
                R.string.no_sd_card_found_error,
                Toast.LENGTH_LONG
            ).show()
            this.finish()
        } else if (
            ContextCompat.checkSelfPermission(
                this,
                permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(
                this, R.string.app_grant_permissions_gallery_message,
                Toast.LENGTH_LONG
            ).show()
            // The permission is requested and the activity still finishes at once, so the result
            // is not awaited here; the user has to open the gallery again once it is granted.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission.WRITE_EXTERNAL_STORAGE),
                requestCode
            )
            this.finish()
        } else {
            // The grid and the click handler share the same fileList, so a clicked position
            // indexes into the list that was shown.
            val fileList = GalleryImageLoader.loadSavedImages(this)
            adapter = GalleryAdapter(
                applicationContext,
                fileList
            )
            gridView.adapter = adapter
            gridView.onItemClickListener = AdapterView.OnItemClickListener {
                    adapterView: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long ->
                openShareScreen(
                    fileList,
                    adapterView,
                    view,
                    position,
                    id
                )
            }
        }
    }

    /**
     * Returning true with nothing inflated still lets the toolbar show the up button while adding
     * no menu items.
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

        // Up from the toolbar closes this screen and returns to the one before it.
        if (itemID == android.R.id.home) {
            finish()
            return super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * adapter is set only when storage and permission checks pass; in the other paths the activity
     * has already been told to finish, and this line assumes onResume is not reached with a null
     * adapter.
     */
    override fun onResume() {
        super.onResume()
        adapter!!.notifyDataSetChanged()
        // Setting the adapter again refreshes the grid, so images saved while this screen was away
        // are shown.
        gridView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.logEvent(applicationContext, "VIEW_GALLERY")

        // Runs in lifecycleScope, so the banner load is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val layout = findViewById<FrameLayout>(R.id.adViewContainer)
            val bannerAdUnitId = resources.getString(R.string.banner_ad_unit_id)
            adManager.loadBanner(layout, bannerAdUnitId, this@GalleryActivity)
        }
    }
}
