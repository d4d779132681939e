/*
 * Shows sport events in a RecyclerView, where each row can carry a date header and a web ad below
 * it. setupData marks headers and ad footers on a background thread and diffs them against a
 * snapshot of the shown rows. It then swaps the list and dispatches the diff on the main thread,
 * and a generation counter drops results that a newer call has overtaken. setupAds recomputes
 * footers in place and redraws all rows. Row taps go to onEventClick, and any navigation inside an
 * ad web view goes to onAdClick instead of loading.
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

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

class EventsSportAdapter(
    val onAdClick: (Uri) -> Unit,
    val onEventClick: (SportEvent) -> Unit
) : RecyclerView.Adapter<EventsSportAdapter.EventViewHolder>() {
  private val ioScope = CoroutineScope(Dispatchers.IO)
  private val uiScope = CoroutineScope(Dispatchers.Main)
  /**
   * Generation number that every setupData call bumps, including the null case, so a background
   * diff is applied only if no later call has happened since it started.
   */
  private val counter = AtomicInteger()
  private val data: ArrayList<PagedEventSport> = ArrayList()
  private var adsUrl: String? = null
  /**
   * Used as a modulus for ad placement, so setupAds replaces zero or negative counts with 10.
   */
  private var eventsBlockCount: Int = 10


  /**
   * pageTo of the first row, or -1 when empty; lastBottomPage mirrors this with the last row's
   * pageFrom.
   */
  val lastTopPage : Int
    get() { return data.firstOrNull()?.pageTo ?: -1}

  val lastBottomPage : Int
  get() { return data.lastOrNull()?.pageFrom ?: -1 }

  fun setupData(newData: List<PagedEventSport>?) {
    if (newData != null) {
      val oldData = ArrayList(data)
      val generation = counter.incrementAndGet()
      ioScope.launch {
        var currentDate: LocalDate? = null
        newData.forEachIndexed { index, pagedEventSport ->
          if (currentDate == null || pagedEventSport.event.date != currentDate) {
            pagedEventSport.hasHeader = true
          }
          currentDate = pagedEventSport.event.date
          // an ad block follows every eventsBlockCount-th event
          pagedEventSport.hasFooter = (adsUrl != null)
                && ((index + 1) % eventsBlockCount == 0)
        }

        // The diff is computed against a copy of the shown list; the list is replaced on the main
        // thread together with the dispatch, unless a later list has come in the meantime.
        val result = DiffUtil.calculateDiff(EventDiff(oldData, newData), true)

        uiScope.launch {
          // A result whose generation is stale is dropped, so a diff is never dispatched against a
          // list it was not computed from.
          if (generation == counter.get()) {
            data.clear()
            data.addAll(newData)
            result.dispatchUpdatesTo(this@EventsSportAdapter)
          }
        }
      }
    } else {
      // Bumping the generation discards any diff still in flight, so it cannot refill the list
      // after this clear.
      counter.incrementAndGet()
      data.clear()
      notifyDataSetChanged()
    }
  }

  fun setupAds(url: String?, count: Int) {
    // A count of zero is stored as 10, so repeating a call with zero is always seen as a change.
    if (adsUrl != url || eventsBlockCount != count) {
      adsUrl = url
      eventsBlockCount = if (count > 0) count else 10
      // Same rule as in setupData: with a count of 10, indices 9, 19 and 29 get footers, and a
      // null adsUrl clears every footer.
      data.forEachIndexed { index, pagedEventSport ->
        pagedEventSport.hasFooter = (adsUrl != null) && ((index + 1) % eventsBlockCount == 0)
      }
      notifyDataSetChanged()
    }
  }

  inner class EventViewHolder(val binding: ItemEvent2Binding) :
      RecyclerView.ViewHolder(binding.root) {


    /**
     * Returning true from both overloads stops the web view from loading the URL itself, and only
     * onAdClick receives it.
     */
    private val webClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
          val uri = Uri.parse(url)
          onAdClick(uri)
        }

        return true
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
      // The position is read at click time and looked up with getOrNull, since it may be -1 or
      // stale while updates are pending.
      binding.eventContainer.setOnClickListener {
        val ev = data.getOrNull(adapterPosition)
        if (ev != null) {
          onEventClick(ev.event)
        }
      }
      binding.webView.settings?.javaScriptEnabled = true
      binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
      binding.webView.settings?.loadWithOverviewMode = true
      binding.webView.settings?.useWideViewPort = true
      binding.webView.webViewClient = webClient
      binding.webView.webChromeClient = webChromeClient
    }

    fun bind(item: PagedEventSport) {
      Glide.with(binding.ivLogo).load(item.event.opponent_team_logo)
          .fallback(R.drawable.small_logo).apply(RequestOptions.centerInsideTransform())
          .into(binding.ivLogo)
      binding.tvSport.text = item.sportName
      val oppTxt = item.event.opponent_school_name ?: item.event.opponent_team_name
      binding.tvOpponent.text = "${item.event.status_short} $oppTxt"
      binding.tvLocation.text = item.event.location
      if (item.hasHeader) {
        if (item.event.date != null) {
          binding.tvDate.visibility = View.VISIBLE
          binding.tvDate.text = FormatUtils.getDate(item.event.date!!)
        } else {
          binding.tvDate.visibility = View.GONE
        }
      } else {
        binding.tvDate.visibility = View.GONE
      }

      // A footer row needs both its flag and a current adsUrl, and the ad page is reloaded on
      // every bind of such a row.
      if (item.hasFooter && (adsUrl != null)) {
        binding.adContainer.visibility = View.VISIBLE
        adsUrl?.let { Utils.loadUrlInto(binding.webView, it) }
      } else {
        binding.adContainer.visibility = View.GONE
      }

      // hiding the time view if there is no time or result to put in there
      val eventTime = FormatUtils.getTimeOrResultTextForEvent(item.event)
      if (eventTime != "") {
        binding.tvTime.visibility = View.VISIBLE
        binding.tvTime.text = eventTime
      } else {
        binding.tvTime.visibility = View.GONE
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return EventViewHolder(ItemEvent2Binding.inflate(inflater, parent, false))
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
    val dataSize = data.size
    // The binding uses holder.adapterPosition rather than position and skips out-of-range values
    // such as -1, which leaves the row's previous content in place.
    val index = holder.adapterPosition
    if (index >= 0 && dataSize > index) {
      val item = data[holder.adapterPosition]

      holder.bind(item)
    }
  }

}
