package digital.wmt.mobile.android.iowahawkeyes.repo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.EventSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao
import digital.wmt.mobile.android.iowahawkeyes.home.LiveEvent
import digital.wmt.mobile.android.iowahawkeyes.rest.EventGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

/**
 * Refreshes events from the network into the local database. The set of sports comes from the
 * user's selection, or all sports when nothing is selected.
 */
class EventsRepository(
    private val restClient: RestClient,
    private val eventsDao: EventsDao,
    private val sportsDao: SportsDao
) {

    // Loads top events for the selected sports (or all sports if none are selected) with season filtering
    suspend fun getAllTopEventsWithSeasonFilteringFromNetwork(networkState : MutableLiveData<NetworkState>)  {
        networkState.postValue(NetworkState.LOADING)
        val selected_sports = sportsDao.getSelectedSportsSync()
        val sports = sportsDao.getAllSportsSync()
        val events = ArrayList<EventGson>()
        // A null or empty selection falls back to every stored sport.
        val sport = if(selected_sports.isNullOrEmpty()) {
            sports
        } else {
            selected_sports
        }
        // A failure on one sport ends the loop. Events fetched for earlier sports are still
        // converted and inserted below.
        try {
            sport.forEach {  item ->
                val season = item.default_season_id ?: -1L
                val default_season_ids = listOf(season)
                val ids : List<Long> = listOf(item.id)
                // Makes one request per sport, so three sports mean three calls.
                val res = restClient.getTopEvents(ids, default_season_ids, 1L, 100)
                events.addAll(res)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            networkState.postValue(NetworkState.error(e.message))
        }
        val ev = getEventsFromGson(events)
        eventsDao.insertEvents(ev)
        networkState.postValue(NetworkState.SUCCESS)
    }

    suspend fun getEventsFromGson(eventsGson : List<EventGson>) : ArrayList<SportEvent> {
        val events = ArrayList<SportEvent>()
        eventsGson.forEach { item ->
            val scratch_on = item.date?.let { Utils.getLocalDate(it) }
            val scratch_time = item.time?.let { Utils.getLocalTime(it) }
            val broadcasts = item.broadcastsJson.toString()
            // Reads the stored row so the user's notification_on flag carries over a refresh. A
            // missing id maps to 0.
            val event = eventsDao.getEvent(item.id ?: 0)
            val notif_on = event?.notification_on == true

            val e = SportEvent(item.id ?: 0,
                item.name,
                scratch_on,
                scratch_time,
                item.location,
                item.status,
                item.status_short,
                item.result,
                item.result_text,
                item.home_result,
                item.opponent_result,
                item.game_state,
                item.is_upcoming_event(),
                item.is_tba(),
                item.is_conference_event(),
                item.is_exhibition_event(),
                item.result_url,
                item.note_url,
                item.tickets_url,
                item.opponent_team_name,
                item.opponent_school_name,
                item.opponent_team_logo,
                item.season,
                item.has_stats,
                item.stats_url,
                notif_on,
                broadcasts,
                item.is_all_day()
            )
            events.add(e)

            // Cross references are written here, before the caller inserts the event rows
            // themselves.
            if(item.sport_categories != null) {
                val crossRef = ArrayList<EventSportItemCrossRef>()
                for (i in item.sport_categories!!) {
                    crossRef.add(EventSportItemCrossRef(e.id, i.id))
                }
                eventsDao.insertEventSportCrossRefs(crossRef)
            }
        }
        return events
    }

    suspend fun getRequiredSportItemsFromDB() : List<SportItem> {
        val selected_sports = sportsDao.getSelectedSportsSync()
        val sports = sportsDao.getAllSportsSync()
        return if (selected_sports.isEmpty()) {
            sports
        } else {
            selected_sports
        }
    }

    suspend fun getGameInProgressFromNetwork(): List<LiveEvent> {
        val list = ArrayList<LiveEvent>()
        try {
            // get data from network
            Log.d("GameInProgress", "Loading home page config...")
            // A null home config returns an empty list.
            val config = restClient.getHomeConfig() ?: return list
            val arr = getLiveEvent(config)
            // A null result from getLiveEvent leaves the list empty.
            arr?.let { list.addAll(it) }
        } catch (e: Exception) {
            // Errors are swallowed, so callers get an empty list on failure.
            e.printStackTrace()
        }
        return list
    }
}
