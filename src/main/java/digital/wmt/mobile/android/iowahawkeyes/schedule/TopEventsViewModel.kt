/*
 * Loads the required sport ids from the database on an IO coroutine. Once that finishes, it
 * registers two sources on events on the main scope: the database list for those ids and the
 * network state. It then starts a network refresh that reports into that state. Each source change
 * calls setState, which wraps the latest cached list as loading or success. The ids must be filled
 * before setupEventsObserver runs.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import digital.wmt.mobile.android.iowahawkeyes.data.AdsConfig
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.EventsRepository
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Response
import digital.wmt.mobile.android.iowahawkeyes.util.Status

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopEventsViewModel(application: Application) : AndroidViewModel(application) {

    private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)
    private val repoEvents: EventsRepository = EventsRepository(application.applicationContext)

    val events: MediatorLiveData<Response<List<EventWithCategory>>> = MediatorLiveData()
    /**
     * Holds the latest list from the database source. It stays null until the first emission, so
     * an earlier network-state change posts a response with null data.
     */
    private var currentEvents: List<EventWithCategory>? = null
    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig
    private val eventsNetworkState = MutableLiveData<NetworkState>()
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * setupEventsObserver passes this list to the repository, so it has to be filled first; the
     * init ordering makes sure of that.
     */
    private var sportIds = arrayListOf<Long>()

    init {
        // load the ids of the required sports from the DB
        ioScope.launch {
            val ids = repoEvents.getRequiredSportItemsFromDB().map { it.id }
            sportIds.clear()
            sportIds.addAll(ids)
        }.invokeOnCompletion {
            // after that start to listen for data updates and load from server
            viewModelScope.launch {
                // The completion handler ignores its cause. The observers and the network refresh
                // start even if the id lookup failed or was cancelled.
                setupEventsObserver()
                updateTopEventsFromNetwork()
            }
        }
    }

    /** Loads event from DB */
    private fun setupEventsObserver() {
        // added event data to "events"
        events.addSource(repoEvents.getAllTopEventsLiveData(sportIds)) {
            currentEvents = it
            setState()
        }

        // added network request state
        events.addSource(eventsNetworkState) {
            setState()
        }
    }

    /** Retrieve data from network and cache in DB */
    private fun updateTopEventsFromNetwork() {
        ioScope.launch {
            repoEvents.getAllTopEventsWithSeasonFilteringFromNetwork(eventsNetworkState)
        }
    }

    private fun setState() {
        val networkState: NetworkState? = eventsNetworkState.value
        // Any other status, or a state not yet set, yields success. For example, an error state
        // still posts success carrying the cached list.
        if (networkState != null && networkState.status == Status.LOADING) {
            events.postValue(Response.loading(currentEvents))
        } else {
            events.postValue(Response.success(currentEvents))
        }
    }

}
