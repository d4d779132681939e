/*
 * Wraps the sports DAO for reading sports and seasons and for flipping a sport's selection and
 * notification flags. The selected and all-sports LiveData are taken once when the repository is
 * built. The swap methods copy the given item with a flag inverted and write the copy back through
 * updateSportItem.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.content.Context
import androidx.lifecycle.LiveData
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao

class SportsRepository(context: Context) {

    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

    val selectedSports: LiveData<List<SportItem>> = sportsDao.getSelectedSports()
    val allSports: LiveData<List<SportItem>> = sportsDao.getSports()

    fun getSportByIdLiveData(sportId: Long): LiveData<SportItem> {
        return sportsDao.getSportAsync(sportId)
    }

    suspend fun getSport(sportId: Long): SportItem? {
        return sportsDao.getSport(sportId)
    }

    suspend fun swapSelectedState(sportItem: SportItem) {
        // A missing selection state is treated as selected, so it switches to unselected
        val updated = sportItem.copy(is_selected = sportItem.is_selected == false, notifications_on = sportItem.is_selected == false)
        // Notifications take the new selection value, so a selected sport (true) becomes
        // unselected with notifications off, and the reverse turns them on.
        sportsDao.updateSportItem(updated)
    }

    suspend fun swapNotificationState(sportItem: SportItem) {
        // A null notifications_on counts as on and becomes false.
        val updated = sportItem.copy(notifications_on = sportItem.notifications_on == false)
        sportsDao.updateSportItem(updated)
    }

    suspend fun getSeasons() : List<SportSeason> {
        return sportsDao.getAllSeasonsSync()
    }
}
