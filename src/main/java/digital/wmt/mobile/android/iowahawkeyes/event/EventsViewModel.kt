/*
 * Gives the UI one date's events and the ad configuration, passing both LiveData objects straight
 * from repositories built on the application context. When the view model is cleared, it asks the
 * events repository to clear everything before the base cleanup runs.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import digital.wmt.mobile.android.iowahawkeyes.data.AdsConfig
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.EventsByDateRepository

import org.threeten.bp.LocalDate

class EventsViewModel(
    private val date: LocalDate,
    application: Application) : AndroidViewModel(application) {
  private val repoEvents = EventsByDateRepository(date, application.applicationContext)
  private val repoConfig = ConfigRepository(application.applicationContext)

  val events: MutableLiveData<List<EventWithCategory>> = repoEvents.events
  val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig

  override fun onCleared() {
    repoEvents.clearAll()
    super.onCleared()
  }

}
