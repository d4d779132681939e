package digital.wmt.mobile.android.iowahawkeyes.repo

import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState

class EventsRepository (
    private val restClient: RestClient,
    private val eventsDao: EventsDao,
    private val sportsDao: SportsDao
) {

    suspend fun updateEventsForSportFromNetwork(sportId: Long, networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        val item = sportsDao.getSport(sportId)

        // An unknown sport makes no request and still reports SUCCESS, so observers stop loading
        // without an error.
        if (item == null) {
            networkState.postValue(NetworkState.SUCCESS)
            return
        }

        val eventsGson = try {
            restClient.getEvents(listOf<SportItem>(item), 1)
        } catch (ex:Exception) {
            // Returning before the insert leaves the previously stored events untouched when the
            // request fails.
            networkState.postValue(NetworkState.error(ex.message))
            return
        }
        val events = getEventsFromGson(eventsGson)

        eventsDao.insertEvents(events)
        networkState.postValue(NetworkState.SUCCESS)
    }

    suspend fun getTopEventsFromNetwork(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        val sportItems = getRequiredSportItemsFromDB()
        val ids = sportItems.map { e -> e.id }
        // Null seasons are filtered out first, so the -1 fallback is never used; distinct
        // collapses shared seasons, e.g. seasons 5, null, 5 give [5].
        val seasonIds = sportItems.filter { e -> e.default_season_id != null }.map { e -> e.default_season_id ?: -1 }.distinct()

        val eventsGson = try {
            restClient.getTopEvents(ids, seasonIds, 1)
        } catch (ex: Exception) {
            ex.printStackTrace()
            networkState.postValue(NetworkState.error(ex.message))
            return
        }
        val events = getEventsFromGson(eventsGson)
        eventsDao.insertEvents(events)

        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Same as getTopEventsFromNetwork, but doesn't report progress through a LiveData network state.
     */
    suspend fun getTopEventsFromNetwork2() {
        val sportItems = getRequiredSportItemsFromDB()
        val ids = sportItems.map { e -> e.id }
        val seasonIds = sportItems.filter { e -> e.default_season_id != null }.map { e -> e.default_season_id ?: -1 }.distinct()

        // Failures are only printed here, so callers cannot tell a failed refresh from a
        // successful one.
        val eventsGson = try {
            restClient.getTopEvents(ids, seasonIds, 1)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
        val events = getEventsFromGson(eventsGson)
        eventsDao.insertEvents(events)
    }
}
