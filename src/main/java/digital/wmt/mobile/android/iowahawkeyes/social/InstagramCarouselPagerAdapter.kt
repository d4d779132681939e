/*
 * Supplies the pages of an image carousel to a ViewPager, one inflated image view per URL. Each
 * page is built on demand and loaded through Glide at a 600×600 size with a placeholder. The
 * page's root view is also the key that isViewFromObject and destroyItem match against later.
 */
package digital.wmt.mobile.android.iowahawkeyes.social

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemInstagramCarouselBinding

class InstagramCarouselPagerAdapter(private val imagesUri: List<String>) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemInstagramCarouselBinding.inflate(LayoutInflater.from(container.context), container, false)
        // A position past the end of the list leaves the layout's own image in place and starts no
        // load.
        imagesUri.getOrNull(position)?.let { uri ->
            Glide.with(binding.ivCarouselItem)
                    .load(uri)
                    .placeholder(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .apply(RequestOptions.overrideOf(600, 600))
                    .into(binding.ivCarouselItem)
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // instantiateItem returns the page view as its key, so casting it back removes exactly the
        // view that was added.
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return imagesUri.size
    }
}
