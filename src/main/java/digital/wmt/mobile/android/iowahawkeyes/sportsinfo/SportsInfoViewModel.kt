/*
 * Exposes the list of all sports as LiveData, taken once from a SportsRepository built on the
 * application context when the ViewModel is created.
 */
package digital.wmt.mobile.android.iowahawkeyes.sportsinfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.repo.SportsRepository

class SportsInfoViewModel(application: Application) : AndroidViewModel(application) {
    val sports: LiveData<List<SportItem>>

    private val repoSports: SportsRepository

    init {
        repoSports = SportsRepository(application.applicationContext)
        sports = repoSports.allSports

    }
}
