package digital.wmt.mobile.android.iowahawkeyes.repo

import digital.wmt.mobile.android.iowahawkeyes.data.EventSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.rest.EventGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import org.threeten.bp.LocalDate

/**
 * Fetches events from the REST client and stores them, with their sport category links, through
 * the DAO.
 */
class EventsRepository(
    private val restClient: RestClient,
    private val eventsDao: EventsDao
) {

    /**
     * for converting [eventsGson] into [PagedEventSport]-s and saving them to local DB.
     * Each [PagedEventSport] gets [pageTo] and [pageFrom] as its pages;
     * the returned list is sorted.
     */
    suspend fun savePagedEventsToDBFromGson(
        eventsGson: List<EventGson>,
        pageTo: Int?,
        pageFrom: Int?): List<PagedEventSport> {
        val toReturn = mutableListOf<PagedEventSport>()
        val eventsToSaveInDb = mutableListOf<SportEvent>()

        eventsGson.forEach {
            val date = it.date?.let { dateString -> Utils.getLocalDate(dateString) }
            val time = it.time?.let { timeString -> Utils.getLocalTime(timeString) }
            // Events without an id all fall back to id 0.
            val eventId  = it.id ?: 0L
            // Reads the stored copy so a refresh keeps the user's notification choice; an event
            // not yet stored gets notification_on false.
            val eventFromDb = eventsDao.getEvent(eventId)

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
            eventsToSaveInDb.add(event)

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
                    eventSportRefsToSaveInDb.add(eventSportRef)
                }

                // Cross refs are written per event inside the loop, while the events themselves
                // are written in one batch after it.
                eventsDao.insertEventSportCrossRefs(eventSportRefsToSaveInDb)
            }

            // Make item for the list
            val pagedEventSport =
                PagedEventSport(
                    sportEvent = event,
                    eventSportString = sportName ?: "",
                    page = pageTo,
                    pageFrom = pageFrom
                )
            toReturn.add(pagedEventSport)
        }
        // Every event is written, including those whose date or time is null.
        eventsDao.insertEvents(eventsToSaveInDb)

        if (toReturn.size > 1) {
            // Sorting is stable and null dates sort before all others.
            toReturn.sortBy { it.sportEvent.date }
        }

        return toReturn
    }

    suspend fun getSportScheduleBlocksFromDate(
        dateFrom: LocalDate,
        page: Int,
        sports: List<Long>,
        seasons: List<Long>
    ): List<PagedEventSport> {
        val toReturn = mutableListOf<PagedEventSport>()
        try {
            // A null response or null data yields an empty list rather than an error.
            val eventsResponse = restClient.getPagedEventsFromDate(dateFrom, sports, seasons, page) ?: return toReturn
            // Falls back to the requested page when the response carries no pagination, so
            // pageFrom is never null here.
            val toPage = eventsResponse.meta?.pagination?.current_page?.toInt() ?: page
            val eventsGson = eventsResponse.data ?: return toReturn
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

}
