/*
 * Feeds a ViewPager with one page per image URL: each page is inflated from a layout, its
 * NetworkImageView loads the URL through the shared Volley image loader, and the inflated view
 * itself serves as the page key that the pager later compares and removes.
 */
package meldatro.emaxio.exhibitors.ui

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.toolbox.NetworkImageView
import com.normelor.utils.ImageCacheManager

import meldatro.emaxio.R

class ExhibitorDetailImagesAdapter() : PagerAdapter() {
    lateinit var items: List<String>

    /**
     * The no-arg constructor leaves items unset, so items must be assigned before the pager asks
     * for the count or a page.
     */
    constructor(items: List<String>) : this() {
        this.items = items
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.list_item_image_exhibitor_detail, container, false)
        val image = view.findViewById<View>(R.id.image) as NetworkImageView
        val item = items[position]
        val mImageLoader = ImageCacheManager.getInstance(container.context).imageLoader
        image.setImageUrl(item, mImageLoader)

        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
