package digital.wmt.mobile.android.iowahawkeyes.sports

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.SportsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel to hold data for Sports/Teams lists
 */
class SportsViewModel(
  application: Application)
  : AndroidViewModel(application) {

  /**
   * Launched updates run on IO threads and are not cancelled when the ViewModel is cleared.
   */
  private val ioScope = CoroutineScope(Dispatchers.IO)
  private val repo = SportsRepository(application.applicationContext)
  private val repoConfig = ConfigRepository(application.applicationContext)

  // Returns list of selected sports
  val selectedSports: LiveData<List<SportItem>> = repo.selectedSports

  // Returns data of all sports
  val allSports: LiveData<List<SportItem>> = repo.allSports

  // Change state of the team selection
  fun swapSelectedStateFor(item: SportItem) {
    ioScope.launch {
      // The repository is updated before the notification config, in that order within one
      // coroutine.
      repo.swapSelectedState(item)
      repoConfig.changeNotificationOnSportSelected(item)
    }
  }

  // Change notification state of the team
  fun swapNotificationStateFor(item: SportItem) {
    ioScope.launch {
      repo.swapNotificationState(item)
      repoConfig.changeNotificationStatusFor(item)
    }
  }
}
