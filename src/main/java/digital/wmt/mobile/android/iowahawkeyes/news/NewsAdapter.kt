/*
 * Shows a paged list of news items, one row per item, with an optional ad under some rows. Items
 * arrive through the paging adapter; DIFF matches them by news id, and onBindViewHolder passes
 * each item's News and its position to NewsViewHolder.bind. setupAds stores the ad URL and the row
 * interval, and every later bind reads them to decide whether that row shows the ad. A row click
 * looks up the item at the holder's current position and passes its News to onItemClick, and every
 * link opened inside the ad goes to onAdClick.
 */
package digital.wmt.mobile.android.iowahawkeyes.news

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.data.NewsWithPages
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemNewsBinding
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

/**
 * The paged news of one sport, each row under the sport's [title]; an ad follows every
 * newsBlockCount-th row once an ad URL is set.
 */
class NewsAdapter(
    val title: String,
    val onItemClick: (news: News) -> Unit,
    val onShare: (news: News) -> Unit,
    val onAdClick: (uri: Uri) -> Unit
) : PagedListAdapter<NewsWithPages, NewsAdapter.NewsViewHolder>(DIFF) {
    /**
     * While this is null, no row shows an ad, whatever newsBlockCount is.
     */
    private var adsUrl: String? = null
    private var newsBlockCount = 5

    fun setupAds(url: String?, count: Int) {
        // Calling again with the same URL and count does nothing; a change rebinds all rows, so
        // setupAds(url, 3) after a count of 5 moves the ads from rows 4 and 9 to rows 2, 5 and 8.
        if (this.adsUrl != url || this.newsBlockCount != count) {
            this.adsUrl = url
            // A count of zero or less falls back to 5, so the modulo in bind never divides by zero.
            this.newsBlockCount = if (count <= 0) 5 else count
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // getItem gives null for a row whose page has not loaded yet; bind then hides the excerpt
        // and play icon and shows the placeholder image.
        holder.bind(getItem(position)?.news, position)
    }

    inner class NewsViewHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every link the ad page opens goes to onAdClick, so the ad itself never navigates.
         */
        private val webClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself; a null URL is dropped
            // without a callback.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let { onAdClick(Uri.parse(it)) }
                return true
            }

            // This overload takes a request and routes its URL to onAdClick in the same way.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onAdClick(request.url)
                return true
            }
        }

        init {
            binding.newsContainer.setOnClickListener {
                // Placeholders not yet loaded have no item to open.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    getItem(adapterPosition)?.let { onItemClick(it.news) }
                }
            }

            // Holders are reused for many rows, so the web view is configured once here rather
            // than on each bind.
            binding.webView.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = WebChromeClient()
        }

        fun bind(item: News?, position: Int) {
            binding.tvSport.text = title
            binding.tvTitle.text = item?.title
            binding.tvDate.text = FormatUtils.getDate(item?.date)
            val excerpt = item?.excerpt?.trim()
            binding.tvExcerpt.text = excerpt
            // An excerpt that is only whitespace trims to empty and is hidden, as a null excerpt
            // is.
            binding.tvExcerpt.visibility = if (excerpt.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Only the post format "video" shows the play icon; any other value or a null item
            // hides it.
            binding.ivPlay.visibility = if (item?.post_format == "video") View.VISIBLE else View.GONE
            // A missing image URL shows the placeholder.
            item?.image?.image?.let {
                // DATA caching stores the downloaded image on disk, so rebinding a recycled row
                // reads it from disk instead of the network.
                Glide.with(binding.ivImage)
                    .load(it)
                    .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(binding.ivImage)
            } ?: run {
                Glide.with(binding.ivImage)
                    .load(R.drawable.img_placeholder)
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.ivImage)
            }

            // With a count of 5, rows 4, 9 and 14 are followed by the ad.
            val url = adsUrl
            // The check runs on every bind, so a recycled holder that showed an ad hides it again
            // on a row that gets none.
            if (url != null && (position + 1) % newsBlockCount == 0) {
                binding.adContainer.visibility = View.VISIBLE
                Utils.loadUrlInto(binding.webView, url)
            } else {
                binding.adContainer.visibility = View.GONE
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<NewsWithPages>() {
            override fun areItemsTheSame(oldItem: NewsWithPages, newItem: NewsWithPages): Boolean {
                // Rows count as the same item when their news ids match, even if their other
                // values differ.
                return oldItem.news.id == newItem.news.id
            }

            override fun areContentsTheSame(oldItem: NewsWithPages, newItem: NewsWithPages): Boolean {
                // When this returns false, the row is rebound with the new item's values.
                return oldItem.news.isEqual(newItem.news)
            }
        }
    }
}
