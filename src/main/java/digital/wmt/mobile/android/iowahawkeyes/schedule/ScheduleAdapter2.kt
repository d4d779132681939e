/*
 * Shows a schedule of sport events as a RecyclerView list, with a date header over the first event
 * of each date and an optional web ad under every Nth event. setupData takes a new list, marks
 * each item's header and footer flags, diffs it against the current list and swaps it in. setupAds
 * changes the ad URL or block size and marks the footers again. Each holder binds one item and
 * passes event, date and ad clicks to the three callbacks given to the constructor.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.annotation.SuppressLint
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
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemEvent2Binding
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import java.util.concurrent.atomic.AtomicInteger

class ScheduleAdapter2(
    val onEventClick: (SportEvent) -> Unit,
    val onSeeAllClick: (LocalDate) -> Unit,
    val onAdClick: (Uri) -> Unit
) : RecyclerView.Adapter<ScheduleAdapter2.ScheduleBlockHolder>() {

    /**
     * A null URL turns every ad footer off, both when the flags are set and when a row is bound.
     */
    private  var adsUrl: String? = null
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val counter = AtomicInteger()
    private val data: ArrayList<PagedEventSport> = ArrayList()
    /**
     * Block size used for footers; setupAds replaces a count of zero or less with 10, which also
     * keeps the modulo in the footer test from dividing by zero.
     */
    private var eventsBlockCount: Int = 10

    /**
     * Gives the pageFrom of the last item, or -1 when the list is empty.
     */
    val lastBottomPage: Int
        get() = data.lastOrNull()?.pageFrom ?: -1

    /**
     * Gives the pageTo of the first item, or -1 when the list is empty.
     */
    val lastTopPage: Int
        get()  = data.firstOrNull()?.pageTo ?: -1

    /**
     * Does nothing when neither the URL nor the count changes. Otherwise it marks the footers
     * again and redraws every row, since any item's footer may have changed.
     */
    fun setupAds(url: String?, count: Int) {
        if (this.adsUrl != url || this.eventsBlockCount != count) {
            this.adsUrl = url
            this.eventsBlockCount = if (count <= 0) 10 else count
            data.forEachIndexed { index, event ->
                event.hasFooter = (adsUrl != null && (index + 1) % eventsBlockCount == 0)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Blocks the calling thread until the flags, the diff and the list swap are done on the IO
     * dispatcher. A null list clears all rows without a diff.
     */
    fun setupData(items: List<PagedEventSport>?) {
        items?.let {
            runBlocking {
                val diff = withContext(ioScope.coroutineContext) {
                    // populate header and footer flags
                    var lastDate: LocalDate? = null
                    // A header is set on the first item and on each item whose date differs from
                    // the one before it. With dates A, A, B, items 0 and 2 get headers.
                    items.forEachIndexed { index, event ->
                        if (lastDate == null || event.event.date != lastDate) {
                            event.hasHeader = true
                        }
                        lastDate = event.event.date
                        // An ad footer goes after every eventsBlockCount-th event, counting from
                        // one. With a count of 10, the items at index 9, 19, 29… get it. The flag
                        // is set only if an ad URL is set; setupAds sets it again when that changes.
                        event.hasFooter = (adsUrl != null && (index + 1) % eventsBlockCount == 0)
                    }
                    // calculate the difference
                    val diff = DiffUtil.calculateDiff(
                        ScheduleBlockDiff(
                            this@ScheduleAdapter2.data,
                            items
                        ), true
                    )

                    // The diff above had to read the old contents, so the list is replaced only
                    // after it is calculated.
                    this@ScheduleAdapter2.data.clear()
                    this@ScheduleAdapter2.data.addAll(items)
                    // Counts completed list updates.
                    counter.incrementAndGet()
                    diff
                }
                // Updates are dispatched at once on the calling main thread, which waited while
                // data took the new list, so no layout runs between the two.
                diff.dispatchUpdatesTo(this@ScheduleAdapter2)
            }
        } ?: run {
            this@ScheduleAdapter2.data.clear()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleBlockHolder {
        val binding = ItemEvent2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleBlockHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ScheduleBlockHolder, position: Int) {
        // Reads by holder.adapterPosition. getOrNull gives null for the -1 of a detached holder,
        // so binding is then skipped.
        data.getOrNull(holder.adapterPosition)?.let {
            holder.bind(it)
        }
    }

    inner class ScheduleBlockHolder(val binding : ItemEvent2Binding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Catches every navigation in the ad WebView and passes its URL to onAdClick. Returning
         * true stops the WebView from loading the page itself.
         */
        private val webClient = object : WebViewClient() {
            // Older overload that takes a string URL; a null URL is ignored but still blocked.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    onAdClick(Uri.parse(url))
                }
                return true
            }

            // Newer overload that takes the request.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                onAdClick(request.url)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            binding.eventContainer.setOnClickListener {
                // Looks the item up at click time rather than at bind time, so the click follows
                // the row's current position.
                data.getOrNull(adapterPosition)?.let {
                    onEventClick(it.event)
                }
            }
            // The date header opens all the events of its date.
            binding.tvDate.setOnClickListener {
                data.getOrNull(adapterPosition)?.event?.date?.let(onSeeAllClick)
            }
            // Ad pages get JavaScript and may open windows; wide viewport and overview mode fit
            // the page to the container width.
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
            binding.webView.setBackgroundResource(R.drawable.bg_ad)
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: PagedEventSport) {
            if (item.hasHeader) {
                binding.tvDate.text = FormatUtils.getDate(item.event.date)
                binding.tvDate.visibility = View.VISIBLE
            } else {
                binding.tvDate.visibility = View.GONE
            }

            // The footer shows only when an ad URL is set and the item is flagged, so a stale flag
            // cannot show an ad after the URL is cleared.
            if (this@ScheduleAdapter2.adsUrl != null && item.hasFooter) {
                binding.adContainer.visibility = View.VISIBLE
                adsUrl?.let {
                    Utils.loadUrlInto(binding.webView, it)
                }
            } else {
                binding.adContainer.visibility = View.GONE
            }

            Glide.with(binding.ivLogo)
                .load(item.event.opponent_team_logo)
                .fallback(R.drawable.small_logo)
                .apply(RequestOptions.centerInsideTransform())
                .into(binding.ivLogo)

            binding.tvSport.text = item.sportName
            // prefer the school name, falling back to the team name
            val opponentTeamName = item.event.opponent_school_name ?: item.event.opponent_team_name
            binding.tvOpponent.text = "${item.event.status_short} $opponentTeamName"
            binding.tvLocation.text = item.event.location
            val timeOrScore = FormatUtils.getTimeOrResultTextForEvent(item.event)
            // An empty string from the formatter hides the time view, so the row collapses.
            if (timeOrScore != "") {
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTime.text = timeOrScore
            } else {
                binding.tvTime.visibility = View.GONE
            }
        }
    }

}
