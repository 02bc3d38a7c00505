/*
 * Backs a ViewPager with one ImageView page per gallery item, which Glide loads from the item's
 * uri and fits whole. Each page's key object is its own view, and isViewFromObject and destroyItem
 * rely on that.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.velrelia.stickereditor.gallery.ItemGallery

/**
 * One page per saved image, each showing the image whole.
 */
class GalleryPagerAdapter(private val context: Context, private val items: List<ItemGallery>) : PagerAdapter() {

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(items[position].uri).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        // The key is the ImageView that instantiateItem returned, so this cast holds.
        container.removeView(page as View)
    }
}
