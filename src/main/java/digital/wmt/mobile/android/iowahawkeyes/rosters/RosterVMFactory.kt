/*
 * Builds RosterViewModel through ViewModelProvider so that the sport id and application reach its
 * constructor. create returns that view model whatever class is asked for.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RosterVMFactory(val sportId: Long,
                      val application: Application): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RosterViewModel(sportId, application) as T
    }
}
