/*
 * Moves sport event data between a REST client and a local database reached through two DAOs, and
 * hands callers lists, LiveData queries or network progress states. Fetch methods request a page
 * or set of events and turn each EventGson into a SportEvent row and EventSportItemCrossRef sport
 * links. Each row keeps the notification_on flag of any stored row with the same id. Events are
 * inserted before their links. Results come back as flat PagedEventSport lists tagged with a page
 * number, as ScheduleDayBlock lists grouped by date, or as LiveEvent lists built from in-progress
 * blocks of the home page config. Refresh methods post LOADING and then SUCCESS or an error to a
 * caller-owned MutableLiveData<NetworkState>. When the user has selected no sports, these methods
 * use all stored sports.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEvents
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEventsCount
import digital.wmt.mobile.android.iowahawkeyes.data.EventSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategories
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.ScheduleDayBlock
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao
import digital.wmt.mobile.android.iowahawkeyes.home.LiveEvent
import digital.wmt.mobile.android.iowahawkeyes.rest.CSEvent
import digital.wmt.mobile.android.iowahawkeyes.rest.CSImage
import digital.wmt.mobile.android.iowahawkeyes.rest.CustomPageGson
import digital.wmt.mobile.android.iowahawkeyes.rest.EventGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RecordsDataGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import org.threeten.bp.LocalDate

// Loads records, sports and seasons, and fetches paged schedule and event data
// from the REST client, saving it to the local database.
// Fetches events from the REST client and stores them, with their sport category links, through
// the DAO.
// Refreshes events from the network into the local database. The set of sports comes from the
// user's selection, or all sports when nothing is selected.
class EventsRepository(context: Context) {

    /**
     * Each repository builds its own REST client from the given context; all network methods below
     * go through it.
     */
    private val restClient: RestClient = RestClient(context)
    /**
     * Both DAOs come from the database held by DBHelper.getInstance, so reads and writes here
     * share whatever that holder returns for the context.
     */
    private val eventsDao: EventsDao = DBHelper.getInstance(context).database.eventsDao
    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

    /**
     * Pure pass-through to the REST client: nothing is cached or saved, and a null result or a
     * thrown exception reaches the caller unchanged.
     */
    suspend fun getRecords(seasonId: Long, sportId: Long): RecordsDataGson? {
        return restClient.getSeasonRecords(seasonId, sportId)
    }

    /**
     * Reads only the local sports table; no network request is made, so the result is null or
     * stale until sports have been stored elsewhere.
     */
    suspend fun getSportSync(sportId: Long): SportItem? {
        return sportsDao.getSport(sportId)
    }

    suspend fun getSeasonIdsForAllSports(): List<Long>? {
        return sportsDao.getSeasonIdsForAllSports()
    }

    suspend fun getAllSeasons(): List<SportSeason>? {
        return sportsDao.getAllSeasonsSync()
    }
    suspend fun getAllSports(): List<SportItem>? {
        return sportsDao.getAllSportsSync()
    }

    /**
     * Fetches one page of events from dateFrom onward and returns them grouped into day blocks.
     * Each PagedEventSport gets pageTo null and pageFrom set to the served page. On any exception
     * the stack trace is printed and an empty list is returned, because blocks are only added as
     * the last step.
     */
    suspend fun getScheduleBlocksFromDate(
        dateFrom: LocalDate,
        page: Int,
        sports: List<Long>,
        seasons: List<Long>
    ): List<ScheduleDayBlock> {
        val scheduleDayBlocks = ArrayList<ScheduleDayBlock>()
        try {
            val pagedEventGson = restClient.getPagedEventsFromDate(dateFrom, sports, seasons, page) ?: return scheduleDayBlocks
            // The server's current_page wins over the requested page. For example, a request for
            // page 2 whose response meta reports 3 tags items with 3. A response without meta or
            // pagination falls back to 2.
            val currentPage = pagedEventGson.meta?.pagination?.current_page?.toInt() ?: page

            // A response with no data list saves nothing and yields an empty result.
            pagedEventGson.data ?: return scheduleDayBlocks

            // Schedule-style grouping; the "from" direction puts the page in the pageFrom slot.
            // The ToDate variants below put it in pageTo instead.
            scheduleDayBlocks.addAll(
                saveEventToDBFromGsonForSchedule(
                    pagedEventGson.data,
                    null,
                    currentPage
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scheduleDayBlocks
    }

    /**
     * Same request as getScheduleBlocksFromDate, but returns a flat, date-sorted PagedEventSport
     * list from savePagedEventsToDBFromGson with pageFrom set and pageTo null.
     */
    suspend fun getPagedEventsFromDate(
        dateFrom: LocalDate,
        page: Int,
        sports: List<Long>,
        seasons: List<Long>
    ): List<PagedEventSport> {
        val blocks = ArrayList<PagedEventSport>()
        try {
            val pagedEventGson = restClient.getPagedEventsFromDate(dateFrom, sports, seasons, page) ?: return blocks
            val currentPage = pagedEventGson.meta?.pagination?.current_page?.toInt() ?: page

            pagedEventGson.data ?: return blocks

            blocks.addAll(
                savePagedEventsToDBFromGson(
                    pagedEventGson.data,
                    null,
                    currentPage
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return blocks
    }

    /**
     * Fetches one page of events up to dateTo and groups them into day blocks. Here the page
     * number goes into pageTo and pageFrom is null. Exceptions are printed and an empty list is
     * returned.
     */
    suspend fun getScheduleBlocksToDate(
        dateTo: LocalDate,
        page: Int,
        sports: List<Long>,
        seasons: List<Long>
    ): List<ScheduleDayBlock> {
        val scheduleDayBlocks = ArrayList<ScheduleDayBlock>()
        try {
            val pagedEventGson = restClient.getPagedEventsToDate(dateTo, sports, seasons, page) ?: return scheduleDayBlocks
            val currentPage = pagedEventGson.meta?.pagination?.current_page?.toInt() ?: page

            pagedEventGson.data ?: return scheduleDayBlocks

            scheduleDayBlocks.addAll(
                saveEventToDBFromGsonForSchedule(
                    pagedEventGson.data,
                    currentPage,
                    null
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scheduleDayBlocks
    }


    /**
     * Flat-list counterpart of getScheduleBlocksToDate: the served page goes into pageTo, and the
     * result is sorted by date.
     */
    suspend fun getPagedEventsToDate(dateTo : LocalDate,
                                     page : Int,
                                     sports : List<Long>,
                                     seasons : List<Long>
    ) : List<PagedEventSport>{
        val returnList = ArrayList<PagedEventSport>()
        try {
            // A null response skips saving entirely and returns the empty list.
            val eventData = restClient.getPagedEventsToDate(dateTo,sports,seasons,page)
            var current = page
            if(eventData != null){
                // prefer the page reported by the server, fall back to the requested one
                current = eventData.meta?.pagination?.current_page?.toInt() ?: page
                val data = eventData.data

                data?.let{ eventList ->
                    val savedEventList = savePagedEventsToDBFromGson(eventList,current,null)
                    returnList.addAll(savedEventList)
                }
            }
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return returnList
    }

    /**
     * Fetches a page with no date bound and groups it into day blocks, tagging items with the page
     * in pageTo.
     */
    suspend fun getScheduleBlocks(page : Int,
                                  sports : List<Long>,
                                  seasons : List<Long>
    ) : List<ScheduleDayBlock>{
        val returnList = ArrayList<ScheduleDayBlock>()
        try {
            val eventData = restClient.getPagedEvents(sports,seasons,page)
            var current = page
            if(eventData != null){
                current = eventData.meta?.pagination?.current_page?.toInt() ?: page
                val data = eventData.data

                data?.let{ eventList ->
                    val savedEventList = saveEventToDBFromGsonForSchedule(eventList,current,null)
                    returnList.addAll(savedEventList)
                }
            }
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return returnList
    }

    /**
     * Undated flat-list fetch; items carry the served page in pageTo and come back sorted by date.
     */
    suspend fun getPagedEvents(page : Int,
                                  sports : List<Long>,
                                  seasons : List<Long>
    ) : List<PagedEventSport>{
        val returnList = ArrayList<PagedEventSport>()
        try {
            val eventData = restClient.getPagedEvents(sports,seasons,page)
            var current = page
            if(eventData != null){
                current = eventData.meta?.pagination?.current_page?.toInt() ?: page
                val data = eventData.data

                data?.let{ eventList ->
                    val savedEventList = savePagedEventsToDBFromGson(eventList,current,null)
                    returnList.addAll(savedEventList)
                }
            }
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return returnList
    }





    // Saves the events and their sport links, and groups the dated events into schedule day blocks.
    private suspend fun saveEventToDBFromGsonForSchedule(
        eventsGson: List<EventGson>,
        pageTo: Int?, pageFrom: Int?
    ): List<ScheduleDayBlock> {

        // scheduleBlock holds only closed blocks. currentScheduleBlock is the block still
        // collecting events for the date being read. Grouping relies on the response listing
        // same-date events next to each other; a date that reappears later starts a separate
        // block.
        val scheduleBlock = mutableListOf<ScheduleDayBlock>()
        val listOfAllEvents = mutableListOf<SportEvent>()
        val allJoins = mutableListOf<EventSportItemCrossRef>()
        var currentScheduleBlock: ScheduleDayBlock? = null
        // The index is used only to detect the final element, where an open block may need adding.
        for ((idx, event) in eventsGson.withIndex()) {
            val eventDate = event.date?.let { Utils.getLocalDate(it) }
            val eventTime = event.time?.let { Utils.getLocalTime(it) }
            // An event without an id is stored under id 0, and the lookup below also uses 0.
            val eventId = event.id ?: 0L
            // The stored row is read only to carry over its notification_on. Without this, every
            // refresh would reset the user's notification choice to false.
            val entry = eventsDao.getEvent(eventId)
            // Positional arguments: their order must match SportEvent's constructor exactly, or
            // values land in the wrong columns.
            val eventDB =
                SportEvent(
                    eventId, event.name, eventDate, eventTime, event.location, event.status,
                    event.status_short, event.result, event.result_text, event.home_result, event.opponent_result,
                    event.game_state, event.is_upcoming_event, event.is_tba, event.is_conference_event,
                    event.is_exhibition_event, event.result_url, event.note_url, event.tickets_url,
                    event.opponent_team_name, event.opponent_school_name, event.opponent_team_logo, event.season,
                    event.has_stats, event.stats_url, entry?.notification_on == true, event.broadcastsJson.toString(),
                    event.is_all_day
                )
            listOfAllEvents += (eventDB)



            // The first category's name labels the event in the returned items; an event with no
            // categories, or an empty category list, gets "".
            var sportName: String? = null
            event.sport_categories?.let {
                val joins = mutableListOf<EventSportItemCrossRef>()
                it.forEach { sport ->
                    if(sportName == null) sportName = sport.name
                    // One link per listed category. Links are collected and inserted after all
                    // events are inserted.
                    joins.add(EventSportItemCrossRef(eventDB.id, sport.id))
                }
                allJoins.addAll(joins)
            }

            // Whether the event was canceled (either spelling)
            val isCanceled = eventDB.result_text?.equals("canceled", true) == true ||
                    eventDB.result_text?.equals("cancelled", true) == true

            // Undated events are still saved to the database but never appear in any returned
            // block.
            if (eventDate != null) {


                // The first dated event opens the first block with itself as its only item.
                if (currentScheduleBlock == null) {
                    currentScheduleBlock = ScheduleDayBlock(eventDate, arrayListOf(PagedEventSport(eventDB, sportName ?: "", pageTo, pageFrom)))
                }
                else {
                    // If the event's date differs from the current block's date, store the current
                    // block in the result list and start a new block for this date
                    if (currentScheduleBlock.date != eventDate) {
                        // A block is sorted by time only when it is closed. Kotlin's sortBy is
                        // stable and puts null times first.
                        currentScheduleBlock.events.sortBy { it.event.time }

                        // The finished block joins the result before a block is opened for the new
                        // date.
                        scheduleBlock.add(currentScheduleBlock)
                        currentScheduleBlock = ScheduleDayBlock(
                            eventDate,
                            arrayListOf(PagedEventSport(eventDB, sportName ?: "", pageTo, pageFrom))
                        )
                        // A date change on the final element would otherwise leave its new block
                        // unadded. For example, dates [A, A, B] close A at index 2, open B and add
                        // it here, returning [A, B].
                        if (idx == eventsGson.size - 1)  scheduleBlock.add(currentScheduleBlock)
                    }
                    else {
                        // Same date as the open block, so the event is appended; its position is
                        // settled by the time sort when the block closes.
                        currentScheduleBlock.events.add(PagedEventSport(eventDB, sportName ?: "", pageTo, pageFrom))
                    }

                }


            }










        }

        // All events are written in one batch after the loop, then their sport cross-refs, which
        // refer to them.
        eventsDao.insertEvents(listOfAllEvents)
        eventsDao.insertEventSportCrossRefs(allJoins)


        // Only block membership depends on dates. Rows and links were inserted for every event, so
        // an all-undated page returns an empty list but still updates the database.
        return scheduleBlock

    }

    /**
     * for converting [eventsGson] into [PagedEventSport]-s and saving them to local DB.
     * Each [PagedEventSport] gets [pageTo] and [pageFrom] as its pages;
     * the returned list is sorted.
     */
    suspend fun savePagedEventsToDBFromGson(
        eventsGson: List<EventGson>,
        pageTo: Int?,
        pageFrom: Int?): List<PagedEventSport> {
        // Three accumulators: toReturn is the caller's list, while eventsToSaveInDb and
        // eventSportRefs are written in two batch inserts after the loop.
        val toReturn = mutableListOf<PagedEventSport>()
        val eventsToSaveInDb = mutableListOf<SportEvent>()
        val eventSportRefs = mutableListOf<EventSportItemCrossRef>()

        eventsGson.forEach {
            val date = it.date?.let { dateString -> Utils.getLocalDate(dateString) }
            val time = it.time?.let { timeString -> Utils.getLocalTime(timeString) }
            // A missing id becomes 0L for both the stored row and the notification lookup.
            val eventId  = it.id ?: 0L
            // The existing row is fetched only so its notification_on survives the overwrite
            // below.
            val eventFromDb = eventsDao.getEvent(eventId)

            // The broadcast data is kept as its string form in the broadcast_string column.
            val broadcasts = it.broadcastsJson.toString()
            val event = SportEvent(
                id = eventId,
                name = it.name,
                date = date,
                time = time,
                location = it.location,
                status = it.status,
                status_short = it.status_short,
                result = it.result,
                result_text = it.result_text,
                home_result = it.home_result,
                opponent_result = it.opponent_result,
                game_state = it.game_state,
                is_upcoming_event = it.is_upcoming_event,
                is_tba = it.is_tba,
                is_conference_event = it.is_conference_event,
                is_exhibition_event = it.is_exhibition_event,
                result_url = it.result_url,
                note_url = it.note_url,
                tickets_url = it.tickets_url,
                opponent_team_name = it.opponent_team_name,
                opponent_school_name = it.opponent_school_name,
                opponent_team_logo = it.opponent_team_logo,
                season = it.season,
                has_stats = it.has_stats,
                stats_url = it.stats_url,
                notification_on = (eventFromDb?.notification_on == true),
                broadcast_string = broadcasts,
                is_all_day = it.is_all_day
            )
            // Every input event is queued for saving, whether or not it has a date.
            eventsToSaveInDb.add(event)

            // Remains null, and later becomes "", when the event has no categories.
            var sportName: String? = null

            it.sport_categories?.let { sportItemGsons ->

                // List of refs that will be added to DB
                val eventSportRefsToSaveInDb = mutableListOf<EventSportItemCrossRef>()

                // For each sport category, make an [EventSportItemCrossRef] and save them all with [eventsDao]
                sportItemGsons.forEach { sportItemGson ->
                    // The first category's name is used as the event's sport name
                    if (sportName == null) {
                        sportName = sportItemGson.name
                    }

                    // Make item for DB
                    val eventSportRef = EventSportItemCrossRef(event.id, sportItemGson.id)
                    // One link per category, keyed by the event id after any 0 fallback.
                    eventSportRefsToSaveInDb.add(eventSportRef)
                }

                // Cross refs are written after the loop, once the events they refer to are stored.
                eventSportRefs.addAll(eventSportRefsToSaveInDb)
            }

            // Make item for the list
            val pagedEventSport =
                PagedEventSport(
                    event = event,
                    sportName = sportName ?: "",
                    pageTo = pageTo,
                    pageFrom = pageFrom
                )
            // Unlike the schedule grouping, each input event yields exactly one returned item,
            // undated ones included.
            toReturn.add(pagedEventSport)
        }
        eventsDao.insertEvents(eventsToSaveInDb)
        eventsDao.insertEventSportCrossRefs(eventSportRefs)

        // Lists of zero or one item need no sort. sortBy is stable and puts null dates first; for
        // example, dates [Mar 5, null, Mar 1] become [null, Mar 1, Mar 5].
        if (toReturn.size > 1) {
            toReturn.sortBy { it.event.date }
        }

        return toReturn
    }

    /**
     * Sport-schedule fetch from dateFrom: items carry the served page in pageFrom and pageTo null,
     * in response order (no sorting). Exceptions are printed and leave the result empty.
     */
    suspend fun getSportScheduleBlocksFromDate(
        dateFrom: LocalDate,
        page: Int,
        sports: List<Long>,
        seasons: List<Long>
    ): List<PagedEventSport> {
        val toReturn = mutableListOf<PagedEventSport>()
        try {
            // A null response returns the empty list before anything is saved.
            val eventsResponse = restClient.getPagedEventsFromDate(dateFrom, sports, seasons, page) ?: return toReturn
            val toPage = eventsResponse.meta?.pagination?.current_page?.toInt() ?: page
            val eventsGson = eventsResponse.data ?: return toReturn
            // Named arguments make the direction explicit: the "from" fetch fills only pageFrom.
            val items = saveEventToDBFromGsonForSportSchedule(
                eventsGson = eventsGson,
                pageTo = null,
                pageFrom = toPage
            )
            toReturn.addAll(items)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return toReturn
    }


    /**
     * Fetches and saves the sport schedule events up to the given date for a list of sport ids.
     * Returns a list of PagedEventSport which are page headers for the paged events.
     *
     * @param dateTo last date to fetch events for
     * @param sports list of sport ids
     * @return List<PagedEventSport>
     */
    suspend fun getSportScheduleBlocksToDate(
            dateTo: LocalDate,
            page: Int,
            sports: List<Long>,
            seasons: List<Long>
    ): List<PagedEventSport> {
        val pageInfo = mutableListOf<PagedEventSport>()

        try {
            // A null response leaves pageInfo empty; otherwise the page number goes in the pageTo
            // slot.
            restClient.getPagedEventsToDate(dateTo, sports, seasons, page)?.let { paged ->
                val pageNum = paged.meta?.pagination?.current_page?.toInt() ?: page
                paged.data?.let {
                    pageInfo.addAll(saveEventToDBFromGsonForSportSchedule(it, pageNum, null))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pageInfo
    }

    /**
     * Fetches and saves all of the sport schedule events given a list of sport ids.
     * Returns a list of PagedEventSport which are page headers for the paged events.
     *
     * @param sports list of sport ids
     * @return List<PagedEventSport>
     */
    suspend fun getSportScheduleBlocks(
            page: Int,
            sports: List<Long>,
            seasons: List<Long>
    ): List<PagedEventSport> {
        val pageInfo = mutableListOf<PagedEventSport>()

        try {
            // Same flow as the ToDate version, but without a date bound; the page again goes in
            // pageTo.
            restClient.getPagedEvents(sports, seasons, page)?.let { paged ->
                val pageNum = paged.meta?.pagination?.current_page?.toInt() ?: page
                paged.data?.let {
                    pageInfo.addAll(saveEventToDBFromGsonForSportSchedule(it, pageNum, null))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pageInfo
    }


    /**
     * Converts and saves events like savePagedEventsToDBFromGson, but returns items in response
     * order without sorting. It is public, so callers can also pass EventGson lists obtained
     * elsewhere.
     */
    suspend fun saveEventToDBFromGsonForSportSchedule(eventsGson: List<EventGson>, pageTo: Int?, pageFrom: Int?): List<PagedEventSport> {
        val events = ArrayList<PagedEventSport>()
        val eventsToSave = ArrayList<SportEvent>()
        val crossRefs = ArrayList<EventSportItemCrossRef>()
        for(eventGson in eventsGson){
            // Date and time strings are parsed only when present; absent ones become null columns.
            val eventLocalDate = if(eventGson.date != null) Utils.getLocalDate(eventGson.date!!) else null
            val eventLocalTime = if(eventGson.time != null) Utils.getLocalTime(eventGson.time!!) else null
            // An event without an id is looked up and stored under id 0.
            val existingEvent = eventsDao.getEvent(eventGson.id ?: 0)
            // Null when no stored row exists; the constructor call below turns that into false.
            val notificationOn = existingEvent?.notification_on
            val broadcasts = eventGson.broadcastsJson.toString()
            val event = SportEvent(
                eventGson.id ?: 0, eventGson.name,
                eventLocalDate, eventLocalTime, eventGson.location, eventGson.status,
                eventGson.status_short, eventGson.result, eventGson.result_text, eventGson.home_result,
                eventGson.opponent_result, eventGson.game_state, eventGson.is_upcoming_event,
                eventGson.is_tba, eventGson.is_conference_event, eventGson.is_exhibition_event,
                eventGson.result_url, eventGson.note_url, eventGson.tickets_url,
                eventGson.opponent_team_name, eventGson.opponent_school_name, eventGson.opponent_team_logo,
                eventGson.season, eventGson.has_stats, eventGson.stats_url, notificationOn ?: false,
                broadcasts, eventGson.is_all_day)
            eventsToSave.add(event)
            // Only the first category's name labels the item; events without categories get "".
            var firstSportName: String? = null
            if(eventGson.sport_categories != null) {
                val list = ArrayList<EventSportItemCrossRef>()
                for(sportCategory in eventGson.sport_categories!!){
                    if(firstSportName == null){
                        firstSportName = sportCategory.name
                    }
                    list.add(EventSportItemCrossRef(event.id, sportCategory.id))
                }
                crossRefs.addAll(list)
            }
            if(event.result_text.equals("canceled", ignoreCase = true) || event.result_text.equals("cancelled", ignoreCase = true)){
            }
            // Every input event yields one item, tagged with both page values exactly as passed
            // in.
            val eventSport = PagedEventSport(event, firstSportName ?: "", pageTo, pageFrom)
            events.add(eventSport)
        }
        // All events go in one batch insert after the loop, then the cross references, which need
        // their events stored.
        eventsDao.insertEvents(eventsToSave)
        eventsDao.insertEventSportCrossRefs(crossRefs)

        return events
    }

    /**
     * Refreshes one event's details: posts LOADING, saves the fetched event through
     * getEventsFromGson, and then posts SUCCESS in all cases. Exceptions are only printed and
     * still end in SUCCESS.
     */
    suspend fun loadEventDetailsFromNetworkAndUpdate(id: Long, networkState: MutableLiveData<NetworkState>){
        networkState.postValue(NetworkState.LOADING)
        try{
            // Negative ids skip the network request entirely, but SUCCESS is still posted.
            if(id > -1) {
                val gson = restClient.getEvent(id)
                if (gson != null) {
                    // The saved SportEvent list is discarded; readers see the update only through
                    // database queries such as getEventByIdFromDB.
                    getEventsFromGson(listOf(gson))
                }
            }
        }
        catch (t: Exception){
            t.printStackTrace()
        }
        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Direct DAO query for the sport's current-season events; it never triggers a network refresh.
     */
    fun getEventsForSportLiveData(sportId: Long): LiveData<List<EventWithCategory>>{
        return eventsDao.getEventsForSportForCurrentSeason(sportId)
    }

    fun getDatesWithEventsCount(): LiveData<List<DateWithEventsCount>> {
        return eventsDao.getEventDatesWithCountForCurrentSeasons()
    }

    fun getSelectedSports(): LiveData<List<SportItem>> {
        return sportsDao.getSelectedSports()
    }

    suspend fun getSelectedSportsSync(): List<SportItem> {
        return sportsDao.getSelectedSportsSync()
    }

    /**
     * Reads the event with its categories from the database only; the value can be null when no
     * row has this id.
     */
    fun getEventByIdFromDB(id: Long): LiveData<EventWithCategories?> = eventsDao.getEventAsync(id)


    // without a sport filter, top events of all sports are returned
    fun getTopEventsLiveData(sportIds: List<Long>?): LiveData<List<EventWithCategory>> =
        if (sportIds.isNullOrEmpty()) {
            // LocalDate.now() is evaluated once when this LiveData is created, so the query keeps
            // that date for as long as the LiveData lives.
            eventsDao.getTopEvents(LocalDate.now())
        } else {
            eventsDao.getTopEvents(LocalDate.now(), sportIds)
        }

    /**
     * One-shot read of top events for the selected sports, or for all sports when none are
     * selected, as of today.
     */
    suspend fun getTopEventsCouple(): List<EventWithCategory> {
        val activeItemIds = getRequiredSportItemsFromDB().map { it.id }
        return eventsDao.getTopEventsSync(LocalDate.now(), activeItemIds)
    }

    fun getAllTopEventsLiveData(sportIds: List<Long>): LiveData<List<EventWithCategory>> =
        eventsDao.getAllTopEvents(LocalDate.now(), sportIds)

    /**
     * Builds a per-date preview of stored events for the active sports and posts it once, after
     * every date has been read.
     */
    suspend fun updateEventsFromDB(events: MutableLiveData<List<DateWithEvents>>) {
        val result = arrayListOf<DateWithEvents>()
        val activeItemIds = getRequiredSportItemsFromDB().map { it.id }
        // The dates come from the database only, limited to current seasons of the active sports.
        eventsDao.getEventDatesForCurrentSeasons(activeItemIds).forEach {
            // The unfiltered query is used only when no sports are stored at all, since
            // getRequiredSportItemsFromDB falls back to all sports.
            val eventList =
                if (activeItemIds.isEmpty()) eventsDao.getEventsForDate(it) else eventsDao.getEventsForDate(
                    it,
                    activeItemIds
                )
            val eventCount = eventList.size
            // only take 3 events per day and flag days that have more
            if (eventCount > 0) {
                // For example, a day with 5 events keeps the first 3 and sets the flag; a day with
                // 3 keeps all of them with the flag false. Days with no events are left out.
                result.add(
                    DateWithEvents(
                        it,
                        eventList.subList(0, minOf(eventCount, 3)), eventCount > 3
                    )
                )
            }
        }
        // postValue allows this suspend function to run off the main thread; observers get the
        // complete list in a single update.
        events.postValue(result)
    }

    /**
     * Posts LOADING, fetches events for the active sports, saves them and posts SUCCESS. A network
     * exception posts an error and returns without saving anything.
     */
    suspend fun updateEventsFromNetwork(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        // get events for each item
        val activeItems = getRequiredSportItemsFromDB()
        val eventsGson = try {
            // Only the first page is requested.
            restClient.getEvents(activeItems, 1L)
        }
        catch (e: Exception) {
            networkState.postValue(
                NetworkState.error(e.message)
            )
            return
        }
        // save retrieved events
        getEventsFromGson(eventsGson)
        networkState.postValue(
            NetworkState.SUCCESS
        )
    }


    /**
     * Same flow as updateEventsFromNetwork but for a single stored sport. An unknown sportId posts
     * SUCCESS without any request.
     */
    suspend fun updateEventsForSportFromNetwork(sportId: Long, networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        val item = sportsDao.getSport(sportId)

        if (item == null) {
            networkState.postValue(NetworkState.SUCCESS)
            return
        }

        val eventsGson = try {
            // A one-element sport list, first page only.
            restClient.getEvents(listOf<SportItem>(item), 1)
        } catch (ex:Exception) {
            networkState.postValue(NetworkState.error(ex.message))
            return
        }
        getEventsFromGson(eventsGson)
        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Fetches top events for the active sports and their default seasons, then saves them. A
     * network exception is printed, posted as an error, and nothing is saved.
     */
    suspend fun getTopEventsFromNetwork(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        val sportItems = getRequiredSportItemsFromDB()
        val ids = sportItems.map { e -> e.id }
        // Sports without a default season are dropped and duplicates are removed. For example,
        // seasons [10, null, 10, 12] give [10, 12].
        val seasonIds = sportItems.filter { e -> e.default_season_id != null }.map { e -> e.default_season_id ?: -1 }.distinct()

        val eventsGson = try {
            // First page only; the sport ids and season ids go as two separate lists.
            restClient.getTopEvents(ids, seasonIds, 1)
        } catch (ex: Exception) {
            ex.printStackTrace()
            networkState.postValue(NetworkState.error(ex.message))
            return
        }
        getEventsFromGson(eventsGson)

        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Same as getTopEventsFromNetwork, but doesn't report progress through a LiveData network state.
     */
    suspend fun getTopEventsFromNetwork2() {
        val sportItems = getRequiredSportItemsFromDB()
        val ids = sportItems.map { e -> e.id }
        val seasonIds = sportItems.filter { e -> e.default_season_id != null }.map { e -> e.default_season_id ?: -1 }.distinct()

        val eventsGson = try {
            restClient.getTopEvents(ids, seasonIds, 1)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failed request returns quietly with nothing saved and no state reported.
            return
        }
        getEventsFromGson(eventsGson)
    }



    // Loads top events for the selected sports (or all sports if none are selected) with season filtering
    suspend fun getAllTopEventsWithSeasonFilteringFromNetwork(networkState : MutableLiveData<NetworkState>)  {
        // Makes one top-events request per sport instead of one combined request, so each sport is
        // paired with its own default season.
        networkState.postValue(NetworkState.LOADING)
        val selected_sports = sportsDao.getSelectedSportsSync()
        val sports = sportsDao.getAllSportsSync()
        val events = ArrayList<EventGson>()
        // Both lists are read up front, even though only one of them is used.
        val sport = if(selected_sports.isNullOrEmpty()) {
            sports
        } else {
            selected_sports
        }
        // A failure on one sport ends the loop and is reported. Events fetched for earlier sports
        // are still converted and inserted below.
        var state = NetworkState.SUCCESS
        // Requests run in sport order; the first exception stops the remaining sports.
        try {
            sport.forEach {  item ->
                val season = item.default_season_id ?: -1L
                val default_season_ids = listOf(season)
                val ids : List<Long> = listOf(item.id)
                // Each request passes page 1 and the extra argument 100, and its results are
                // appended to the shared list.
                val res = restClient.getTopEvents(ids, default_season_ids, 1L, 100)
                events.addAll(res)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The error replaces SUCCESS; it is posted only after the events collected so far have
            // been saved.
            state = NetworkState.error(e.message)
        }
        getEventsFromGson(events)
        // Exactly one final state is posted, after the save, on both the success and the error
        // path.
        networkState.postValue(state)
    }

    /**
     * The shared conversion used by the refresh and live-event paths. It builds SportEvent rows
     * and sport links, keeps each stored notification_on flag, inserts everything, and returns the
     * rows in input order. Empty input inserts two empty batches and returns an empty list.
     */
    suspend fun getEventsFromGson(eventsGson : List<EventGson>) : ArrayList<SportEvent> {
        val events = ArrayList<SportEvent>()
        val crossRefs = ArrayList<EventSportItemCrossRef>()
        eventsGson.forEach { item ->
            val eventDate = item.date?.let { Utils.getLocalDate(it) }
            val eventTime = item.time?.let { Utils.getLocalTime(it) }
            val broadcasts = item.broadcastsJson.toString()
            // The stored row supplies only the notification flag; every other column comes from
            // the response.
            val event = eventsDao.getEvent(item.id ?: 0)
            val notificationOn = event?.notification_on == true

            val e = SportEvent(item.id ?: 0,
                item.name,
                eventDate,
                eventTime,
                item.location,
                item.status,
                item.status_short,
                item.result,
                item.result_text,
                item.home_result,
                item.opponent_result,
                item.game_state,
                item.is_upcoming_event,
                item.is_tba,
                item.is_conference_event,
                item.is_exhibition_event,
                item.result_url,
                item.note_url,
                item.tickets_url,
                item.opponent_team_name,
                item.opponent_school_name,
                item.opponent_team_logo,
                item.season,
                item.has_stats,
                item.stats_url,
                notificationOn,
                broadcasts,
                item.is_all_day
            )
            // The row is queued whether or not the event has a date.
            events.add(e)

            // Cross references are written after the event rows, which they refer to.
            if(item.sport_categories != null) {
                // One link per listed category; a null category list adds no links for this event.
                val crossRef = ArrayList<EventSportItemCrossRef>()
                for (sport in item.sport_categories!!) {
                    crossRef.add(EventSportItemCrossRef(e.id, sport.id))
                }
                crossRefs.addAll(crossRef)
            }
        }
        eventsDao.insertEvents(events)
        eventsDao.insertEventSportCrossRefs(crossRefs)
        return events
    }

    /**
     * The sport scope shared by several methods: the selected sports when any exist, otherwise
     * every stored sport.
     */
    suspend fun getRequiredSportItemsFromDB() : List<SportItem> {
        val selected_sports = sportsDao.getSelectedSportsSync()
        val sports = sportsDao.getAllSportsSync()
        return if (selected_sports.isEmpty()) {
            sports
        } else {
            selected_sports
        }
    }

    /**
     * Loads the home page config and turns its in-progress blocks into LiveEvents. A null config
     * returns an empty list. Any exception, including one thrown inside getLiveEvent, is printed
     * and leaves the list empty.
     */
    suspend fun getGameInProgressFromNetwork(): List<LiveEvent> {
        val list = ArrayList<LiveEvent>()
        try {
            // get data from network
            Log.d("GameInProgress", "Loading home page config...")
            val config = restClient.getHomeConfig() ?: return list
            // getLiveEvent returns a non-null list, so its items are always added when it
            // completes normally.
            val arr = getLiveEvent(config)
            arr?.let { list.addAll(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }


    // Reads the in-progress blocks of the page, stores their events and builds the LiveEvent list.
    suspend fun getLiveEvent(page: CustomPageGson?): List<LiveEvent> {
        // A null page, data or block list gives an empty result.
        val liveEvent = ArrayList<LiveEvent>()
        val blocks = page?.data?.blocks ?: return liveEvent

        for (block in blocks) {
            // Only two block types are read; all other blocks are skipped.
            if (block.type == "schedule_event_in_progress") {
                var from: String? = null
                var to: String? = null
                var eventId: Long? = null
                var blockTitle: String? = null

                Log.d("GameInProgress", "Found schedule_event_in_progress block")

                // Fields are matched by name, and a repeated name overwrites the earlier value. A
                // value of the wrong type makes its cast throw here, outside the inner try, so the
                // exception leaves getLiveEvent.
                block.fields?.let { fields ->
                    fields.forEach { field ->
                        when (field.field) {
                            "block_title" -> blockTitle = field.value as String?
                            "event" -> eventId = (field.value as CSEvent?)?.ID
                            "from" -> from = field.value as String?
                            "to" -> to = field.value as String?
                        }
                    }

                    Log.d("GameInProgress", "From $from, to $to")
                }

                // Event id, start and end are all required; a block missing any of them adds
                // nothing.
                if (eventId != null && from != null && to != null) {
                    try {
                        Log.d("GameInProgress", "Loading game in progress details")
                        // eventId is a var captured by the lambda above, so Kotlin cannot
                        // smart-cast it even after the null check; hence the !!.
                        val gson = restClient.getEvent(eventId!!)
                        if (gson != null) {
                            Log.d("GameInProgress", "Loaded game in progress details successfully!")

                            // The event is saved first and then read back, so its categories come
                            // from the stored cross references.
                            val events = getEventsFromGson(listOf(gson))
                            val eventWithCategory = events.firstOrNull()?.let {
                                eventsDao.getEventWithCategory(it.id)
                            }

                            // No entry is added when the saved event cannot be read back with a
                            // category.
                            if (eventWithCategory != null) {
                                liveEvent.add(
                                    LiveEvent(
                                        eventWithCategory,
                                        from,
                                        to,
                                        blockTitle,
                                        provider = "statbroadcast"
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // A failure here drops only this block's entry; the loop continues with
                        // the next block.
                        e.printStackTrace()
                    }
                }
            } else if (block.type == "schedule_event_in_progress_by_wmt") {
                var from: String? = null
                var to: String? = null
                var streamId: String? = null
                var eventId: Long? = null
                var title: String? = null
                var blockTitle: String? = null
                var eventTitle: String? = null
                var backgroundImageUrl: String? = null
                // Both display flags start true, and a null field value keeps them true.
                var isScoreDisplayed: Boolean = true
                var isTitleDisplayed: Boolean = true

                block.fields?.forEach { field ->
                    when (field.field) {
                        "stream_id" -> streamId = field.value as String?
                        "to" -> to = field.value as String?
                        "from" -> from = field.value as String?
                        "event" -> eventId = (field.value as CSEvent?)?.ID
                        "block_title" -> {
                            // A block title fills both the title and blockTitle arguments of the
                            // LiveEvent.
                            title = field.value as String?
                            blockTitle = field.value as String?
                        }
                        "event_title" -> eventTitle = field.value as String?
                        "is_title_displayed" -> { isTitleDisplayed = (field.value as Boolean?) ?: true }
                        "is_score_displayed" -> { isScoreDisplayed = (field.value as Boolean?) ?: true }
                        "background_image" -> {
                            // Only the image's url is kept; a null image leaves it null.
                            backgroundImageUrl = (field.value as CSImage?)?.url
                        }
                    }
                }

                // Requires the same three fields as the other block type.
                if (eventId != null && from != null && to != null) {
                    var eventWithStats: LiveEvent? = null

                    // This request and save are not inside a try. An exception here leaves
                    // getLiveEvent, and getGameInProgressFromNetwork then returns an empty list.
                    val gson = restClient.getEvent(eventId!!)
                    if (gson != null) {
                        Log.d("GameInProgress", "Loaded game in progress details successfully!")

                        val events = getEventsFromGson(listOf(gson))

                        val eventWithCategory = events.firstOrNull()?.let {
                            eventsDao.getEventWithCategory(it.id)
                        }

                        if (eventWithCategory != null) {
                            try {
                                // Built only when the saved event can be read back with its
                                // category; if not, the block adds nothing.
                                eventWithStats = LiveEvent(
                                    eventWithCategory,
                                    from,
                                    to,
                                    title,
                                    provider = "wmt",
                                    imageUrl = backgroundImageUrl,
                                    eventTitle = eventTitle,
                                    blockTitle = blockTitle,
                                    isTitleDisplayed = isTitleDisplayed,
                                    isScoreDisplayed = isScoreDisplayed
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // The stats request is made whenever the stream id is non-empty, even if no
                    // LiveEvent was built. Its results are applied only when one exists.
                    if (streamId != null && streamId != "") {
                        try {
                            val stats = restClient.getWmtStats(streamId!!)
                            if (stats != null && eventWithStats != null) {
                                // The LiveEvent's mutable team, score, period and clock fields are
                                // overwritten with the stream's values; a stats failure leaves
                                // them as constructed.
                                eventWithStats.team1Code = stats.team1Name
                                eventWithStats.team2Code = stats.team2Name
                                eventWithStats.team1LogoUrl = stats.team1Logo
                                eventWithStats.team2LogoUrl = stats.team2Logo
                                eventWithStats.team1Score = stats.team1Score
                                eventWithStats.team2Score = stats.team2Score
                                eventWithStats.period = stats.periodText
                                eventWithStats.time = stats.clockText
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Only blocks that produced a LiveEvent contribute one.
                    if (eventWithStats != null) {
                        liveEvent.add(eventWithStats)
                    }
                }
            }
        }

        // LiveEvents are returned in the order their blocks appear on the page.
        return liveEvent
    }
}
