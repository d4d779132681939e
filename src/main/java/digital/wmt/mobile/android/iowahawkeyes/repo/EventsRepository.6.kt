package digital.wmt.mobile.android.iowahawkeyes.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEventsCount
import digital.wmt.mobile.android.iowahawkeyes.data.EventSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategories
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao
import digital.wmt.mobile.android.iowahawkeyes.rest.EventGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

class EventsRepository(private val restClient: RestClient, private val eventsDao: EventsDao,
                       private val sportsDao: SportsDao) {

    /**
     * Maps one page of schedule entries to events, saves them, and returns them in input order,
     * each tagged with pageTo and pageFrom.
     */
    suspend fun saveEventToDBFromGsonForSportSchedule(eventsGson: List<EventGson>, pageTo: Int?, pageFrom: Int?): List<PagedEventSport> {
        val events = ArrayList<PagedEventSport>()
        val eventsToSave = ArrayList<SportEvent>()
        for(eventGson in eventsGson){
            val eventLocalDate = if(eventGson.date != null) Utils.getLocalDate(eventGson.date!!) else null
            val eventLocalTime = if(eventGson.time != null) Utils.getLocalTime(eventGson.time!!) else null
            // A missing id becomes 0. The stored notification_on is carried over so a refresh
            // keeps the user's setting; new events default to false.
            val existingEvent = eventsDao.getEvent(eventGson.id ?: 0)
            val notificationOn = existingEvent?.notification_on
            // Broadcasts are kept as the JSON's string form, not as parsed objects.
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
            // Only the first category's name labels the event; with no categories the label is an
            // empty string.
            var firstSportName: String? = null
            if(eventGson.sport_categories != null) {
                val list = ArrayList<EventSportItemCrossRef>()
                for(sportCategory in eventGson.sport_categories!!){
                    if(firstSportName == null){
                        firstSportName = sportCategory.name
                    }
                    list.add(EventSportItemCrossRef(event.id, sportCategory.id))
                }
                eventsDao.insertEventSportCrossRefs(list)
            }
            if(event.result_text.equals("canceled", ignoreCase = true) || event.result_text.equals("cancelled", ignoreCase = true)){
            }
            val eventSport = PagedEventSport(event, firstSportName ?: "", pageTo, pageFrom)
            events.add(eventSport)
        }
        // All events go in one batch insert after the loop, while cross references are inserted
        // per event as they are read.
        eventsDao.insertEvents(eventsToSave)

        return events
    }

    suspend fun loadEventDetailsFromNetworkAndUpdate(id: Long, networkState: MutableLiveData<NetworkState>){
        networkState.postValue(NetworkState.LOADING)
        try{
            // A negative id skips the network call.
            if(id > -1) {
                val gson = restClient.getEvent(id)
                if (gson != null) {
                    val eventsFromGson = getEventsFromGson(listOf(gson))
                    eventsDao.insertEvents(eventsFromGson)
                }
            }
        }
        catch (t: Exception){
            t.printStackTrace()
        }
        // Always posted, even after an error or a skipped fetch.
        networkState.postValue(NetworkState.SUCCESS)
    }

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

    fun getEventByIdFromDB(id: Long): LiveData<EventWithCategories> = eventsDao.getEventAsync(id)

}
