/*
 * Exposes one event's details as LiveData that merges the event stored in the database with the
 * state of a network refresh. The constructor subscribes to both sources and then starts the
 * refresh on an IO scope, which is cancelled when the view model is cleared. Each emission from
 * either source posts the latest stored event.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategories
import digital.wmt.mobile.android.iowahawkeyes.repo.EventsRepository
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EventViewModel(
    private val eventId: Long,
    application: Application
) : AndroidViewModel(application) {

    private var currentData: EventWithCategories? = null
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val repoEvents: EventsRepository
    private val networkState = MutableLiveData<NetworkState>()

    val event = MediatorLiveData<Response<EventWithCategories>>()

    init {
        repoEvents = EventsRepository(application.applicationContext)
        event.addSource(repoEvents.getEventByIdFromDB(eventId)) {
            currentData = it
            setState()
        }
        event.addSource(networkState) { setState() }
        updateEventDetailsFromNetwork()
    }


    /**
     * Stored data is sent as loading only while the network state reports loading. Otherwise,
     * including before any state exists, it is sent as success, even when it is still null.
     */
    private fun setState() {
        if (networkState.value != null && networkState.value!!.isLoading){
            event.postValue(Response.loading(currentData))
        } else {
            event.postValue(Response.success(currentData))
        }
    }

    private fun updateEventDetailsFromNetwork() {
        // A negative event id skips the refresh.
        if (eventId > -1) {
            ioScope.launch {
                repoEvents.loadEventDetailsFromNetworkAndUpdate(eventId, networkState)
            }
        }
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }
}
