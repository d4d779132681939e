/*
 * Merges several LiveData sources into one events stream of Response-wrapped schedule data. A
 * change in the per-date event counts or in the selected sports starts a database reload on the IO
 * dispatcher, which writes into currentData. A change to currentData or networkState then re-posts
 * events as loading or success. updateScheduleFromNetwork feeds networkState through the
 * repository, so the network refresh path and the database reload path meet in setState.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEvents
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEventsCount
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.EventsRepository
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Response
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScheduleViewModel(application: Application): AndroidViewModel(application) {

    internal val ioScope = CoroutineScope(Dispatchers.IO)

    private val repoEvents = EventsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)

    val adsConfig = repoConfig.adsConfig
    private val networkState = MutableLiveData<NetworkState>()
    internal var currentData = MutableLiveData<List<DateWithEvents>>()
    /**
     * Incremented after each database reload finishes; it is read only for the debug log.
     */
    internal val counter = AtomicInteger()
    private var selectedSports: List<SportItem>? = null
    private var currentDates: List<DateWithEventsCount>? = null

    val events = MediatorLiveData<Response<List<DateWithEvents>>>()

    init {
        // The first emission reloads because currentDates is still null. Later emissions reload
        // only when isDifferent finds a changed date or count.
        events.addSource(repoEvents.getDatesWithEventsCount()) { newDates ->
            currentDates?.let {
                if (isDifferent(it, newDates))
                    updateEventsFromDB()
            } ?: updateEventsFromDB()
            currentDates = newDates
        }

        // Reloads when Utils.isDifferent reports a change from the previously seen selection.
        events.addSource(repoEvents.getSelectedSports()) { newSports ->
            if (Utils.isDifferent(selectedSports, newSports))
                updateEventsFromDB()

            selectedSports = newSports
        }

        // Data changes and network-state changes both go through setState, so events reflects the
        // latest of both.
        events.addSource(currentData) {
            setState()
        }

        events.addSource(networkState) {
            setState()
        }
    }

    fun updateScheduleFromNetwork() {
        ioScope.launch {
            repoEvents.updateEventsFromNetwork(networkState)
        }
    }

    // Reloads the events from the database on the IO scope, without blocking the caller.
    private fun updateEventsFromDB() = ioScope.launch {
        repoEvents.updateEventsFromDB(currentData)
        counter.incrementAndGet()
        Log.d("ScheduleRepository", "counter: $counter")
    }

    /**
     * Posts loading while the network state says loading, and success otherwise; both carry the
     * last loaded list, which may be null. A null networkState, as before any network refresh,
     * gives success.
     */
    private fun setState() {
        networkState.value?.let {
            if(it.isLoading) {
                events.postValue(Response.loading(currentData.value))
                return
            }
        }

        events.postValue(Response.success(currentData.value))
    }

    /**
     * Compares entries pairwise by position, so a reordering counts as a change. Example: with
     * equal sizes, a second entry whose count goes from 3 to 4 returns true, while identical dates
     * and counts return false.
     */
    private fun isDifferent(old: List<DateWithEventsCount>, new: List<DateWithEventsCount>) : Boolean {
        if (old.size != new.size) {
            return true
        }

        old.forEachIndexed { index, value ->
            if (new[index].date != value.date || new[index].count != value.count) {
                return true
            }
        }

        return false
    }
}
