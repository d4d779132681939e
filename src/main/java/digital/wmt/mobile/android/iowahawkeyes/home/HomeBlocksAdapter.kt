/*
 * Builds one RecyclerView list for a home screen by merging news blocks, top events and live games
 * into a single flat row list, ordered by positions taken from HomePageConfig. Each setter
 * replaces its source list and calls setupDataSync, which rebuilds the rows, inserts AdStub rows
 * among the news when an ads URL is configured, dispatches a DiffUtil result and then calls
 * onDataSet. getItemViewType maps each row's runtime type to a view type constant, and
 * onCreateViewHolder inflates the matching inner holder. The holders read shared adapter state
 * such as homePageConfig and send clicks to the constructor callbacks by fetching the row at their
 * current adapter position. While no config has been set, no blocks are produced, so the list
 * stays empty.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.AdStub
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.HeaderStub
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock
import digital.wmt.mobile.android.iowahawkeyes.databinding.GameInProgressNew2Binding
import digital.wmt.mobile.android.iowahawkeyes.databinding.GameInProgressWmtBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemAdBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemNewsGroupBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemTopEventNewBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.TopEventsHeaderBinding
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

import java.util.Locale

/**
 * The host supplies these callbacks, and the adapter only invokes them. Most are called from click
 * listeners, onAdClick from ad web view navigation, and onDataSet after every rebuild.
 */
class HomeBlocksAdapter(
    val onSeeAllClick: (item: SportNewsBlock) -> Unit,
    val onItemClick: (item: SportNewsBlock) -> Unit,
    val onShareClick: (item: SportNewsBlock) -> Unit,
    val onAdClick: (uri: Uri) -> Unit,
    val onLiveGameClick: (LiveEvent) -> Unit,
    val onAllTopEventsClick: () -> Unit,
    val onTopEventClick: (EventWithCategory) -> Unit,
    val onStatsClick: (String) -> Unit,
    val onDataSet: () -> Unit
) : RecyclerView.Adapter<HomeViewHolder<Any>>() {

    /**
     * These view type values only need to be distinct. getItemViewType returns them, and
     * onCreateViewHolder throws IllegalArgumentException for any other value.
     */
    companion object {
        const val VIEW_GAME_IN_PROGRESS = 0
        const val VIEW_NEWS = 1
        const val VIEW_TOP_EVENT_HEADER = 2
        const val VIEW_TOP_EVENT = 3
        const val VIEW_AD = 4
        const val VIEW_GAME_IN_PROGRESS_WMT = 5
    }

    /**
     * The flat list that backs the adapter, holding SportNewsBlock, AdStub, HeaderStub,
     * EventWithCategory and LiveEvent rows. Only setupDataSync replaces its contents.
     */
    private val data = arrayListOf<Any>()
    /**
     * Stays null until setupHomePageConfig receives a non-null config. While it is null,
     * getIndexedBlocks yields nothing and the header falls back to its default title.
     */
    private var homePageConfig: HomePageConfig? = null
    /**
     * Source lists for the three blocks. Each setter clears and refills its own list, then
     * rebuilds data from all three.
     */
    private val sportItems = arrayListOf<SportNewsBlock>()
    private var liveGames = arrayListOf<LiveEvent>()
    private val events = arrayListOf<EventWithCategory>()
    private var isDataInProgress = false

    /**
     * The listeners are attached once per holder and look the row up by adapterPosition at click
     * time, so a recycled holder reports the row it currently shows. For NO_POSITION (-1) getItem
     * returns null, and the type check then drops the click.
     */
    inner class NewsHolder(val binding: ItemNewsGroupBinding) :
        HomeViewHolder<Any>(binding.root) {
        init {
            binding.newsContainer.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item is SportNewsBlock) onItemClick(item)
            }
            binding.btnSportTitle.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item is SportNewsBlock) onSeeAllClick(item)
            }
            binding.btnShare.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item is SportNewsBlock) onShareClick(item)
            }
        }

        override fun bind(item: Any) {
            if (item is SportNewsBlock) {
                binding.tvTitle.text = item.newsTitle
                // The date is formatted only when present and is cleared otherwise, so a recycled
                // view does not keep the previous row's date.
                if (item.newsDate != null) {
                    binding.tvDate.text = FormatUtils.getDate(item.newsDate)
                } else {
                    binding.tvDate.text = ""
                }
                // With no image URL the placeholder drawable is loaded instead, which replaces any
                // image left over from a previous row in this holder.
                binding.imageContainer.visibility = View.VISIBLE
                item.newsImageUrl?.let {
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
                // The play icon appears only for a format of exactly "video", and the comparison
                // is case-sensitive.
                binding.ivPlay.visibility = if (item.newsFormat == "video") View.VISIBLE else View.GONE
                // The excerpt is hidden when it is null or whitespace-only. When it is shown, the
                // untrimmed original text is used.
                if (item.newsExcerpt == null) {
                    binding.tvExcerpt.visibility = View.GONE
                } else {
                    if (item.newsExcerpt?.trim() == "") {
                        binding.tvExcerpt.visibility = View.GONE
                    } else {
                        binding.tvExcerpt.visibility = View.VISIBLE
                        binding.tvExcerpt.text = item.newsExcerpt
                    }
                }
                binding.tvSport.text = item.sportName
            }
        }
    }

    inner class EventHolder(val binding: ItemTopEventNewBinding) :
        HomeViewHolder<Any>(binding.root) {
        /**
         * Both colours are resolved once per holder and reused by every bind to mark which side is
         * ours.
         */
        private val blackColor = Utils.getColor(R.color.black, binding.root.context)
        private val semitrColor = Utils.getColor(R.color.black_50a, binding.root.context)

        init {
            binding.eventContainer.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item is EventWithCategory) onTopEventClick(item)
            }
            // The stats_url is forwarded only when it is non-null. bind shows this button only
            // when has_stats is true and the URL is non-blank.
            binding.btnStats.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item is EventWithCategory) {
                    val statsUrl = item.event.stats_url
                    if (statsUrl != null) onStatsClick(statsUrl)
                }
            }
        }

        override fun bind(item: Any) {
            if (item is EventWithCategory) {
                // The opponent name falls back from school name to team name to event name, and
                // empty strings count as missing. For example, a school name of "" with a team
                // name of "Hawks" gives "Hawks".
                val eventSport = item.categoryName ?: ""
                val themLogo = item.event.opponent_team_logo
                var themName = item.event.opponent_school_name ?: ""
                if (themName == "") {
                    themName = item.event.opponent_team_name ?: ""
                }
                if (themName == "") {
                    themName = item.event.name ?: ""
                }
                // A blank score shows as "-", but if both are blank both are cleared. So home "3"
                // with a null opponent result shows "3" and "-", while two nulls show nothing.
                var ourScore = (item.event.home_result ?: "").trim()
                if (ourScore == "") ourScore = "-"
                var theirScore = (item.event.opponent_result ?: "").trim()
                if (theirScore == "") theirScore = "-"
                // Only a status that trims and lowercases to "away" (for example " Away") counts
                // as an away game. Any other value, including an empty one, takes the home layout.
                val eventLocation = (item.event.status ?: "").trim().lowercase(Locale.US)
                if ((ourScore == "-") && (theirScore == "-")) {
                    ourScore = ""
                    theirScore = ""
                }
                // For away games the opponent takes the host row with its logo and score, and our
                // row shows the sport name with small_logo. The colours swap so that our row is
                // always black.
                if (eventLocation == "away") {
                    // hostbar = them
                    binding.hostName.text = themName
                    binding.oppName.text = eventSport
                    themLogo?.let {
                        Glide.with(binding.hostLogo)
                            .load(it)
                            .into(binding.hostLogo)
                    } ?: run {
                        Glide.with(binding.hostLogo)
                            .load(R.drawable.small_logo)
                            .into(binding.hostLogo)
                    }
                    binding.oppLogo.setImageResource(R.drawable.small_logo)
                    binding.hostScore.text = theirScore
                    binding.oppScore.text = ourScore
                    binding.hostName.setTextColor(semitrColor)
                    binding.oppName.setTextColor(blackColor)
                } else {
                    // hostbar = us
                    binding.hostName.text = eventSport
                    binding.oppName.text = themName
                    themLogo?.let {
                        Glide.with(binding.oppLogo)
                            .load(it)
                            .into(binding.oppLogo)
                    } ?: run {
                        Glide.with(binding.oppLogo)
                            .load(R.drawable.small_logo)
                            .into(binding.oppLogo)
                    }
                    binding.hostLogo.setImageResource(R.drawable.small_logo)
                    binding.hostScore.text = ourScore
                    binding.oppScore.text = theirScore
                    binding.hostName.setTextColor(blackColor)
                    binding.oppName.setTextColor(semitrColor)
                }
                // The stats button needs all three conditions: has_stats true, a non-null URL and
                // a non-blank URL.
                if ((item.event.has_stats == true) && (item.event.stats_url != null) && (item.event.stats_url?.trim() != "")) {
                    binding.btnStats.visibility = View.VISIBLE
                } else {
                    binding.btnStats.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The whole header is clickable and opens the full top events list. Its title comes from the
     * config, defaulting to "Top Events" when the config or title is missing.
     */
    inner class HeaderHolder(val binding: TopEventsHeaderBinding) :
        HomeViewHolder<Any>(binding.root) {
        init {
            binding.root.setOnClickListener {
                onAllTopEventsClick()
            }
        }

        override fun bind(item: Any) {
            binding.topEventsHeader.text = homePageConfig?.topEventsTitle ?: "Top Events"
        }
    }

    inner class LiveGameViewHolder(private val binding: GameInProgressNew2Binding) :
        HomeViewHolder<Any>(binding.root) {

        init {
            binding.root.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item is LiveEvent) onLiveGameClick(item)
            }
        }

        override fun bind(item: Any) {
            if (item is LiveEvent) {
                val event = item.event
                binding.sport.text = event?.categoryName ?: ""
                // When the row title is blank, the card text is built from status_short (default
                // "vs") and the opponent name. With a null status_short and opponent school "Iowa
                // State", it reads "vs Iowa State".
                val status = event?.event?.status_short ?: "vs"
                var oppName = event?.event?.opponent_school_name ?: ""
                if (oppName == "") {
                    oppName = event?.event?.opponent_team_name ?: ""
                }
                val title = item.title?.trim() ?: ""
                binding.opponent.text = if (title == "") "$status $oppName" else title

                val opponentLogo: String = event?.event?.opponent_team_logo ?: ""
                // Here the status is lowercased but not trimmed, so only exactly "away" in any
                // letter case puts the opponent logo in the host slot.
                val eventLocation: String = event?.event?.status?.lowercase(Locale.US) ?: ""
                // The whole logo row is hidden when there is no opponent logo, so our small_logo
                // is not shown alone.
                if (opponentLogo != "") {
                    binding.teamsIcons.visibility = View.VISIBLE
                    if (eventLocation == "away") {
                        // them in host
                        Glide.with(binding.hostLogo).load(opponentLogo).into(binding.hostLogo)
                        // us
                        Glide.with(binding.oppLogo).load(R.drawable.small_logo)
                            .into(binding.oppLogo)
                    } else {
                        Glide.with(binding.oppLogo).load(opponentLogo).into(binding.oppLogo)
                        // us
                        Glide.with(binding.hostLogo).load(R.drawable.small_logo)
                            .into(binding.hostLogo)
                    }
                } else {
                    binding.teamsIcons.visibility = View.GONE
                }

                binding.location.text = event?.event?.location ?: ""

                // The cast requires gameInProgress to sit inside a FrameLayout. The 16dp margins
                // separate the live-game group from its neighbours: top on the first card, bottom
                // on the last. Other cards take back the layout's 4dp.
                val lp = binding.gameInProgress.layoutParams as FrameLayout.LayoutParams

                // The isFirstItem and isLastItem flags are set by setGamesInProgress. A single
                // live game gets 16dp margins both above and below.
                if (item.isFirstItem) {
                    lp.topMargin = Utils.dpToPx(16)
                } else {
                    lp.topMargin = Utils.dpToPx(4)
                }
                if (item.isLastItem) {
                    lp.bottomMargin = Utils.dpToPx(16)
                } else {
                    lp.bottomMargin = Utils.dpToPx(4)
                }
                binding.gameInProgress.layoutParams = lp
            }
        }
    }

    /**
     * Scoreboard-style card for LiveEvent rows whose provider is "wmt", showing per-team logos or
     * codes, scores, period, time and an optional cover image.
     */
    inner class LiveGameWmtHolder(val binding: GameInProgressWmtBinding) :
        HomeViewHolder<Any>(binding.root) {

        init {
            binding.root.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item is LiveEvent) onLiveGameClick(item)
            }
        }

        override fun bind(item: Any) {
            if (item is LiveEvent) {
                // Each team shows its logo when the URL is non-blank and otherwise its short code.
                // If the code is blank too, the team shows neither view.
                val team1Logo = item.team1LogoUrl?.trim() ?: ""
                if (team1Logo != "") {
                    binding.ivTeam1Logo.visibility = View.VISIBLE
                    binding.team1Code.visibility = View.GONE
                    Glide.with(binding.ivTeam1Logo).load(team1Logo).into(binding.ivTeam1Logo)
                } else {
                    binding.ivTeam1Logo.visibility = View.GONE
                    binding.team1Code.text = item.team1Code?.trim() ?: ""
                    if (binding.team1Code.text?.trim() == "") {
                        binding.team1Code.visibility = View.GONE
                    } else {
                        binding.team1Code.visibility = View.VISIBLE
                    }
                }
                val team2Logo = item.team2LogoUrl?.trim() ?: ""
                if (team2Logo != "") {
                    binding.ivTeam2Logo.visibility = View.VISIBLE
                    binding.team2Code.visibility = View.GONE
                    Glide.with(binding.ivTeam2Logo).load(team2Logo).into(binding.ivTeam2Logo)
                } else {
                    binding.ivTeam2Logo.visibility = View.GONE
                    binding.team2Code.text = item.team2Code?.trim() ?: ""
                    if (binding.team2Code.text?.trim() == "") {
                        binding.team2Code.visibility = View.GONE
                    } else {
                        binding.team2Code.visibility = View.VISIBLE
                    }
                }
                binding.team1Score.text = item.team1Score?.trim() ?: ""
                // The score is hidden when blank or when isScoreDisplayed is false.
                if ((binding.team1Score.text?.trim() == "") || (!item.isScoreDisplayed)) {
                    binding.team1Score.visibility = View.GONE
                } else {
                    binding.team1Score.visibility = View.VISIBLE
                }
                binding.team2Score.text = item.team2Score?.trim() ?: ""
                if ((binding.team2Score.text?.trim() == "") || (!item.isScoreDisplayed)) {
                    binding.team2Score.visibility = View.GONE
                } else {
                    binding.team2Score.visibility = View.VISIBLE
                }
                // INVISIBLE is used rather than GONE, so an empty period still keeps its space and
                // the surrounding layout does not shift.
                binding.tvPeriod.text = item.period?.trim() ?: ""
                if (binding.tvPeriod.text?.trim() == "") {
                    binding.tvPeriod.visibility = View.INVISIBLE
                } else {
                    binding.tvPeriod.visibility = View.VISIBLE
                }
                // The channel field is blanked and hidden on every bind, whatever the item holds.
                binding.tvChannel.visibility = View.INVISIBLE
                binding.tvChannel.text = ""
                binding.tvChannel.visibility = View.INVISIBLE
                // When time is blank, the untrimmed title is shown in the time slot instead.
                val timeStr = item.time?.trim() ?: ""
                binding.tvTime.text = if (timeStr == "") {
                    item.title
                } else {
                    timeStr
                }
                // The drawable is cleared before the view is hidden, so a recycled holder does not
                // keep the previous row's cover.
                val coverImg = item.imageUrl?.trim() ?: ""
                if (coverImg != "") {
                    binding.ivCover.visibility = View.VISIBLE
                    Glide.with(binding.ivCover)
                        .load(coverImg)
                        .centerCrop()
                        .into(binding.ivCover)
                } else {
                    binding.ivCover.setImageDrawable(null)
                    binding.ivCover.visibility = View.GONE
                }
                // Same margin rule as LiveGameViewHolder: 16dp at the outer edges of the live-game
                // group and 4dp elsewhere. It also requires gameInProgress to sit inside a
                // FrameLayout.
                val lp = binding.gameInProgress.layoutParams as FrameLayout.LayoutParams
                if (item.isFirstItem) {
                    lp.topMargin = Utils.dpToPx(16)
                } else {
                    lp.topMargin = Utils.dpToPx(4)
                }
                if (item.isLastItem) {
                    lp.bottomMargin = Utils.dpToPx(16)
                } else {
                    lp.bottomMargin = Utils.dpToPx(4)
                }
                binding.gameInProgress.layoutParams = lp
            }
        }
    }

    inner class AdViewHolder(private val binding: ItemAdBinding) :
        HomeViewHolder<Any>(binding.root) {
        /**
         * Both shouldOverrideUrlLoading overloads pass the target URL to onAdClick and return
         * true. The WebView therefore never navigates inside the ad slot, and the host decides how
         * to open the link.
         */
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                val uri = Uri.parse(url)
                onAdClick(uri)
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
            // The WebView is configured once per holder. The two settings below make the page lay
            // out at a wide viewport and zoom out to fit the view's width.
            Utils.setupDefaultWebViewSettings(
                binding.webView,
                binding.webView.context
            )
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
        }

        override fun bind(item: Any) {
            // bind loads nothing when the config or its adsUrl is null. When it does load, it
            // reloads the URL into the WebView on every bind, including rebinds of the same row.
            val adsUrl = homePageConfig?.adsUrl ?: return
            if (item is AdStub)
                Utils.loadUrlInto(binding.webView, adsUrl)
        }
    }

    fun dataInProgress(): Boolean {
        return isDataInProgress
    }

    /**
     * Produces up to three named blocks from the config positions, leaving out any block whose
     * position is missing or negative. The positions only set the relative order, not row indexes.
     */
    private fun getIndexedBlocks(): List<IndexedHomeBlock> {
        val list = arrayListOf<IndexedHomeBlock>()
        val gameInProgressPosition = homePageConfig?.gameInProgressPosition ?: -1
        if (gameInProgressPosition > -1) {
            if (list.none { it.name == "game_in_progress" }) {
                list.add(IndexedHomeBlock(gameInProgressPosition, "game_in_progress"))
            }
        }
        val newsPosition = homePageConfig?.newsPosition ?: -1
        if (newsPosition > -1) {
            list.add(IndexedHomeBlock(newsPosition, "news"))
        }
        val topEventsPosition = homePageConfig?.topEventsPosition ?: -1
        if (topEventsPosition > -1) {
            list.add(IndexedHomeBlock(topEventsPosition, "top_events"))
        }
        // sortBy is stable, so blocks with equal positions keep the order game, news, top events.
        // For example, game 2, news 0 and top events 1 sort to news, top events, game.
        if (list.size > 1) {
            list.sortBy { it.index }
        }
        return list
    }

    /**
     * Counts only the news items held, not the ad rows inserted among them.
     */
    fun getNewsCount(): Int {
        return sportItems.size
    }

    /**
     * The bounds check turns NO_POSITION and positions made stale by a rebuild into null instead
     * of an exception.
     */
    fun getItem(position: Int): Any? {
        val count = data.size
        if (position < 0 || count <= position) return null
        return data[position]
    }

    /**
     * Rebuilds the full row list from the current config and all three source lists. Every setter
     * calls it, so any single change rebuilds everything.
     */
    private fun setupDataSync() {
        val blocks = getIndexedBlocks()
        val newData = arrayListOf<Any>()
        for (block in blocks) {
            when (block.name) {
                "news" -> {
                    val adUrl = homePageConfig?.adsUrl
                    // newsPerAd defaults to 5 when it is missing or zero, which keeps the modulo
                    // below from dividing by zero.
                    var newsPerAd = homePageConfig?.newsPerAd ?: 5
                    if (newsPerAd == 0) newsPerAd = 5
                    sportItems.forEachIndexed { index, item ->
                        newData.add(item)
                        // An AdStub follows every newsPerAd-th news item, and only when adsUrl is
                        // set. With newsPerAd 5 and 12 news items, ads go after items 5 and 10,
                        // giving 14 rows with no ad after the last item.
                        if ((adUrl != null) && ((index + 1) % newsPerAd == 0)) {
                            newData.add(AdStub())
                        }
                    }
                }
                "top_events" -> {
                    // The header is added only when there is at least one event, so an empty
                    // top-events block adds no rows at all.
                    if (events.size > 0) {
                        newData.add(HeaderStub())
                    }
                    newData.addAll(events)
                }
                "game_in_progress" -> {
                    newData.addAll(liveGames)
                }
            }
        }
        // The diff is computed against the old rows before they are replaced, with move detection
        // on. It runs synchronously on the calling thread. The swap must come before
        // dispatchUpdatesTo so that the resulting rebinds read the new rows.
        val diff = DiffUtil.calculateDiff(HomeBlockDiff(data, newData), true)
        data.clear()
        data.addAll(newData)
        diff.dispatchUpdatesTo(this)
        // The host is notified only after the update has been dispatched, so it sees the final row
        // count.
        onDataSet()
    }

    /**
     * A null list clears all news, and with it the ad rows, on the next rebuild.
     */
    fun setSportItems(newData: List<SportNewsBlock>?) {
        sportItems.clear()
        if (newData != null) sportItems.addAll(newData)
        setupDataSync()
    }

    /**
     * A null list clears all events; the header also disappears because the list is then empty.
     */
    fun setEvents(newData: List<EventWithCategory>?) {
        events.clear()
        if (newData != null) events.addAll(newData)
        setupDataSync()
    }

    /**
     * A null config is ignored and the previous one is kept. A config equal to the current one
     * skips the rebuild.
     */
    fun setupHomePageConfig(config: HomePageConfig?) {
        if ((config != null) && (config != homePageConfig)) {
            homePageConfig = config
            setupDataSync()
        }
    }

    /**
     * Marks the first and last game directly on the passed LiveEvent objects for the margin logic.
     * With a single game both flags are true, and an empty list clears the live block.
     */
    fun setGamesInProgress(games: List<LiveEvent>) {
        liveGames.clear()
        games.forEachIndexed { index, item ->
            item.isFirstItem = index == 0
            item.isLastItem = index == games.size - 1
            liveGames.add(item)
        }
        setupDataSync()
    }

    override fun getItemViewType(position: Int): Int {
        // A LiveEvent picks its layout by provider. Any other row type falls to the base
        // implementation, which returns 0, the same value as VIEW_GAME_IN_PROGRESS.
        return when (val item = data[position]) {
            is SportNewsBlock -> VIEW_NEWS
            is AdStub -> VIEW_AD
            is HeaderStub -> VIEW_TOP_EVENT_HEADER
            is EventWithCategory -> VIEW_TOP_EVENT
            is LiveEvent -> {
                // Only a provider of exactly "wmt" selects the scoreboard layout; any other
                // provider uses the simpler card.
                if (item.provider == "wmt") {
                    VIEW_GAME_IN_PROGRESS_WMT
                } else {
                    VIEW_GAME_IN_PROGRESS
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeViewHolder<Any> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_NEWS -> {
                val binding = ItemNewsGroupBinding.inflate(inflater, parent, false)
                NewsHolder(binding)
            }
            VIEW_GAME_IN_PROGRESS -> {
                val binding = GameInProgressNew2Binding.inflate(inflater, parent, false)
                LiveGameViewHolder(binding)
            }
            VIEW_TOP_EVENT_HEADER -> {
                val binding = TopEventsHeaderBinding.inflate(inflater, parent, false)
                HeaderHolder(binding)
            }
            VIEW_TOP_EVENT -> {
                val binding = ItemTopEventNewBinding.inflate(inflater, parent, false)
                EventHolder(binding)
            }
            VIEW_AD -> {
                val binding = ItemAdBinding.inflate(inflater, parent, false)
                AdViewHolder(binding)
            }
            VIEW_GAME_IN_PROGRESS_WMT -> {
                val binding = GameInProgressWmtBinding.inflate(inflater, parent, false)
                LiveGameWmtHolder(binding)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: HomeViewHolder<Any>, position: Int) {
        // The row is looked up by the holder's adapter position, and binding is skipped when that
        // lookup falls outside data.
        val item = getItem(holder.adapterPosition) ?: return
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
