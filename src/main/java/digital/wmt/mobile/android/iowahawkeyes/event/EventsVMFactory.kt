/*
 * Creates an EventsViewModel for a fixed date and application, and returns it for any requested
 * class through an unchecked cast.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.threeten.bp.LocalDate

class EventsVMFactory(
    private val application: Application,
    private val date: LocalDate
    ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EventsViewModel(date, application) as T;
    }

}
