/*
 * Builds a RecyclerView list of events and, when an ad URL is set, inserts an ad row after each
 * fixed-size block of events. Each row is bound either to a scoreboard card or to an ad web view.
 * setupEvents and setupAds both rebuild a flat data list through setupData, which diffs the old
 * list against the new one with TopEventsDiff and dispatches the changes. View types, binding and
 * click listeners all read rows from that shared list through getItem, so they see whatever the
 * last rebuild produced. Taps on events, stats buttons and links inside ads go to the three
 * constructor callbacks.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemAdBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemTopEventNewBinding
import digital.wmt.mobile.android.iowahawkeyes.home.HomeViewHolder
import digital.wmt.mobile.android.iowahawkeyes.util.AdStub
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The adapter never navigates itself: it passes the tapped event, the event's stats URL, or the
 * URL the ad page tried to open to the matching callback.
 */
class TopEventsAdapter(
    val onEventClick: (EventWithCategory) -> Unit,
    val onStatsClick: (String) -> Unit,
    val onAdClick: (Uri) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns these values and onCreateViewHolder checks them; any value other
     * than VIEW_TYPE_AD produces an event holder.
     */
    companion object {
        const val VIEW_TYPE_TOP_EVENT = 0
        const val VIEW_TYPE_AD = 1
    }

    /**
     * While null, no ad rows are built, and AdViewHolder.bind also reads it at bind time.
     */
    private var adsUrl: String? = null
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val counter = AtomicInteger()
    /**
     * events keeps the raw list as given; data holds those events interleaved with AdStub markers,
     * and every position lookup uses data.
     */
    private val events = mutableListOf<EventWithCategory>()
    private val data = mutableListOf<Any?>()
    private var eventsBlockCount = 10

    /**
     * Rebuilds only when the URL or the raw count differs from the current values, and a count of
     * zero or less falls back to 10. Because the raw count is compared, a call with count 0 while
     * the block size is 10 rebuilds every time.
     */
    fun setupAds(url: String?, count: Int) {
        if (adsUrl != url || eventsBlockCount != count) {
            adsUrl = url
            eventsBlockCount = if (count > 0) count else 10
            setupData()
        }
    }

    /**
     * A null list clears all events, and the list is rebuilt on every call, even when the contents
     * are unchanged.
     */
    fun setupEvents(list: List<EventWithCategory>?) {
        events.clear()
        if (list != null) {
            events.addAll(list)
        }
        setupData()
    }

    private fun setupData() {
        // Blocks the calling thread until the new list is built, diffed and swapped in; the
        // resulting updates are then dispatched at once on the calling main thread, so no layout
        // runs between the two.
        runBlocking {
            val diff = withContext(ioScope.coroutineContext) {
                val newData = mutableListOf<Any?>()

                // An ad is inserted after every block of eventsBlockCount events
                events.forEachIndexed { i, categoryEvent ->
                    newData.add(categoryEvent)
                    // For example, with a block size of 3 and 7 events, ads follow the 3rd and 6th
                    // events (E E E Ad E E E Ad E), giving 9 rows; a final partial block gets no
                    // ad.
                    if (adsUrl != null && (i + 1) % eventsBlockCount == 0) {
                        newData.add(AdStub())
                    }
                }

                // The diff must run while data still holds the old rows, before it is cleared;
                // detectMoves is true, so reordered events are reported as moves.
                val diff = DiffUtil.calculateDiff(TopEventsDiff(data, newData), true)
                data.clear()
                data.addAll(newData)
                counter.incrementAndGet()
                diff
            }
            // Dispatch comes after data has been replaced, so getItemCount already reports the new
            // size when the notifications arrive.
            diff.dispatchUpdatesTo(this@TopEventsAdapter)
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_AD) {
            val adBinding = ItemAdBinding.inflate(inflater, parent, false)
            AdViewHolder(adBinding)
        } else {
            val eventBinding = ItemTopEventNewBinding.inflate(inflater, parent, false)
            TopEventHolder(eventBinding)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's adapter position, not the position argument; if that is -1, getItem
        // returns null and binding is skipped.
        val bindPosition = holder.adapterPosition
        val item = getItem(bindPosition) ?: return
        if (holder is TopEventHolder) {
            holder.bind(item)
        } else if (holder is AdViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * A bounds-checked lookup that returns null for any index outside data instead of throwing.
     */
    private fun getItem(index: Int): Any? {
        return if (index < 0 || data.size <= index) null else data[index]
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Anything that is not an AdStub, including null from an out-of-range position, is treated
        // as an event row.
        return if (item is AdStub) VIEW_TYPE_AD else VIEW_TYPE_TOP_EVENT
    }

    // Provide a reference to the type of views that you are using
    // (custom ViewHolder)
    inner class TopEventHolder(val binding: ItemTopEventNewBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both colors are resolved once per holder; in bind, blackColor marks the category's name
         * and semitrColor the opponent's name.
         */
        private val blackColor = Utils.getColor(R.color.black, binding.root.context)
        private val semitrColor = Utils.getColor(R.color.black_50a, binding.root.context)

        init {
            binding.root.setOnClickListener {
                // adapterPosition can be -1 when a tap arrives during an update; getItem then
                // returns null and the tap is ignored.
                val item = getItem(adapterPosition)
                if (item != null && item is EventWithCategory) {
                    onEventClick(item)
                }
            }
            binding.btnStats.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item != null && item is EventWithCategory)
                    item.event.stats_url?.let { url -> onStatsClick(url) }
            }
        }

        fun bind(item: Any) {
            if (item is EventWithCategory) {
                val catName = item.categoryName ?: ""
                val data = item.event
                val logoUrl = data.opponent_team_logo

                // The name falls back from school name to team name to event name. For example,
                // school "" and team "Tigers" gives "Tigers".
                var oppName = data.opponent_school_name ?: ""
                if (oppName == "") oppName = data.opponent_team_name ?: ""
                if (oppName == "") oppName = data.name ?: ""

                var hostScore = data.home_result?.trim() ?: ""
                hostScore = if (hostScore == "") "-" else hostScore

                var oppScore = data.opponent_result?.trim() ?: ""
                oppScore = if (oppScore == "") "-" else oppScore

                // Status "away" swaps the host and opponent sides
                val status = data.status?.trim()?.lowercase(Locale.US) ?: ""

                // If both results are missing, both are cleared so no score shows. If only one is
                // missing, it shows "-", so home "21" with no opponent result displays "21" and
                // "-".
                if (hostScore == "-" && oppScore == "-") {
                    hostScore = ""
                    oppScore = ""
                }
                // The colors swap along with the sides, so the category name is always black and
                // the opponent name semitrColor.
                if (status == "away") {
                    binding.hostName.text = oppName
                    binding.oppName.text = catName
                    // The let block returns Glide's target, which is not null, so the small_logo
                    // fallback loads only when logoUrl is null.
                    logoUrl?.let { Glide.with(binding.hostLogo).load(it).into(binding.hostLogo) }
                    ?: Glide.with(binding.hostLogo).load(R.drawable.small_logo).into(binding.hostLogo)
                    Glide.with(binding.oppLogo).load(R.drawable.small_logo).into(binding.oppLogo)
                    binding.hostScore.text = oppScore
                    binding.oppScore.text = hostScore
                    binding.hostName.setTextColor(semitrColor)
                    binding.oppName.setTextColor(blackColor)
                } else {
                    binding.hostName.text = catName
                    binding.oppName.text = oppName
                    logoUrl?.let { Glide.with(binding.oppLogo).load(it).into(binding.oppLogo) }
                    ?: Glide.with(binding.oppLogo).load(R.drawable.small_logo).into(binding.oppLogo)
                    Glide.with(binding.hostLogo).load(R.drawable.small_logo).into(binding.hostLogo)
                    binding.hostScore.text = hostScore
                    binding.oppScore.text = oppScore
                    binding.hostName.setTextColor(blackColor)
                    binding.oppName.setTextColor(semitrColor)
                }

                // The stats button shows only when has_stats is true and stats_url is present and
                // not blank after trimming; the click listener relies on this to avoid passing an
                // empty URL.
                if (item.event.has_stats == true && item.event.stats_url?.trim() != "" && item.event.stats_url != null) {
                    binding.btnStats.visibility = View.VISIBLE
                } else {
                    binding.btnStats.visibility = View.GONE
                }
            }
        }
    }

    // AdView Holder
    inner class AdViewHolder(private val binding: ItemAdBinding) : HomeViewHolder<Any>(binding.root) {

        /**
         * Both overloads send the URL to onAdClick and return true, so the web view never leaves
         * the ad page itself.
         */
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                onAdClick(Uri.parse(url))
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onAdClick(request.url)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            // Settings and clients are set once per holder when it is created, not on each bind.
            Utils.setupDefaultWebViewSettings(binding.webView, binding.webView.context)
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
        }

        override fun bind(item: Any) {
            // The URL is read when the row is bound, so every rebind reloads the ad page, and a
            // row bound after adsUrl becomes null stays blank.
            if (item is AdStub && adsUrl != null) {
                adsUrl?.let { adUrl -> Utils.loadUrlInto(binding.webView, adUrl) }
            }
        }
    }
}
