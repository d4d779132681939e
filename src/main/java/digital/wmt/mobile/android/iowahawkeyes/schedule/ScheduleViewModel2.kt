/*
 * Keeps a paged list of sport events for a schedule screen, filtered by a sport choice and a
 * season choice. Each selection call resets paging through initLoad, which loads the page anchored
 * at dateFrom, publishes it, then loads the page anchored at the day before and merges it in.
 * loadMoreOnBottom and loadMoreOnTop fetch further pages from those two anchors. addEvents merges
 * every batch into eventsData under eventsLock and marks date headers and ad footers. The screen
 * observes events, a paging status paired with a copy of the list, and the sport and season lists
 * posted once at construction.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class ScheduleViewModel2(application: Application) : AndroidViewModel(application) {
    /**
     * PROGRESS statuses are posted with an empty list and SUCCESS statuses with a copy of
     * eventsData; END belongs to loadMoreOnBottom, and BEGIN to loadMoreOnTop and to initLoad's
     * second batch.
     */
    enum class PAGING_STATUS {
        LOAD_INIT_SUCCESS,
        LOAD_INIT_PROGRESS,
        LOAD_END_PROGRESS,
        LOAD_END_SUCCESS,
        LOAD_BEGIN_PROGRESS,
        LOAD_BEGIN_SUCCESS
    }
    /**
     * Every load is launched here on the IO pool, so a selection change and paging calls can
     * overlap.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoSchedule = EventsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)

    private var selectedSport: SportItem? = null
    private var selectedSeason: SportSeason? = null
    private var sportSelectionMode = -1  // -1=none, 0=all, 1=favorite, 2=single sport

    /**
     * These hold the highest page requested in each direction, and a request for a page not above
     * them is dropped. initLoad resets both to 1 because it fetches page 1 in each direction
     * itself.
     */
    private var latestTopPage = 1
    private var latestBottomPage = 1
    /**
     * dateFrom anchors pages after, and dateTo, one day earlier, anchors pages before; if dateFrom
     * is 10 March, dateTo is 9 March.
     */
    private var dateFrom = LocalDate.now()
    private var dateTo = LocalDate.now().minusDays(1)
    /**
     * Kept ascending by eventDateTime so that concatArrays can merge into it; observers get only
     * copies.
     */
    private val eventsData = ArrayList<PagedEventSport>()
    // Held while eventsData is changed or copied: loads run at once on the IO pool.
    private val eventsLock = Mutex()

    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig
    val events = MutableLiveData<Pair<PAGING_STATUS,List<PagedEventSport>>>()
    val allSports = MutableLiveData<List<SportItem>>()
    val allSeasons = MutableLiveData<List<SportSeason>>()

    // Positions 0 and 1 are "all" and "favorite"; single sports follow them
    val selectedSportPosition : Int
        get() {
            // If selectedSport sits at index 3 of allSports, the position is 5. A sport missing
            // from the list, or a list that has not loaded yet, gives 0.
            selectedSport?.let { sport: SportItem ->
                var index = allSports.value?.indexOf(sport) ?: -1
                return if (index == -1) {
                    0
                }
                else {
                    index + 2
                }
            }
            // Mode 2 without a sport, and mode -1, also map to 0.
            return if (sportSelectionMode == 0 || sportSelectionMode == 1)
                sportSelectionMode else 0
        }

    // Position 0 is "all seasons"; single seasons follow it
    val selectedSeasonPosition : Int
        get() {
            // The first season, at index 0, is position 1.
            selectedSeason?.let { season: SportSeason ->
                var index = allSeasons.value?.indexOf(season) ?: -1
                return if (index == -1) {
                    0
                }
                else {
                    index + 1
                }
            }
            return 0
        }

    /**
     * This takes a raw index into allSports without the offset of 2, so getSport(2) is the third
     * sport while selectedSportPosition reports 2 for the first.
     */
    fun getSport(position: Int): SportItem? {
        return allSports.value?.getOrNull(position)
    }

    fun getSeason(position: Int): SportSeason? {
        return allSeasons.value?.getOrNull(position)
    }

    init {
        // Only the sport and season lists load here; events stays unset until a select call runs
        // initLoad.
        ioScope.launch {
            val allSports = repoSchedule.getAllSports()
            val allSeasons = repoSchedule.getAllSeasons()
            this@ScheduleViewModel2.allSports.postValue(allSports)
            this@ScheduleViewModel2.allSeasons.postValue(allSeasons)
        }
    }

    private suspend fun initLoad() {
        latestBottomPage = 1
        latestTopPage = latestBottomPage
        dateFrom = LocalDate.now()
        dateTo = LocalDate.now().minusDays(1)
        val sportIds = getSportIds()
        val seasonIds = getSeasonIds()

        // The progress post goes out before the first fetch so the screen can show loading.
        events.postValue(Pair(PAGING_STATUS.LOAD_INIT_PROGRESS, listOf()))
        var newData = repoSchedule.getPagedEventsFromDate(dateFrom, 1, sportIds, seasonIds)
        // An empty first page moves the anchor to the date of the first event that getPagedEvents
        // returns for the same filters.
        if (newData.isEmpty()) {
            dateFrom = getDateFrom()
            dateTo = dateFrom.minusDays(1)
            newData = repoSchedule.getPagedEventsFromDate(dateFrom, 1, sportIds, seasonIds)
        }
        // Replaces the list rather than merging, so nothing from the previous filter survives.
        val shown = eventsLock.withLock {
            eventsData.clear()
            eventsData.addAll(newData)
            eventsData.toList()
        }
        // set on the main thread, so the next post cannot replace it before the screen sees it
        withContext(Dispatchers.Main) { events.value = Pair(PAGING_STATUS.LOAD_INIT_SUCCESS, shown) }

        // Sorted ascending because concatArrays needs ascending input.
        val moreEvents = repoSchedule.getPagedEventsToDate(dateTo, 1, sportIds, seasonIds)
        addEvents(moreEvents.sortedBy { it.eventDateTime })
        events.postValue(Pair(PAGING_STATUS.LOAD_BEGIN_SUCCESS, eventsLock.withLock { eventsData.toList() }))
    }

    private suspend fun getDateFrom(): LocalDate {
        val sportIds = getSportIds()
        val seasonIds = getSeasonIds()
        // With no events at all the anchor stays at today.
        return repoSchedule.getPagedEvents(1, sportIds, seasonIds)
            .firstOrNull()?.event?.date ?: LocalDate.now()
    }

    private suspend fun getSportIds(): List<Long> {
        val sportIds = ArrayList<Long>()
        // Mode 0 yields an empty list, mode 1 the ids of the sports from getSelectedSportsSync,
        // and modes 2 and -1 the selected sport's id, or nothing when no sport is set.
        when (sportSelectionMode) {
            0 -> {}
            1 -> {
                sportIds.addAll(repoSchedule.getSelectedSportsSync().map { it.id })
            }
            else -> {
                selectedSport?.let { sport: SportItem ->
                    sportIds.add(sport.id)
                }
            }
        }
        return sportIds
    }

    private suspend fun getSeasonIds(): List<Long> {
        val seasonIds = ArrayList<Long>()
        // An explicit season wins. In mode 2 without a season, the sport's default_season_id is
        // used, if it has one. Otherwise the ids from getSeasonIdsForAllSports are used, or an
        // empty list on null.
        selectedSeason?.let { season: SportSeason ->
            seasonIds.add(season.id)
        }
            ?: if (sportSelectionMode > 1) {
                selectedSport?.default_season_id?.let { id: Long ->
                    seasonIds.add(id)
                }
            } else {
                seasonIds.addAll(repoSchedule.getSeasonIdsForAllSports() ?: listOf())
        }
        return seasonIds
    }

    fun loadMoreOnBottom(page: Int) {
        ioScope.launch {
            // Repeated or older page numbers, as scroll listeners may send, trigger no fetch.
            if (page <= latestBottomPage) {
                return@launch
            }
            events.postValue(Pair(PAGING_STATUS.LOAD_END_PROGRESS, listOf()))
            latestBottomPage = page
            val moreEvents = repoSchedule.getPagedEventsFromDate(dateFrom, page, getSportIds(), getSeasonIds())
            // Unlike the top batch, this one is merged as returned, so it must already be
            // ascending.
            addEvents(moreEvents)
            events.postValue(Pair(PAGING_STATUS.LOAD_END_SUCCESS, eventsLock.withLock { eventsData.toList() }))
        }
    }

    fun loadMoreOnTop(page: Int) {
        ioScope.launch {
            if (page <= latestTopPage) {
                return@launch
            }
            events.postValue(Pair(PAGING_STATUS.LOAD_BEGIN_PROGRESS, listOf()))
            latestTopPage = page
            val moreEvents = repoSchedule.getPagedEventsToDate(dateTo, page, getSportIds(), getSeasonIds())
            addEvents(moreEvents.sortedBy { it.eventDateTime })
            events.postValue(Pair(PAGING_STATUS.LOAD_BEGIN_SUCCESS, eventsLock.withLock { eventsData.toList() }))
        }
    }

    fun selectAllSports() {
        // A repeated choice does nothing, so no reload runs.
        if (sportSelectionMode != 0) {
            sportSelectionMode = 0
            selectedSport = null
            ioScope.launch {
                initLoad()
            }
        }
    }

    fun selectFavoriteSports() {
        if (sportSelectionMode != 1) {
            sportSelectionMode = 1
            selectedSport = null
            ioScope.launch {
                initLoad()
            }
        }
    }

    fun selectSport(sport: SportItem) {
        // Sports are compared by id, so an equal sport given as a new object still counts as the
        // same choice.
        if (sport.id != selectedSport?.id) {
            sportSelectionMode = 2
            selectedSport = sport
            ioScope.launch {
                initLoad()
            }
        }
    }

    fun selectAllSeasons() {
        // selectedSeason is null for "all seasons", so the reload runs only when a season was set.
        if (selectedSeason != null) {
            selectedSeason = null
            ioScope.launch {
                initLoad()
            }
        }
    }

    fun selectSeason(season: SportSeason) {
        // Seasons are compared by id, so an equal season given as a new object is ignored.
        if (season.id != selectedSeason?.id) {
            selectedSeason = season
            ioScope.launch {
                initLoad()
            }
        }
    }

    private suspend fun addEvents(extraData : List<PagedEventSport>) = eventsLock.withLock {
        // New items go in as array1, so a new copy of an event already listed replaces the old one.
        val newData = concatArrays(extraData, eventsData)
        eventsData.clear()

        var lastDate: LocalDate? = null
        val listInterstitial = adsConfig.value?.ads_url
        // A missing value, or a value of 0, falls back to 10, which also keeps the modulo below
        // from dividing by zero.
        var blocksCount = adsConfig.value?.event_blocks_count ?: 10
        if (blocksCount == 0) {
            blocksCount = 10
        }
        newData.forEachIndexed { index, item ->
            if (lastDate == null || item.event.date != lastDate) {
                item.hasHeader = true
            }
            lastDate = item.event.date
            // With blocksCount 10, footers land on indexes 9, 19, 29, and so on. No footer is set
            // when ads_url is null.
            item.hasFooter = listInterstitial != null && (index + 1) % blocksCount == 0
        }
        eventsData.addAll(newData)
    }

    private suspend fun concatArrays(
        array1: List<PagedEventSport>,
        array2: List<PagedEventSport>
    ): ArrayList<PagedEventSport> {
        // Merges two ascending lists in one pass, taking the earlier head each step.
        val combinedArray = ArrayList<PagedEventSport>()
        var pointer = 0
        var pointer2 = 0
        val maxCount = array1.size
        val maxCount2 = array2.size

        // Assumes both lists are sorted by date and time ascending; an event with no date sorts as
        // 1970-01-01, ahead of every real date.
        while (pointer < maxCount && pointer2 < maxCount2) {
            val datePrimary = array1[pointer].eventDateTime ?: LocalDateTime.of(1970, 1, 1, 0, 0)
            val dateSecondary = array2[pointer2].eventDateTime ?: LocalDateTime.of(1970, 1, 1, 0, 0)

            when {
                // For equal times the head of array1 is taken, and array2's head is dropped as
                // well only if it has the same event id.
                datePrimary < dateSecondary -> combinedArray.add(array1[pointer++])

                datePrimary > dateSecondary -> combinedArray.add(array2[pointer2++])

                else -> {
                    // The same event in both lists is kept once; another event at that time stays.
                    if (array1[pointer].event.id == array2[pointer2].event.id) pointer2++
                    combinedArray.add(array1[pointer++])
                }
            }
        }

        // Once one list is used up, the rest of the other is appended in order.
        while (pointer < maxCount) combinedArray.add(array1[pointer++])

        while (pointer2 < maxCount2) combinedArray.add(array2[pointer2++])
        return combinedArray
    }
}
