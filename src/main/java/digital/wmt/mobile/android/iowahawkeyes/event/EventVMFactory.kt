package digital.wmt.mobile.android.iowahawkeyes.event

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EventVMFactory(
    private val application: Application,
    private val eventId: Long
    ) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets an EventViewModel for the event id.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EventViewModel(eventId, application) as T
    }

}
