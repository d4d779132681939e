package digital.wmt.mobile.android.iowahawkeyes.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEvents
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import org.threeten.bp.LocalDate

class EventsRepository(private val restClient: RestClient, private val eventsDao: EventsDao) {

    // without a sport filter, top events of all sports are returned
    fun getTopEventsLiveData(sportIds: List<Long>?): LiveData<List<EventWithCategory>> =
        if (sportIds.isNullOrEmpty()) {
            eventsDao.getTopEvents(LocalDate.now())
        } else {
            eventsDao.getTopEvents(LocalDate.now(), sportIds)
        }

    suspend fun getTopEventsCouple(): List<EventWithCategory> {
        val activeItemIds = getRequiredSportItemsFromDB().map { it.id }
        return eventsDao.getTopEventsSync(LocalDate.now(), activeItemIds)
    }

    fun getAllTopEventsLiveData(sportIds: List<Long>): LiveData<List<EventWithCategory>> =
        eventsDao.getAllTopEvents(LocalDate.now(), sportIds)

    suspend fun updateEventsFromDB(events: MutableLiveData<List<DateWithEvents>>) {
        val result = arrayListOf<DateWithEvents>()
        val activeItemIds = getRequiredSportItemsFromDB().map { it.id }
        eventsDao.getEventDatesForCurrentSeasons(activeItemIds).forEach {
            // With no active sport items, events of all sports for the day are returned, matching
            // getTopEventsLiveData.
            val eventList =
                if (activeItemIds.isEmpty()) eventsDao.getEventsForDate(it) else eventsDao.getEventsForDate(
                    it,
                    activeItemIds
                )
            val eventCount = eventList.size
            // only take 3 events per day and flag days that have more
            if (eventCount > 0) {
                result.add(
                    DateWithEvents(
                        it,
                        eventList.subList(0, minOf(eventCount, 3)), eventCount > 3
                    )
                )
            }
        }
        // postValue lets this run off the main thread and publishes the whole list at once.
        events.postValue(result)
    }

    suspend fun updateEventsFromNetwork(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        // get events for each item
        val activeItems = getRequiredSportItemsFromDB()
        val eventsGson = try {
            restClient.getEvents(activeItems, 1L)
        }
        catch (e: Exception) {
            networkState.postValue(
                NetworkState.error(e.message)
            )
            // A failed fetch returns before inserting, so events already stored stay as they were.
            return
        }
        val events = getEventsFromGson(eventsGson)

        // save retrieved events
        eventsDao.insertEvents(events)
        // Success is posted only after the events are saved.
        networkState.postValue(
            NetworkState.SUCCESS
        )
    }
}
