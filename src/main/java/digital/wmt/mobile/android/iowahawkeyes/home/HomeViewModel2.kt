/*
 * Feeds the home screen with news blocks, top events, live games in progress and the home-page
 * config, each exposed as LiveData. The first load runs once on an IO coroutine: it refreshes news
 * and then events from the network through the repositories, reads each back from the local
 * database and posts the result. Private data and network-state LiveData feed two MediatorLiveData
 * objects, which merge them into a loading or success Response whenever either one changes. A
 * ticker loop, started and stopped by the screen, re-checks live games every 45 seconds. onCleared
 * cancels the ticker and both scopes.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.EventsRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.NewsRepository
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Prefs
import digital.wmt.mobile.android.iowahawkeyes.util.Response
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

class HomeViewModel2(application: Application) : AndroidViewModel(application) {
    /**
     * Published only by postNews, which recombines newsBlocks and newsNetworkState.
     */
    val news = MediatorLiveData<Response<List<SportNewsBlock>>>()
    val events = MediatorLiveData<Response<List<EventWithCategory>>>()
    val gamesInProgress = MutableLiveData<List<LiveEvent>>()
    val homePageConfig = MutableLiveData<HomePageConfig>()

    /**
     * Scope for one-off loads. It is cancelled in onCleared.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoNews: NewsRepository = NewsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)
    private val repoEvents: EventsRepository = EventsRepository(application.applicationContext)
    private val prefs = Prefs.getPrefs(application.applicationContext)

    private val newsBlocks=MutableLiveData<List<SportNewsBlock>>()
    private val newsNetworkState = MutableLiveData<NetworkState>()
    private val topEvents=MutableLiveData<List<EventWithCategory>>()
    private val eventsNetworkState=MutableLiveData<NetworkState>()

    private val liveGameUpdatePeriodInSec = 45L   //Seconds
    private val tickerJob = Job()
    private val ioTickerScope = CoroutineScope(Dispatchers.IO + tickerJob)
    /**
     * The ticker made here is not read until startTicker cancels it and builds a fresh one.
     */
    private var eventTicker = ticker(delayMillis = liveGameUpdatePeriodInSec * 1000, initialDelayMillis =  0, mode = TickerMode.FIXED_DELAY)

    init {
        // Every source change recomputes from both current values, so a status change or a data
        // change alone republishes the whole Response.
        news.addSource(newsNetworkState){
            postNews()
        }
        news.addSource(newsBlocks){
            postNews()
        }
        events.addSource(topEvents){
            postEvents()
        }
        events.addSource(eventsNetworkState){
            postEvents()
        }
        // News and events load one after the other in a single coroutine, so events start only
        // after the news update returns.
        ioScope.launch {
            updateNews()
            updateTopEvents()
        }
    }

    /**
     * False when no state has been set yet.
     */
    val isNewsLoading: Boolean get() {
        return newsNetworkState.value?.isLoading == true
    }

    private suspend fun updateNews(){
        // Posting LOADING before the network call lets observers show the list they already have,
        // marked as loading.
        newsNetworkState.postValue(NetworkState.LOADING)
        loadNewsFromNetwork()
        loadNewsFromDB()
        // SUCCESS is posted only after both the network refresh and the database read have
        // returned.
        newsNetworkState.postValue(NetworkState.SUCCESS)
    }

    private suspend fun updateTopEvents(){
        eventsNetworkState.postValue(NetworkState.LOADING)
        loadEventsFromNetwork()
        loadEventsFromDB()
        eventsNetworkState.postValue(NetworkState.SUCCESS)
    }

    private suspend fun loadEventsFromDB(){
        val topEvents = repoEvents.getTopEventsCouple()
        this.topEvents.postValue(topEvents)
    }

    private suspend fun loadNewsFromDB() {
        // Collects up to two article category ids from the config and adds each one only when it
        // is present and not negative. For example, articles_category 5 and
        // mobile_only_articles_category -1 give [5].
        val required = repoEvents.getRequiredSportItemsFromDB()
        val categoryIDs = ArrayList<Long>()
        val config = repoConfig.getAppConfigSync()
        config?.let {
            it.articles_category?.let { categoryId ->
                if(categoryId > -1){
                    categoryIDs.add(categoryId)
                }
            }
        }
        config?.let {
            it.mobile_only_articles_category?.let { categoryId ->
                if(categoryId > -1){
                    categoryIDs.add(categoryId)
                }
            }
        }
        val excludeIds = ArrayList<Long>()
        val sportNewsList = ArrayList<SportNewsBlock>()
        // Each required sport asks for one block and passes the news ids of blocks already picked
        // as excludes. The list is kept sorted newest first by newsDate.
        for (sport in required){
            val found = repoNews.getSportNewsBlock(sport.id,excludeIds, categoryIDs)
            found?.let {
                sportNewsList.add(it)
                excludeIds.add(it.newsId)
                if(sportNewsList.size>1){
                    sportNewsList.sortByDescending { news-> news.newsDate }
                }
            }
            if(sportNewsList.size>1){
                sportNewsList.sortByDescending { news-> news.newsDate }
            }
        }
        newsBlocks.postValue(sportNewsList)
    }

    private suspend fun loadNewsFromNetwork() {
        repoNews.loadNewsForSportNewsBlocks()
    }

    private suspend fun loadEventsFromNetwork(){
        repoEvents.getTopEventsFromNetwork2()
    }

    private fun postNews(){
        // A missing state counts as SUCCESS and a missing list counts as empty, so before anything
        // loads observers get a success with an empty list.
        val netState = newsNetworkState.value?:NetworkState.SUCCESS
        val newsList = newsBlocks.value?:emptyList()
        if(netState == NetworkState.LOADING){
            news.postValue(Response.loading(newsList))
        } else{
            news.postValue(Response.success(newsList))
        }
    }

    private fun postEvents(){
        val netState = eventsNetworkState.value?:NetworkState.SUCCESS
        val eventsList = topEvents.value?:emptyList()
        if(netState == NetworkState.LOADING) {
            events.postValue(Response.loading(eventsList))
        } else{
            events.postValue(Response.success(eventsList))
        }
    }

    fun updateContentFromLocalDB(){
        ioScope.launch {
            loadNewsFromDB()
            loadEventsFromDB()
        }
    }

    private fun updateGamesInProgress(){
        Log.d("GameInProgress","updateGameInProgress")
        // The stored offset is in hours and defaults to 0. For example, an offset of 2 turns 14:00
        // into 12:00 before the comparison.
        val nowAdjustment = prefs?.getInt("timeDiffInHours", 0)?:0
        ioScope.launch {
            val events = repoEvents.getGameInProgressFromNetwork()
            val currentlyInProgress= ArrayList<LiveEvent>()
            // Shift the current time by the stored offset so it lines up with the event times
            val now = LocalDateTime.now().minusHours(nowAdjustment.toLong())
            Log.d("GameInProgress","Aligned time is $now")
            // The parse yields a LocalDateTime, so the trailing Z is matched as a literal and no
            // zone is applied.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",Locale.US)
            for(event in events){
                val from = event.dateFrom
                val to = event.dateTo
                if(from != null && to != null){
                    try {
                        val eventFrom = LocalDateTime.parse(from, formatter)
                        val eventTo = LocalDateTime.parse(to, formatter)
                        // Both ends are inclusive: a game counts as in progress at exactly its
                        // start or end time.
                        if(now >=eventFrom && now <= eventTo){
                            currentlyInProgress.add(event)
                        }
                    } catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            // The full list is replaced on every check. It is empty when no game is live.
            gamesInProgress.postValue(currentlyInProgress)
        }
    }

    fun updateAppConfig(){
        ioScope.launch {
            // The refresh is given a new MutableLiveData that is not kept here. The home-page
            // config is read afterwards, inside the same coroutine.
            repoConfig.refreshAppConfig(MutableLiveData())
            val config = repoConfig.getHomePageConfig()
            homePageConfig.postValue(config)
        }
    }

    fun startRefreshingLiveGame(){
        startTicker()
    }

    fun stopRefreshingLiveGame(){
        stopTicker()
    }

    private fun startTicker(){
        Log.d("GameInProgress","startTicker")
        // FIXED_DELAY with no initial delay means the first check runs at once and each later one
        // 45 s after the previous tick is taken. The previous ticker is cancelled first, so only
        // one loop polls.
        eventTicker.cancel()
        eventTicker = ticker(delayMillis = liveGameUpdatePeriodInSec * 1000, initialDelayMillis =  0, mode = TickerMode.FIXED_DELAY)
        ioTickerScope.launch {
            // Each tick starts updateGamesInProgress, which launches its own coroutine in ioScope.
            // The loop therefore does not wait for the network fetch before taking the next tick.
            for(iv in eventTicker){
                updateGamesInProgress()
            }
        }
    }

    private fun stopTicker(){
        Log.d("GameInProgress","stopTicker")
        try {
            // Cancelling the ticker channel ends the for loop in startTicker's coroutine.
            eventTicker.cancel()
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The channel is closed before the scopes are cancelled, so the tick loop ends either way.
        stopTicker()
        try {
            // This stops any tick loop still running in ioTickerScope, and any load or live-game
            // fetch still running in ioScope.
            tickerJob.cancel()
            ioTickerScope.cancel()
            ioScope.cancel()
        } catch (e:Exception){
            e.printStackTrace()
        }
    }
}
