/*
 * Feeds the home screen: it loads news and top events, merges their cached lists with network
 * loading state into Response LiveData, and polls for live games on a timer. The init block first
 * reads the selected sports and app config on IO. Only after that finishes does it register the
 * mediator sources and start the first loads, so those observers start with selectedSports already
 * set. News and events each reload when the selected sports change. Live-game polling runs between
 * startRefreshingLiveGame and stopRefreshingLiveGame, and onCleared cancels the ticker and both
 * scopes.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportItemWithSingleNews
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.EventsRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.NewsRepository
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import digital.wmt.mobile.android.iowahawkeyes.util.Response
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Not tied to the ViewModel lifecycle; it is cancelled by hand in onCleared.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoNews = NewsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)

    val repoEvents = EventsRepository(application.applicationContext)

    /**
     * May be null, in which case updateGamesInProgress uses an hour offset of 0.
     */
    private val prefs: SharedPreferences? = Prefs.getPrefs(application.applicationContext)

    /**
     * Latest lists from the database, kept so setNewsState and setEventsState can re-emit them
     * whenever only the network state changes.
     */
    private var currentNews: List<SportItemWithSingleNews>? = null
    private var currentTopEvents: List<EventWithCategory>? = null
    /**
     * Kept so the previous query can be removed before a new one is added; otherwise results for
     * the old selection would keep overwriting currentTopEvents.
     */
    private var eventsSrc: LiveData<List<EventWithCategory>>? = null
    private var selectedSports: List<SportItem>? = null

    val news = MediatorLiveData<Response<List<SportItemWithSingleNews>>>()
    val events = MediatorLiveData<Response<List<EventWithCategory>>>()
    val gamesInProgress = MutableLiveData<List<LiveEvent>>()

    val newsNetworkState = MutableLiveData<NetworkState>()
    val topEventsNetworkState = MutableLiveData<NetworkState>()


    private var categoryIds = ArrayList<Long>()

    val homePageConfig = MutableLiveData<HomePageConfig>()

    private val liveGameUpdatePeriodInSec = 45L
    /**
     * With initialDelayMillis 0 the first tick comes at once, then one every 45 s.
     */
    private var tickerChannel = ticker(delayMillis = liveGameUpdatePeriodInSec * 1000, initialDelayMillis = 0, mode = TickerMode.FIXED_DELAY)
    private val tickerJob = Job()
    private val ioTickerScope = CoroutineScope(Dispatchers.IO + tickerJob)

    init {
        ioScope.launch {
            selectedSports = repoEvents.getSelectedSportsSync()
            // Only ids that are not negative are kept, so a category of -1 adds nothing.
            categoryIds.clear()
            repoConfig.getAppConfigSync()?.apply {
                articles_category?.let {
                    if (it > -1) {
                        categoryIds.add(it)
                    }
                }
                mobile_only_articles_category?.let {
                    if (it > -1) {
                        categoryIds.add(it)
                    }
                }
            }
        }.invokeOnCompletion {
            viewModelScope.launch {
                // A network state change re-emits the cached list with the new status.
                news.addSource(newsNetworkState) { setNewsState() }
                events.addSource(topEventsNetworkState) { setEventsState() }
                setupNewsObserver()
                loadNews()
                setupEventsObserver()
                loadTopEvents()
                events.addSource(repoEvents.getSelectedSports()) {

                    // Compared against the list loaded in init, so an emission equal to it does
                    // not trigger a second load.
                    if (Utils.isDifferent(selectedSports, it)) {
                        selectedSports = it
                        setupEventsObserver()
                        loadTopEvents()
                    }
                }
            }
        }
    }

    fun startRefreshingLiveGame() {
        startTicker()
    }

    fun stopRefreshingLiveGame() {
        stopTicker()
    }

    private fun startTicker() {
        Log.d("GameInProgress", "startTicker")
        // A cancelled channel cannot be iterated again, so each start needs a fresh ticker. The
        // previous one (or the one made at construction) is cancelled first, so only one loop polls.
        tickerChannel.cancel()
        tickerChannel = ticker(delayMillis = liveGameUpdatePeriodInSec * 1000, initialDelayMillis = 0, mode = TickerMode.FIXED_DELAY)
        ioTickerScope.launch {
            // updateGamesInProgress launches its own coroutine and returns, so the loop does not
            // wait for the network call between ticks.
            for (event in tickerChannel) updateGamesInProgress()
        }
    }

    private fun stopTicker() {
        Log.d("GameInProgress", "stopTicker")
        try {
            // Closing the channel ends the for loop in startTicker, which stops the polling.
            tickerChannel.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The database is read twice: first so cached news shows while LOADING, then again to pick up
     * what the network load stored.
     */
    fun loadNews() {
        ioScope.launch {
            newsNetworkState.postValue(NetworkState.LOADING)
            loadNewsFromDB()
            repoNews.loadNewsForGroups(news)
            loadNewsFromDB()
            newsNetworkState.postValue(NetworkState.SUCCESS)
        }
    }

    /**
     * Takes one item per required sport and passes along the ids already taken, so the same
     * article is not shown under two sports. For example, if sport A gets article 7, sport B's
     * query is given [7] to exclude. Results are sorted newest first; entries with a null news
     * come last.
     */
    suspend fun loadNewsFromDB() {
        val categories = repoNews.getRequiredSportsCategories()
        val existingIds = ArrayList<Long>()
        val topCategories = repoNews.getCategoryIds()
        val tempNews = ArrayList<SportItemWithSingleNews>()
        for (category in categories) {
            repoNews.getNewsForSport(category, existingIds, topCategories)?.apply {
                tempNews.add(this)
                this.news?.apply { existingIds.add(this.id) }
            }
        }
        if (tempNews.size > 1)
            tempNews.sortByDescending { it.news?.date }
        currentNews = tempNews
        Log.d("SlowLoad", "Loaded all news [${tempNews.size}]")
        setNewsState()

    }

    fun setupNewsObserver() {
        // News keeps its own last selection, so the events observer still sees the change in
        // selectedSports whichever of the two runs first.
        var newsSports = selectedSports
        news.addSource(repoEvents.getSelectedSports()) {

            if (Utils.isDifferent(newsSports, it)) {
                newsSports = it
                loadNews()
            }
        }
    }


    /**
     * Swaps the events source to a top-events query for the current selection; the ids are null
     * while selectedSports is null.
     */
    fun setupEventsObserver() {
        eventsSrc?.also { events.removeSource(it) }

        val ids = selectedSports?.map { it.id }
        eventsSrc = repoEvents.getTopEventsLiveData(ids)
        eventsSrc?.apply {
            events.addSource(this) {
                currentTopEvents = it
                setEventsState()
            }
        }
    }

    fun loadTopEvents() {
        ioScope.launch {
            // Progress is reported through topEventsNetworkState, which the events mediator
            // watches.
            repoEvents.getTopEventsFromNetwork(topEventsNetworkState)
        }
    }


    /**
     * A null network state is treated like a finished load. While LOADING, the cached list is
     * still sent, so the screen is not blanked.
     */
    fun setNewsState() {
        newsNetworkState.value?.apply {
            if (isLoading) {
                news.postValue(Response.loading(currentNews))
            } else {
                news.postValue(Response.success(currentNews))
            }
        } ?: news.postValue(Response.success(currentNews))
    }

    fun setEventsState() {
        // Always marked success; the top-events network state only triggers this re-emit and does
        // not change the status.
        events.postValue(Response.success(currentTopEvents))
    }

    private fun updateGamesInProgress() {
        Log.d("GameInProgress", "updateGameInProgress")
        // A stored hour offset aligns local time with the event times. With offset 5 and a local
        // time of 14:00, alignedNow is 09:00, so a game from 08:30 to 10:00 counts as in progress.
        val offset = prefs?.getInt("timeDiffInHours", 0) ?: 0
        ioScope.launch {
            val inProgressEvents = repoEvents.getGameInProgressFromNetwork()
            val inProgressNow = ArrayList<LiveEvent>()
            val alignedNow = LocalDateTime.now().minusHours(offset.toLong())
            Log.d("GameInProgress", "Aligned time is $alignedNow")
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
            inProgressEvents.forEach {
                // Events missing either date are left out. Dates that do not match the pattern are
                // logged and skipped.
                if (it.dateFrom != null && it.dateTo != null)
                    try {
                        val fromTime = LocalDateTime.parse(it.dateFrom, formatter)
                        val toTime = LocalDateTime.parse(it.dateTo, formatter)

                        // Both ends are inclusive.
                        if (alignedNow >= fromTime && alignedNow <= toTime)
                            inProgressNow.add(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }
            // Posted even when empty, so games that have ended drop off the list.
            gamesInProgress.postValue(inProgressNow)

        }
    }

    fun updateAppConfig() {
        ioScope.launch {
            // This state is local and not observed; only the config read after the refresh is
            // published.
            val networkState = MutableLiveData<NetworkState>()
            repoConfig.refreshAppConfig(networkState)
            val config = repoConfig.getHomePageConfig()
            homePageConfig.postValue(config)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The channel is cancelled first so the loop exits before its scope is cancelled. Loads
        // still running in ioScope are cancelled with it.
        stopTicker()
        try {
            tickerJob.cancel()
            ioTickerScope.cancel()
            ioScope.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
