/*
 * Holds one flat list of home-screen rows built from three inputs: sport items that each carry one
 * news entry, an optional ad URL with a spacing count, and event entries. Each setter stores its
 * input and calls setupData. setupData rebuilds the list, then DiffUtil computes the changes
 * against the previous list and sends them to the RecyclerView. The view type of a row depends on
 * which HomeItem getter returns non-null, and onBindViewHolder binds the matching holder. Holder
 * click listeners look up the row by adapter position at click time and pass it to the constructor
 * callbacks.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.AdStub
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.HeaderStub
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportItemWithSingleNews
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemAdBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemNewsGroupBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemTopEventBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.TopEventsHeaderBinding
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

class HomeAdapter(
    context: Context,
    val onItemClick: (News) -> Unit,
    val onAdClick: (Uri) -> Unit,
    val onSportClick: (SportItem) -> Unit,
    val onStatsClick: (String) -> Unit,
    val onTopEventClick: (EventWithCategory) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list the RecyclerView displays; only setupData replaces its contents.
     */
    private val data = mutableListOf<HomeItem>()
    private val sportItems = mutableListOf<SportItemWithSingleNews>()
    private val events = mutableListOf<EventWithCategory>()
    /**
     * Number of sport rows between ad rows; setupAds turns any value of zero or below into 5, so
     * the modulo in setupData never divides by zero.
     */
    private var newsPerBlock = 5
    private var adsUrl: String? = null
    /**
     * Cache of dominant image colors keyed by image URL, filled by
     * loadImageIntoViewWithPrimaryColorBg.
     */
    private val colorsMap = HashMap<String, Int?>()
    private val defaultColor = Utils.getColor(R.color.white, context)

    /**
     * Stays true until setSportItems replaces a non-empty list with another non-empty list.
     */
    fun isNewsLoadedForFirstTime(): Boolean {
        return isNewsFirstLoad
    }

    private var isNewsFirstLoad = true
    /**
     * Returns null for out-of-range positions, including RecyclerView.NO_POSITION (-1), which a
     * click can report while a row is being removed.
     */
    private fun getItem(position: Int): HomeItem? {
        if (position < 0 || data.size <= position) return null
        return data[position]
    }

    private fun setupData() {
        val container = mutableListOf<HomeItem>()
        if (adsUrl != null) {
            // An ad follows every newsPerBlock-th sport row. For example, with newsPerBlock 3 and
            // 7 items the rows are S S S A S S S A S. No ad follows the last two items because 7 %
            // 3 is not 0.
            var newsCount = 0
            sportItems.forEach { sportItemWithSingleNews ->
                container.add(sportItemWithSingleNews)
                newsCount++
                if (newsCount % newsPerBlock == 0) {
                    container.add(AdStub())
                }
            }
        } else {
            container.addAll(sportItems)
        }
        // The header is added only with events, so an empty event list leaves no orphan header.
        if (events.isNotEmpty()) {
            container.add(HeaderStub())
            container.addAll(events)
        }
        // The diff runs before data is cleared because Diff receives the same list object as its
        // old list. dispatchUpdatesTo runs after data holds the new rows, so getItemCount already
        // reports the new size when the RecyclerView queries it.
        val diff = DiffUtil.calculateDiff(Diff(data, container), true)

        data.clear()
        data.addAll(container)
        diff.dispatchUpdatesTo(this)
    }

    fun setSportItems(newData: List<SportItemWithSingleNews>) {
        // The flag changes only when a previous non-empty list is replaced by a non-empty one, so
        // clearing the items or setting them the first time leaves it true.
        if (sportItems.size > 0 && newData.size > 0) isNewsFirstLoad = false
        sportItems.clear()
        sportItems.addAll(newData)
        setupData()
    }

    fun setEvents(newData: List<EventWithCategory>) {
        events.clear()
        events.addAll(newData)
        setupData()
    }

    fun setupAds(url: String?, count: Int) {
        // If both the URL and the count are unchanged, nothing is rebuilt and the ad pages are not
        // reloaded.
        if (url != adsUrl || count != newsPerBlock) {
            adsUrl = url
            newsPerBlock = if (count <= 0) 5 else count
            // The rows are rebuilt so ads are inserted, removed or respaced, then the ad rows are
            // rebound to load the new URL.
            setupData()
            data.forEachIndexed { index, changed ->
                if (changed.getAd() != null) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The checks run in this order, so the first getter that returns non-null decides the type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            item.getSportItem() != null -> VIEW_SPORT
            item.getAd() != null        -> VIEW_AD
            item.getTopEventsHeader() != null -> VIEW_EVENTS_HEADER
            item.getEvent() != null -> VIEW_EVENT
            else                   -> super.getItemViewType(position)
        }
    }

    /**
     * Shows the ad page in a WebView and sends every navigation the page attempts to onAdClick
     * instead of loading it in place.
     */
    inner class AdHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {
        private val webClient = object : WebViewClient() {
            // Older Android versions call this String overload and newer ones call the
            // WebResourceRequest overload below. Both return true, so the WebView never navigates
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    val uri = Uri.parse(url)
                    onAdClick.invoke(uri)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url
                onAdClick.invoke(url)
                return true
            }
        }
        private val webChromeClient = WebChromeClient()

        /**
         * JavaScript is enabled for the ad page, and overview mode plus a wide viewport scale the
         * page to the width of the row.
         */
        init {
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
            binding.webView.setBackgroundResource(R.drawable.bg_ad)
        }

        /**
         * Loads the adapter's current adsUrl; if no URL is set, the WebView keeps what it had.
         */
        fun bind() {
            adsUrl?.let {
                Utils.loadUrlInto(binding.webView, it)
            }
        }
    }

    /**
     * Row for one sport item. It shows that item's single news entry, and its sport title button
     * opens the sport.
     */
    inner class ViewHolder(val binding: ItemNewsGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read when the click happens rather than captured in bind, so it
            // stays correct after the diff moves rows.
            binding.newsContainer.setOnClickListener {
                val item = getItem(adapterPosition)
                item?.getSportItem()?.news?.let { news ->
                    onItemClick.invoke(news)
                }
            }
            binding.btnSportTitle.setOnClickListener {
                val item = getItem(adapterPosition)
                item?.getSportItem()?.item?.let { sport ->
                    onSportClick.invoke(sport)
                }
            }
        }

        /**
         * The sport name is set on every bind; the news fields are filled only when news is
         * present.
         */
        fun bind(itemWithSport: SportItemWithSingleNews) {
            itemWithSport.news?.let { item ->
                binding.tvTitle.text = item.title
                if (item.date != null) {
                    binding.tvDate.text = FormatUtils.getDate(item.date)
                } else {
                    binding.tvDate.text = ""
                }
                binding.imageContainer.visibility = View.VISIBLE
                // res is the Glide target when the news has an image URI and null otherwise, and a
                // null res selects the placeholder load below.
                val res = item.image?.image?.let { uri ->
                    Glide
                        .with(binding.ivImage)
                        .load(uri)
                        .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(binding.ivImage)
                }
                // No image available: show the placeholder instead
                if (res == null) {
                    Glide.with(binding.ivImage)
                        .load(R.drawable.img_placeholder)
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.ivImage)
                }
                // The play icon is shown only for news that carries a video.
                if (item.video != null) {
                    binding.ivPlay.visibility = View.VISIBLE
                } else {
                    binding.ivPlay.visibility = View.GONE
                }
            }
            binding.tvSport.text = itemWithSport.item.name
        }
    }

    /**
     * The header layout is static, so bind has nothing to set.
     */
    inner class HeaderHolder(val binding: TopEventsHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
        }
    }

    /**
     * Row for one event. Tapping the row opens the event, and the stats button opens its stats
     * URL.
     */
    inner class EventHolder(val binding: ItemTopEventBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.eventContainer.setOnClickListener {
                val item = getItem(adapterPosition)
                item?.getEvent()?.let { event ->
                    onTopEventClick.invoke(event)
                }
            }

            binding.btnStats.setOnClickListener {
                val item = getItem(adapterPosition)
                // The callback fires only when the event has a stats_url, which matches the
                // visibility rule set in bind.
                item?.getEvent()?.event?.stats_url?.let { statsUrl ->
                    onStatsClick.invoke(statsUrl)
                }
            }
        }

        fun bind(item: EventWithCategory) {
            binding.ivLogo.visibility = View.VISIBLE
            // fallback shows the small logo when opponent_team_logo is null.
            Glide
                .with(binding.ivLogo)
                .load(item.event.opponent_team_logo)
                .fallback(R.drawable.small_logo)
                .apply(RequestOptions.centerInsideTransform())
                .into(binding.ivLogo)

            binding.tvSport.text = item.categoryName

            if (item.event.date != null) {
                binding.tvDate.text = FormatUtils.getDate(item.event.date)
                binding.tvDate.visibility = View.VISIBLE
            } else {
                binding.tvDate.visibility = View.GONE
            }

            // The school name is preferred, and the team name is used only when the school name is
            // null.
            val opponent = if (item.event.opponent_school_name != null) {
                item.event.opponent_school_name
            } else {
                item.event.opponent_team_name
            }
            // The short status and the opponent are joined with a space. For example, "W" and
            // "Opponent" give "W Opponent".
            binding.tvOpponent.text = item.event.status_short + " " + opponent

            // A null or blank score shows as "-", and " 21 " shows as "21".
            val homeScore = item.event.home_result?.trim() ?: ""
            binding.tvScoreHome.text = if (homeScore.isEmpty()) "-" else homeScore
            val oppScore = item.event.opponent_result?.trim() ?: ""
            binding.tvScoreOpponent.text = if (oppScore.isEmpty()) "-" else oppScore

            // The button appears only when has_stats is true and a stats URL exists.
            if (item.event.has_stats == true && item.event.stats_url != null) binding.btnStats.visibility = View.VISIBLE else binding.btnStats.visibility = View.GONE
        }
    }

    /**
     * Loads the image at up to 200 pixels, centered inside, and sets a circular background in the
     * image's dominant color. The color is computed once per URL and read from colorsMap
     * afterwards.
     */
    @SuppressLint("CheckResult")
    fun loadImageIntoViewWithPrimaryColorBg(url: String, imageView: ImageView){
        imageView.visibility = View.VISIBLE
        val manager = Glide.with(imageView)
        val options = RequestOptions.overrideOf(200).centerInside()
        manager
            .asBitmap()
            .load(url)
            .apply(options)
            .addListener(object : RequestListener<Bitmap?> {
                // Returning false lets Glide handle the failure on the target in its usual way.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Cache the image's dominant color and use it as a circular background
                    if (!colorsMap.containsKey(url) && resource != null) {
                        // Palette runs asynchronously, so the background is set in its callback.
                        // The check above means only the first successful load of a URL computes a
                        // color.
                        Palette.from(resource).generate { palette: Palette? ->
                            val color = if (palette != null) palette.getDominantColor(defaultColor) else defaultColor
                            colorsMap[url] = color
                            val bg =  Utils.getCircularDrawable(color)
                            imageView.background = bg
                        }
                    }
                    // Returning false lets Glide still place the bitmap into the view.
                    return false
                }
            })
            .into(imageView)
        // For a URL seen before, the cached color is applied at once without waiting for the load.
        // A cached null falls back to defaultColor.
        if (colorsMap.containsKey(url)) {
            val color = colorsMap[url] ?: defaultColor
            val bg = Utils.getCircularDrawable(color)
            imageView.background = bg
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Each view type inflates its own binding, and an unknown type throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_SPORT -> {
                val binding =
                    ItemNewsGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(binding)
            }
            VIEW_AD    -> {
                val binding =
                    ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdHolder(binding)
            }
            VIEW_EVENTS_HEADER -> {
                val binding = TopEventsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderHolder(binding)
            }
            VIEW_EVENT -> {
                val binding = ItemTopEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventHolder(binding)
            }
            else       -> throw IllegalArgumentException()
        }
    }

    /**
     * The row is looked up by holder.adapterPosition and null-checked, and each cast relies on
     * getItemViewType having chosen the holder from the same getter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(holder.adapterPosition)
        if (item != null) {
            if (holder is ViewHolder) {
                holder.bind(item.getSportItem() as SportItemWithSingleNews)
            } else if (holder is AdHolder) {
                holder.bind()
            } else if (holder is HeaderHolder) {
                holder.bind()
            } else if (holder is EventHolder) {
                holder.bind(item.getEvent() as EventWithCategory)
            }
        }
    }

    /**
     * View type ids; VIEW_SPORT is 0, the same value that super.getItemViewType returns.
     */
    companion object {
        const val VIEW_SPORT = 0
        const val VIEW_AD = 1
        const val VIEW_EVENTS_HEADER = 2
        const val VIEW_EVENT = 3
    }
}
