/*
 * Loads one sport's coaches, roster and staff for a chosen season and exposes each as LiveData
 * wrapped in Response. On creation it fetches the sport and the season list, picks a default
 * season and starts loading. After that, selectSeason switches the season and reloads the three
 * lists in parallel IO coroutines. Each list has its own Job, so a new season's load can cancel
 * the old one, and onCleared cancels all three.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import digital.wmt.mobile.android.iowahawkeyes.data.AppConfig
import digital.wmt.mobile.android.iowahawkeyes.data.RosterComparator
import digital.wmt.mobile.android.iowahawkeyes.data.RosterPerson
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.RosterRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.SportsRepository
import digital.wmt.mobile.android.iowahawkeyes.util.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RosterViewModel(private val sportId: Long, application: Application) : AndroidViewModel(application) {

    companion object {
        const val TAG = "RosterViewModel"
    }

    /**
     * This is set only from cachedSeasons. It is null until init finds the default season, or when
     * the requested id is not in the list.
     */
    var selectedSeason: SportSeason? = null
        private set

    private var sportCached: SportItem? = null
    val coaches = MutableLiveData<Response<List<RosterPerson>>>()
    val roster = MutableLiveData<Response<List<RosterPerson>>>()
    val staff = MutableLiveData<Response<List<RosterPerson>>>()
    val seasons = MutableLiveData<Response<List<SportSeason>>>()
    val sport = MutableLiveData<SportItem>()

    private val repoRoster: RosterRepository = RosterRepository(application.applicationContext)
    private val repoSports: SportsRepository = SportsRepository(application.applicationContext)
    private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)

    /**
     * Each list gets its own parent Job so that its loads can be cancelled separately. These
     * scopes are not children of viewModelScope, which is why onCleared cancels them.
     */
    private val coachesJob = Job()
    private val rosterJob = Job()
    private val staffJob = Job()
    private val ioCoachesScope = CoroutineScope(Dispatchers.IO + coachesJob)
    private val ioRosterScope = CoroutineScope(Dispatchers.IO + rosterJob)
    private val ioStaffScope = CoroutineScope(Dispatchers.IO + staffJob)

    /**
     * This is filled once in init, in the order the repository returns. getSeason and
     * getSelectedSeasonPosition index into it.
     */
    private val cachedSeasons = ArrayList<SportSeason>()

    init {
        // This runs on IO, so every LiveData update here uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            cachedSeasons.clear()
            sportCached = repoSports.getSport(sportId)
            sport.postValue(sportCached)

            // All four lists show loading with an empty list while the seasons are fetched.
            seasons.postValue(Response.loading(emptyList()))
            coaches.postValue(Response.loading(emptyList()))
            roster.postValue(Response.loading(emptyList()))
            staff.postValue(Response.loading(emptyList()))
            val appSeasons = repoSports.getSeasons()
            cachedSeasons.addAll(appSeasons)

            // The default season is the one set for the sport. If none is set for the sport,
            // use the default set in the app config.
            val config: AppConfig? = repoConfig.getAppConfigSync()
            // For example, a null sport default and a config default of 5 gives 5, and both null
            // gives -1.
            val defaultSeason = if (sportCached?.default_roster_season_id != null) {
                sportCached?.default_roster_season_id
            } else {
                config?.default_season_id
            } ?: -1

            // Find the default season among the cached seasons.
            selectedSeason = cachedSeasons.find { it.id == defaultSeason }

            seasons.postValue(Response.success(appSeasons))

            // With no default season, nothing loads and the three lists go straight to success
            // with empty lists instead of staying in loading.
            if (defaultSeason > -1) {
                // Passing false skips the same-season check, so the load always starts.
                selectSeason(defaultSeason, false)
            } else {
                coaches.postValue(Response.success(emptyList()))
                roster.postValue(Response.success(emptyList()))
                staff.postValue(Response.success(emptyList()))
            }
        }
    }

    fun selectSeason(seasonId: Long, userInitiated: Boolean) {
        // A user picking the season that is already selected is ignored. Calls that are not
        // user-initiated reload even for the same id.
        if (userInitiated && selectedSeason != null && seasonId == selectedSeason!!.id) {
            return
        }

        selectedSeason = cachedSeasons.find { it.id == seasonId }

        loadRostersForSeason(seasonId)
    }

    fun getSeason(position: Int): SportSeason? {
       return cachedSeasons.getOrNull(position)
    }

    /**
     * This falls back to 0 when nothing is selected. Otherwise indexOf finds the season, because
     * selectedSeason always comes from cachedSeasons.
     */
    fun getSelectedSeasonPosition(): Int {
        return if (selectedSeason != null) {
            cachedSeasons.indexOf(selectedSeason!!)
        } else {
            0
        }
    }

    private fun loadRostersForSeason(seasonId: Long) {
        // A sportId of -1 or below loads nothing and leaves the lists as they were.
        if (sportId > -1) {
            // An earlier season's loads still running are cancelled, and a cancelled load posts
            // nothing, so a slower old answer can't replace the picked season's lists.
            coachesJob.cancelChildren()
            rosterJob.cancelChildren()
            staffJob.cancelChildren()
            ioCoachesScope.launch {
                Log.d(TAG, "Loading coaches...")
                coaches.postValue(Response.loading(emptyList()))
                val c = repoRoster.getCoaches(sportId, seasonId)
                if (isActive) coaches.postValue(Response.success(c))
                Log.d(TAG, "Finished loading coaches")
            }
            ioRosterScope.launch {
                Log.d(TAG, "Loading roster...")
                roster.postValue(Response.loading(emptyList()))
                // Only the player roster is sorted with RosterComparator before it is posted.
                val r = repoRoster.getRoster(sportId, seasonId).sortedWith(RosterComparator())
                if (isActive) roster.postValue(Response.success(r))
                Log.d(TAG, "Finished loading roster")
            }
            ioStaffScope.launch {
                Log.d(TAG, "Loading staff...")
                staff.postValue(Response.loading(emptyList()))
                val r = repoRoster.getOtherStaff(sportId, seasonId)
                if (isActive) staff.postValue(Response.success(r))
                Log.d(TAG, "Finished loading staff")
            }
        }
    }

    /**
     * The three IO scopes outlive viewModelScope, so their Jobs are cancelled here. Unlike
     * cancelChildren, cancel also stops any later launch in those scopes.
     */
    override fun onCleared() {
        super.onCleared()
        coachesJob.cancel()
        rosterJob.cancel()
        staffJob.cancel()
    }
}
