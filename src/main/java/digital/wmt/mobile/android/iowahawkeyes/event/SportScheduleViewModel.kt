/*
 * Drives a sport's event schedule: it keeps one date-sorted list of events that grows in both
 * directions from a pivot date, and publishes it with a paging status. Choosing a sport or season
 * runs initLoad on the IO pool, which resets paging, loads events from the pivot onward and then
 * events before it. loadMoreOnBottom and loadMoreOnTop fetch further pages. Every change to
 * eventsData goes through addAllItems under eventsLock, which also resets date headers and ad
 * footers, and emit copies the list before handing it to the main thread.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.AdsConfig
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.EventsRepository
import digital.wmt.mobile.android.iowahawkeyes.rest.RecordsDataGson
import digital.wmt.mobile.android.iowahawkeyes.schedule.ScheduleViewModel2.PAGING_STATUS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class SportScheduleViewModel(application: Application) : AndroidViewModel(application) {
    private val ioScope: CoroutineScope
    /**
     * Each value pairs a paging status with a snapshot copy of eventsData; progress statuses carry
     * an empty list.
     */
    val events: MutableLiveData<Pair<PAGING_STATUS, List<PagedEventSport>>> = MutableLiveData()

    val allSeasons = MutableLiveData<List<SportSeason>>()
    val sport = MutableLiveData<SportItem>()

    private var selectedSport: SportItem? = null
    private var selectedSeason: SportSeason? = null
    private val repoSchedule : EventsRepository
    private val repoConfig : ConfigRepository
    /**
     * Highest page already requested in each direction; loadMore calls for a page at or below it
     * are ignored, and initLoad resets both to page 1.
     */
    private var latestTopPage = TOP_INIT_PAGE
    private var latestBottomPage = BOTTOM_INIT_PAGE
    /**
     * dateFrom feeds getPagedEventsFromDate and dateTo feeds getPagedEventsToDate; dateTo is kept
     * one day before dateFrom.
     */
    private var dateFrom = LocalDate.now()
    private var dateTo = LocalDate.now().minusDays(1)
    private val eventsData = ArrayList<PagedEventSport>()
    // Held while eventsData is changed or copied: loads run at once on the IO pool.
    private val eventsLock = Mutex()


    val adsConfig: LiveData<AdsConfig>
    val records = MutableLiveData<RecordsDataGson>()

    init {
        ioScope = CoroutineScope(Dispatchers.IO)
        repoSchedule = EventsRepository(application.applicationContext)
        repoConfig = ConfigRepository(application.applicationContext)
        adsConfig = repoConfig.adsConfig
        // The season list loads once, off the main thread, hence postValue.
        ioScope.launch{
            val allSeasons = repoSchedule.getAllSeasons()
            this@SportScheduleViewModel.allSeasons.postValue(allSeasons)
        }
    }

    /**
     * Returns the selected season's index in allSeasons plus one, or 0 when no season is selected
     * or it is not in the list; a season at index 2 gives 3.
     */
    fun getSelectedSeasonPosition(): Int {
        val selectedSeason = selectedSeason
        if (selectedSeason != null) {
            val index = allSeasons.value?.indexOf(selectedSeason) ?: -1
            if (index == -1) return 0
            return index + 1
        } else return 0
    }

    /**
     * Indexes allSeasons directly with no offset; null when the list is not loaded or the position
     * is out of range.
     */
    fun getSeason(position: Int): SportSeason? {
        return allSeasons.value?.getOrNull(position)
    }

    /**
     * Restarts paging with today as the pivot; the sport and season filters are read from the
     * current selection, so that must be set first.
     */
    suspend fun initLoad() {
        latestTopPage = TOP_INIT_PAGE
        latestBottomPage = BOTTOM_INIT_PAGE
        dateFrom = LocalDate.now()
        dateTo = LocalDate.now().minusDays(1)
        val sportIds  = getSportIds()
        val seasonIds = getSeasonIds()
        emit(PAGING_STATUS.LOAD_INIT_PROGRESS, listOf())
        // Records are fetched only when both a sport id and a season id exist, using the first of
        // each.
        if (seasonIds.isNotEmpty() && sportIds.isNotEmpty()) {
            val recordsDataGson = repoSchedule.getRecords(seasonIds[0], sportIds[0])
            records.postValue(recordsDataGson)
        }
        var listFrom = repoSchedule.getPagedEventsFromDate(dateFrom, TOP_INIT_PAGE, sportIds, seasonIds)
        // Nothing found from the pivot on: move the pivot to the date of the first event in page 1
        // of getPagedEvents for the same ids (today if none), keep dateTo one day earlier, and try
        // again.
        if (listFrom.isEmpty()) {
            dateFrom = getDateFrom()
            dateTo = dateFrom.minusDays(1)
            listFrom = repoSchedule.getPagedEventsFromDate(dateFrom, TOP_INIT_PAGE, sportIds, seasonIds)
        }
        val listFromOk = listFrom.sortedBy { it.eventDateTime }
        // Replaces rather than merges, so a new selection discards the previous list.
        eventsLock.withLock { addAllItems(listFromOk) }
        emit(PAGING_STATUS.LOAD_INIT_SUCCESS, eventsData)

        // Earlier events are merged in only after the first emit, so the screen gets the upcoming
        // part first.
        val listTo = repoSchedule.getPagedEventsToDate(dateTo, BOTTOM_INIT_PAGE, sportIds, seasonIds)
        addEvents(listTo)
        emit(PAGING_STATUS.LOAD_BEGIN_SUCCESS, eventsData)
    }

    /**
     * Sets each status on the main thread, in order: with postValue a load's later status (or another load's) could
     * replace one before the screen saw it, leaving a spinner shown for good. The list is copied under the lock first.
     */
    private suspend fun emit(status: PAGING_STATUS, list: List<PagedEventSport>) =
        eventsLock.withLock { list.toList() }.let { withContext(Dispatchers.Main) { events.value = Pair(status, it) } }

    /**
     * Rebuilds eventsData from items, which must already be sorted; it takes no lock itself, so
     * callers hold eventsLock.
     */
    suspend fun addAllItems(items: List<PagedEventSport>) {
        eventsData.clear()
        var prevDate: LocalDate? = null
        val adsUrl = adsConfig.value?.ads_url
        // Ad block size falls back to 10 when unset or 0, which also keeps the modulo below from
        // dividing by zero.
        val adsCount = adsConfig.value?.event_blocks_count?.let { if (it == 0) 10 else it } ?: 10

        items.forEachIndexed { index, item ->
            if (prevDate == null || prevDate != item.event.date) {
                prevDate = item.event.date
                item.hasHeader = true
            } else item.hasHeader = false

            // With adsCount 10, items at index 9, 19 and so on get a footer, that is after every
            // tenth event, and only when an ad URL is set.
            item.hasFooter = (adsUrl != null) && ((index + 1) % adsCount == 0)

            eventsData.add(item)
        }
    }

    suspend fun getDateFrom() : LocalDate {
        val sportIds  = getSportIds()
        val seasonIds = getSeasonIds()
        val from = repoSchedule.getPagedEvents(1, sportIds, seasonIds)
        return from.firstOrNull()?.event?.date ?: LocalDate.now()
    }

    suspend fun getSportIds(): MutableList<Long> {
        val sportList = mutableListOf<Long>()
        val selectedSport = selectedSport
        if (selectedSport != null) {
            sportList.add(selectedSport.id)
        }
        return sportList
    }

    /**
     * Season filter precedence: the selected season, else the sport's default season, else the app
     * config's default; the list is empty when none of these exists.
     */
    suspend fun getSeasonIds(): MutableList<Long> {
        val seasonList = mutableListOf<Long>()
        val selectedSeason = selectedSeason
        if (selectedSeason != null) {
            seasonList.add(selectedSeason.id)
        } else {
            // let returns the result of add, which is true, so sportSeasonAdded is null only when
            // the sport or its default season is missing.
            val sportSeasonAdded = selectedSport?.default_season_id?.let { defaultSeasonId ->
                seasonList.add(defaultSeasonId)
            }
            if (sportSeasonAdded == null) {
                val appConfig = repoConfig.getAppConfigSync()
                appConfig?.default_season_id?.let { seasonList.add(it) }
            }
        }
        return seasonList
    }

    //grows from top to bottom
    fun loadMoreOnBottom(page: Int) {
        ioScope.launch {
            // Pages already requested are skipped; the check runs inside the coroutine, on the IO
            // pool.
            if (page <= latestBottomPage) return@launch
            emit(PAGING_STATUS.LOAD_END_PROGRESS, listOf())
            latestBottomPage = page

            // Sport and season ids are read at fetch time from the current selection.
            val moreEvents = repoSchedule.getPagedEventsFromDate(dateFrom, page, getSportIds(), getSeasonIds())
            addEvents(moreEvents)
            emit(PAGING_STATUS.LOAD_END_SUCCESS, eventsData)
        }
    }

    //grows from bottom to top
    fun loadMoreOnTop(page: Int) {
        ioScope.launch {
            if (page <=  latestTopPage) return@launch
            emit(PAGING_STATUS.LOAD_BEGIN_PROGRESS, listOf())
            latestTopPage = page

            // Pages backward from dateTo, the mirror of loadMoreOnBottom.
            val moreEvents = repoSchedule.getPagedEventsToDate(dateTo, page, getSportIds(), getSeasonIds())
            addEvents(moreEvents)
            emit(PAGING_STATUS.LOAD_BEGIN_SUCCESS, eventsData)
        }
    }

    fun selectSport(sportId: Long) {
        // Selecting the current sport again does nothing; otherwise the sport is fetched, posted
        // and the list reloaded.
        if (selectedSport != null && sportId == selectedSport!!.id) return
        ioScope.launch {
            selectedSport  = repoSchedule.getSportSync(sportId)
            sport.postValue(selectedSport)
            initLoad()
        }
    }

    fun selectAllSeasons() {
        // Reloads only when a season was selected, so repeated calls do nothing.
        if (selectedSeason != null) {
            selectedSeason = null
            ioScope.launch {
                initLoad()
            }
        }
    }

    fun selectSeason(season: SportSeason) {
        val seasonId = season.id
        // Re-selecting the same season id does nothing.
        if (selectedSeason != null && seasonId == selectedSeason!!.id) return
        selectedSeason = season
        ioScope.launch {
            initLoad()
        }
    }

    /**
     * Sorts the batch, merges it with eventsData via concatArrays (batch first on ties), then lets
     * addAllItems rebuild eventsData with fresh headers and footers, all under eventsLock.
     */
    suspend fun addEvents(extraData: List<PagedEventSport>) = eventsLock.withLock {
        val extraOk = extraData.sortedBy { it.eventDateTime }
        val eventsNew = concatArrays(extraOk, eventsData)
        addAllItems(eventsNew)
    }

    /**
     * Merges two lists sorted by date and time; a missing time counts as midnight. When date-times
     * are equal, the item from array1 comes first; the one from array2 is dropped only when it is
     * the same event. For example, the same game at 18:00 in each list gives one entry.
     */
    suspend fun concatArrays(array1: List<PagedEventSport>, array2: List<PagedEventSport>) : ArrayList<PagedEventSport> {
        val result = arrayListOf<PagedEventSport>()
        val len1 = array1.size
        val len2 = array2.size
        var i = 0
        var j = 0
        while (i < len1 && j < len2) {
            val item = array1[i]
            val item2 = array2[j]
            val date1 = array1[i].event.date
            val date2 = array2[j].event.date
            val time1 = array1[i].event.time ?: LocalTime.of(0, 0)
            val time2 = array2[j].event.time ?: LocalTime.of(0, 0)
            if (date1 != null && date2 != null) {
                val dt1 = LocalDateTime.of(date1, time1)
                val dt2 = LocalDateTime.of(date2, time2)

                if (dt1 < dt2) {
                    result.add(item)
                    i++
                } else if (dt1 > dt2) {
                    result.add(item2)
                    j++
                } else  { // same date-time: keep only one copy of the same event
                    result.add(item)
                    i++
                    if (item.event.id == item2.event.id) j++
                }
            } else if (date1 == null) { // no date sorts first, as sortedBy puts it
                result.add(item)
                i++
            } else {
                result.add(item2)
                j++
            }
        }
        // One list is exhausted; the rest of the other is already sorted and is copied unchanged.
        while (i < len1) { result.add(array1[i]); i++ }
        while (j < len2) { result.add(array2[j]); j++ }
        return result
    }

    override fun onCleared() {
        // Stops pending loads so none keeps running or posting after the ViewModel is gone.
        ioScope.cancel()
        super.onCleared()
    }

    companion object {
        private const val TOP_INIT_PAGE = 1
        private const val BOTTOM_INIT_PAGE = 1
    }
}
