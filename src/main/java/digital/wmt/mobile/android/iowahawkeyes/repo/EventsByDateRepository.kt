/*
 * Publishes the events of one fixed date, filtered by the user's selected sports, through the
 * events LiveData. The selected sports from the database drive the chain. Each real change
 * rebuilds the events query and swaps it in as the only source of an events mediator, whose values
 * are posted to events. Both mediators are kept active with do-nothing forever observers, because
 * a MediatorLiveData only listens to its sources while it is observed. clearAll detaches those
 * observers.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.db.EventsDao
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao
import digital.wmt.mobile.android.iowahawkeyes.util.Utils
import org.threeten.bp.LocalDate

class EventsByDateRepository(private val selectedDate: LocalDate, context: Context) {
    private val eventsDao: EventsDao = DBHelper.getInstance(context).database.eventsDao
    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao
    private var selectedSports: List<SportItem>? = null
    private var eventsSrc: LiveData<List<EventWithCategory>>? = null
    val events = MutableLiveData<List<EventWithCategory>>()
    private val eventsMediator = MediatorLiveData<List<EventWithCategory>>()
    /**
     * This observer does nothing with the data; it only makes eventsMediator active so that its
     * source callbacks fire.
     */
    private val eventsObserver = object : Observer<List<EventWithCategory>>{
        override fun onChanged(data: List<EventWithCategory>?) = Unit
    }

    private val sportsMediator = MediatorLiveData<List<SportItem>>()
    private val sportsObserver = object : Observer<List<SportItem>>{
        override fun onChanged(data: List<SportItem>?) = Unit
    }

    init {
        observeSports()

    }

    private fun observeSports() {
        sportsMediator.addSource(sportsDao.getSelectedSports()) { sportItems ->
            if(Utils.isDifferent(selectedSports, sportItems)) {
                selectedSports = sportItems
                initEventsObserver()
            }
        }
        sportsMediator.observeForever(sportsObserver)
    }

    private fun initEventsObserver() {
        eventsSrc?.also(eventsMediator::removeSource)
        val list = selectedSports?.map { it.id }
        // A null selection, before any sports have been read, queries with an empty id list. An
        // empty selection uses the overload without ids, so the two cases can give different
        // results.
        val eventsLiveData = if(list==null)
            eventsDao.getEventsFor(selectedDate, emptyList())
        else {
            if(list.isEmpty())
                eventsDao.getEventsFor(selectedDate)
            else
                eventsDao.getEventsFor(selectedDate, list)
        }
        eventsMediator.addSource(eventsLiveData) {
            // postValue lets the source deliver from any thread, and the value reaches observers
            // on the main thread.
            events.postValue(it)
        }
        // Remember the source so it is detached on the next selection change
        eventsSrc = eventsLiveData
        // The keep-alive observer is attached only once, and later selection changes reuse it.
        if(!eventsMediator.hasActiveObservers())
            eventsMediator.observeForever(eventsObserver)
    }

    /**
     * After this runs, neither mediator has an observer, so no new data is forwarded to events.
     */
    fun clearAll() {
        if(sportsMediator.hasActiveObservers())
            sportsMediator.removeObserver(sportsObserver)
        if(eventsMediator.hasActiveObservers())
            eventsMediator.removeObserver(eventsObserver)
    }
}
