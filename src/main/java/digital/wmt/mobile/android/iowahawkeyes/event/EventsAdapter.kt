/*
 * Feeds a RecyclerView with event rows, and a row can also show an ad WebView below its event. The
 * host pushes events through setupData and ad settings through setupAds; each call replaces
 * adapter state and triggers a full rebind. Each view holder wires its click handling once when it
 * is created, then reads the adapter's shared data, adsUrl and eventsBlockCount on every bind. A
 * tap on a row goes to onEventClick, while navigation inside the ad page is intercepted and handed
 * to onAdClick instead of loading in the WebView.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemEventWithAdBinding
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import androidx.recyclerview.widget.RecyclerView

class EventsAdapter(
    val onAdClick: (uri: Uri) -> Unit,
    val onEventClick: (event: EventWithCategory) -> Unit
) : RecyclerView.Adapter<EventsAdapter.EventViewHolder>() {
    private val data = mutableListOf<EventWithCategory>()
    private var adsUrl: String? = null
    /**
     * An ad follows every Nth row, counted from 1; setupAds keeps this positive so the modulo in
     * bind never divides by zero.
     */
    private var eventsBlockCount = 10

    fun setupData(newData: List<EventWithCategory>) {
        this.data.clear()
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

    fun setupAds(url: String?, count: Int) {
        // Rebinds only when the URL or the count differs from what is stored.
        if (this.adsUrl != url || this.eventsBlockCount != count) {
            this.adsUrl = url
            // Non-positive counts fall back to 10, so 0 or -3 gives one ad per ten rows.
            this.eventsBlockCount = if (count <= 0) 10 else count
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding =
            ItemEventWithAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // adapterPosition can be -1 or out of range for a holder that is detached or waiting for a
        // layout pass, so it is checked before indexing data.
        if (data.count() > holder.adapterPosition && holder.adapterPosition >= 0) {
            val event = data[holder.adapterPosition]
            holder.bind(event)
        }
    }

    inner class EventViewHolder(val binding: ItemEventWithAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both overloads return true, so the ad page never navigates inside the row. The target
         * goes to onAdClick, and a null URL is simply dropped.
         */
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return if (url != null) {
                    onAdClick(Uri.parse(url))
                    true
                } else {
                    true
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val uri = request.url
                onAdClick(uri)
                return true
            }
        }
        private val webChromeClient = WebChromeClient()

        init {
            // The listener is set once per holder, so it looks up the holder's current position
            // when clicked rather than capturing one event.
            binding.eventContainer.setOnClickListener {
                if (data.count() > adapterPosition && adapterPosition >= 0) {
                    onEventClick(data[adapterPosition])
                }
            }

            val adWebView = binding.adContainer.webView

            // Ad pages run JavaScript and are scaled to fit the row width.
            adWebView.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            adWebView.webViewClient = webClient
            adWebView.webChromeClient = webChromeClient
        }

        fun bind(item: EventWithCategory) {
            val url = item.event.opponent_team_logo

            // Falls back to the bundled logo when the opponent has none
            url?.let {
                binding.ivLogo.visibility = View.VISIBLE
                Glide.with(binding.ivLogo).load(it)
                    .apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            } ?: run {
                binding.ivLogo.visibility = View.VISIBLE
                Glide.with(binding.ivLogo).load(R.drawable.small_logo)
                    .apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            }

            binding.tvSport.text = item.categoryName

            // Uses the school name and falls back to the team name when the school name is null.
            val opponentName = item.event.opponent_school_name ?: item.event.opponent_team_name
            binding.tvOpponent.text = "${item.event.status_short} $opponentName"

            binding.tvLocation.text = item.event.location

            // Positions start at 0, so with a count of 10 the ad shows under positions 9, 19 and
            // 29, which are the 10th, 20th and 30th events. Other rows hide the container, because
            // a recycled holder may still show an earlier ad.
            if (adsUrl != null && ((adapterPosition + 1) % eventsBlockCount) == 0) {
                binding.adContainer.root.visibility = View.VISIBLE
                adsUrl?.let {
                    // The URL is reloaded on every bind that reaches this branch.
                    binding.adContainer.webView.apply { Utils.loadUrlInto(this, it) }
                }
            } else {
                binding.adContainer.root.visibility = View.GONE

            }
            val timeOrResultText = FormatUtils.getTimeOrResultTextForEvent(item.event)
            // An empty result hides the status line, so a recycled row does not keep an old time
            // or result.
            if (timeOrResultText != "") {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = timeOrResultText
            } else {
                binding.tvStatus.visibility = View.GONE
            }

        }
    }
}
