/*
 * Shows the schedule as one row per date, each with up to three events, a "see all" link and an ad
 * web view that appears on every Nth row. setupData computes the diff on an IO coroutine, then
 * swaps the list and dispatches the updates on the main thread. A generation counter makes sure
 * only the newest list is applied, after which the first row dated today or later is reported.
 * setupAds changes the ad URL and interval and rebinds every row. Click listeners are set once per
 * holder and look up the current item by adapter position, so they stay correct after the holder
 * is rebound.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.net.Uri
import android.util.Log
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
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEvents
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemEventBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemEventsGroupBinding
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class ScheduleAdapter(
    val onEventClick: (EventWithCategory) -> Unit,
    val onToggleNotification: (EventWithCategory) -> Unit,
    val onSeeAllClick: (LocalDate) -> Unit,
    val onAdClick: (Uri) -> Unit,
    val onScrollPositionFound: (Int) -> Unit
) : RecyclerView.Adapter<ScheduleAdapter.ViewHolder>() {
    private var adsUrl: String? = null
    /**
     * Number of rows between ad rows, used as the modulus in bind; setupAds replaces values of
     * zero or below with 10, so the modulo never divides by zero.
     */
    private var eventsBlockCount: Int = 10
    /**
     * The diff work runs here, while adapter changes are made through uiScope, because
     * RecyclerView adapters must be changed on the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val data: MutableList<DateWithEvents> = mutableListOf()
    /**
     * Generation number bumped by every setupData call, including the null case; a pending result
     * whose generation no longer matches is dropped.
     */
    private val counter = AtomicInteger()

    fun setupAds(url: String?, count: Int) {
        // we count adapterPosition to show ads every N item in the list
        if (adsUrl != url || eventsBlockCount != count) {
            adsUrl = url
            // Example: count 5 puts ads on adapter positions 4, 9, 14 and so on; count 0 or -3
            // falls back to 10.
            eventsBlockCount = if (count <= 0) 10 else count
            // Any row's ad visibility may change with the new URL or interval, so every row is
            // rebound rather than diffed.
            notifyDataSetChanged()
        }
    }

    fun setupData(newData: List<DateWithEvents>?) {
        newData?.let {
            // A snapshot is taken so the background diff compares against a fixed list even if
            // `data` changes before it finishes.
            val oldData = data.toList()
            val generation = counter.incrementAndGet()
            ioScope.launch {
                // The diff is computed off the main thread against a copy of the shown list.
                // The true flag also detects moved groups.
                val diff = DiffUtil.calculateDiff(EventsGroupDiff(oldData, newData), true)
                // scroll to the first date that is today or later
                var pos = -1
                // Takes the first index in list order whose date is not before today; if every
                // date is past or the list is empty, pos stays -1 and no scroll is reported.
                val today = LocalDate.now()
                for ((index, element) in newData.withIndex()) {
                    if (element.date >= today) {
                        pos = index
                        break
                    }
                }
                // The list is replaced together with the dispatch on the main thread, unless a
                // later list has come in the meantime. The scroll callback fires after the
                // dispatch, so the target row already exists in the adapter.
                uiScope.launch {
                    // A newer setupData call or a null reset has bumped the counter, so this stale
                    // diff and list are discarded.
                    if (generation == counter.get()) {
                        data.clear()
                        data.addAll(newData)
                        diff.dispatchUpdatesTo(this@ScheduleAdapter)
                        if (pos > -1) {
                            onScrollPositionFound.invoke(pos)
                        }
                    }
                }
            }
        } ?: run {
            // A null list clears at once, and bumping the counter stops any still-running diff
            // from refilling the list afterwards.
            counter.incrementAndGet()
            data.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Returns -1 when no group has that date.
     */
    fun getPosition(item: LocalDate): Int {
        return data.indexOfFirst { it.date == item }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemEventsGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions outside the list leave the holder unbound instead of throwing.
        getItem(position)?.let { holder.bind(it) }
    }

    fun getItem(position: Int): DateWithEvents? {
        return if (position in data.indices) data[position] else null
    }

    inner class ViewHolder(val binding: ItemEventsGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every link opened inside the ad is passed to onAdClick and kept out of the web view by
         * returning true; the two overloads cover the older URL-string and the newer request-based
         * callbacks.
         */
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { onAdClick.invoke(Uri.parse(it)) }
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                onAdClick.invoke(request.url)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            binding.tvSeeAll.setOnClickListener {
                // adapterPosition can be NO_POSITION (-1) while the layout updates; getItem then
                // returns null and the click is ignored.
                getItem(adapterPosition)?.let { events ->
                    if (events.hasOtherEvents) {
                        onSeeAllClick.invoke(events.date)
                    }
                }
            }
            // Each event slot maps to a fixed index in the group's events, so a click on a slot
            // whose event is gone does nothing.
            binding.event1.eventContainer.setOnClickListener {
                getItem(adapterPosition)?.let { events ->
                    events.events?.getOrNull(0)?.let { _event ->
                        onEventClick.invoke(_event)
                    }
                }
            }
            binding.event2.eventContainer.setOnClickListener {
                getItem(adapterPosition)?.let { events ->
                    events.events?.getOrNull(1)?.let { _event ->
                        onEventClick.invoke(_event)
                    }
                }
            }
            binding.event3.eventContainer.setOnClickListener {
                getItem(adapterPosition)?.let { events ->
                    events.events?.getOrNull(2)?.let { _event ->
                        onEventClick.invoke(_event)
                    }
                }
            }
            // The ad markup is loaded with scripts and popups enabled and scaled to fit the view
            // width.
            binding.adContainer.webView.settings?.javaScriptEnabled = true
            binding.adContainer.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.adContainer.webView.settings?.loadWithOverviewMode = true
            binding.adContainer.webView.settings?.useWideViewPort = true
            binding.adContainer.webView.webViewClient = webClient
            binding.adContainer.webView.webChromeClient = webChromeClient
            binding.adContainer.webView.setBackgroundResource(R.drawable.bg_ad)
        }

        fun bind(item: DateWithEvents) {
            Log.d("ScheduleViewHolder", "bind: ${item.date}")
            binding.tvDate.text = FormatUtils.getDate(item.date)
            binding.tvSeeAll.visibility = if (item.hasOtherEvents) View.VISIBLE else View.GONE
            // Each of the three slots is shown only when the list holds an event at that index, so
            // groups with fewer events hide the spare slots.
            item.events?.let { events ->
                binding.event1.eventContainer.visibility =
                    if (events.size > 0) View.VISIBLE else View.GONE
                binding.event2.eventContainer.visibility =
                    if (events.size > 1) View.VISIBLE else View.GONE
                binding.event3.eventContainer.visibility =
                    if (events.size > 2) View.VISIBLE else View.GONE
                for ((index, event) in events.withIndex()) {
                    when (index) {
                        0 -> bind(event, binding.event1)
                        1 -> bind(event, binding.event2)
                        2 -> bind(event, binding.event3)
                    }
                    // Events past the third have no slot; the loop stops once index 3 is reached.
                    if (index > 2) break
                }
            }
            // With eventsBlockCount 10, positions 9 and 19 show the ad and position 10 does not,
            // since (10 + 1) % 10 is 1.
            if (adsUrl != null && ((adapterPosition + 1) % eventsBlockCount) == 0) {
                binding.adContainer.root.visibility = View.VISIBLE
                adsUrl?.let {
                    Utils.loadUrlInto(binding.adContainer.webView, it)
                }
            } else {
                binding.adContainer.root.visibility = View.GONE
            }
        }

        private fun bind(item: EventWithCategory, eventBinding: ItemEventBinding) {
            eventBinding.ivLogo.visibility = View.VISIBLE
            // A logo URL, when present, is loaded fitted inside the view; without one the bundled
            // small logo is loaded.
            item.event.opponent_team_logo?.let {
                Glide.with(eventBinding.ivLogo)
                    .load(it)
                    .fallback(R.drawable.small_logo)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(eventBinding.ivLogo)
            } ?: run {
                Glide.with(eventBinding.ivLogo)
                    .load(R.drawable.small_logo)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(eventBinding.ivLogo)
            }
            eventBinding.tvSport.text = item.categoryName
            // The opponent line starts with status_short and uses the school name, falling back to
            // the team name when that is null.
            eventBinding.tvOpponent.text = "${item.event.status_short} ${
                item.event.opponent_school_name ?: item.event.opponent_team_name
            }"
            Log.d(
                "ScheduleViewHolder",
                "bind event: ${item.event.status_short} ${item.event.opponent_school_name ?: item.event.opponent_team_name}"
            )
            eventBinding.tvLocation.setText(item.event.location)
            val status = FormatUtils.getEventStatusText(item)
            // An empty status hides the time view so it takes no space in the row.
            if (status != "") {
                eventBinding.tvTime.visibility = View.VISIBLE
                eventBinding.tvTime.setText(status)
            } else {
                eventBinding.tvTime.visibility = View.GONE
            }
        }
    }
}
