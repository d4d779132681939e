/*
 * Supplies one sport's events, sport details and ads config to the UI. Construction starts a
 * network refresh on an IO coroutine and merges the stored events stream with the network loading
 * state into a single Response stream. Every change in either source re-emits the latest cached
 * list, marked as loading or success.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import digital.wmt.mobile.android.iowahawkeyes.data.AdsConfig
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.EventsRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.SportsRepository
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EventsBySportViewModel(private val sportId: Long, application: Application) : AndroidViewModel(application) {
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val repoSports = SportsRepository(application.applicationContext)
    private val repoEvents = EventsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)

    private val networkState = MutableLiveData<NetworkState>()
    private val events = MediatorLiveData<Response<List<EventWithCategory>>>()

    val sport: LiveData<SportItem> = repoSports.getSportByIdLiveData(sportId)
    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig

    /**
     * Holds the last list from the repository so that a network state change can re-emit it; it
     * stays null until the repository stream first delivers.
     */
    private var currentEvents: List<EventWithCategory>? = null

    init {
        // The refresh may start before anything observes the mediator; networkState keeps its
        // latest value and delivers it once observed.
        updateEventsForSport(sportId)
        events.addSource(repoEvents.getEventsForSportLiveData(sportId)) {
            currentEvents = it
            setState()
        }
        events.addSource(networkState) { setState() }
    }

    fun getEvents(): MediatorLiveData<Response<List<EventWithCategory>>> = events

    private fun setState() {
        // Any state that is not loading, including null before the first network update, is
        // reported as success with the current list, which may still be null.
        if (networkState.value?.isLoading == true)
            // postValue hands the value to the main thread, and several posts made before that
            // runs collapse into the last one.
            events.postValue(Response.loading(currentEvents))
        else
            events.postValue(Response.success(currentEvents))
    }

    private fun updateEventsForSport(sportId: Long) {
        ioScope.launch {
            repoEvents.updateEventsForSportFromNetwork(sportId, networkState)
        }
    }

    override fun onCleared() {
        // Cancelling the scope stops a network update that is still running once the view model is
        // discarded.
        ioScope.cancel()
        super.onCleared()
    }
}
