/*
 * Room access to the sports and seasons tables: sport lists sorted by sort, as LiveData or direct
 * reads; single-sport lookups; and bulk writes.
 */
package digital.wmt.mobile.android.iowahawkeyes.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason

@Dao
interface SportsDao {

    @Query("SELECT * FROM sports ORDER BY sort ASC")
    fun getSports(): LiveData<List<SportItem>>

    /**
     * This call is not suspend, so it blocks the calling thread, and Room rejects it on the main
     * thread unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM sports ORDER BY sort ASC")
    fun getAllSportsSync(): List<SportItem>

    @Query("SELECT * FROM sports WHERE enabled_or_pref_selected = 1 ORDER BY sort ASC")
    fun getSelectedSports(): LiveData<List<SportItem>>

    @Query("SELECT * FROM sports WHERE enabled_or_pref_selected = 1 ORDER BY sort ASC")
    fun getSelectedSportsSync(): List<SportItem>

    @Query("SELECT * FROM sports WHERE id = :id")
    suspend fun getSport(id: Long): SportItem?

    @Query("SELECT * FROM sports WHERE id = :id")
    fun getSportAsync(id: Long): LiveData<SportItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportItems(items: List<SportItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportSeasons(items: List<SportSeason>)

    @Query("SELECT * FROM seasons ORDER BY sort ASC")
    suspend fun getAllSeasonsSync(): List<SportSeason>

    /**
     * DISTINCT collapses sports that share a roster season into one id.
     */
    @Query("SELECT DISTINCT default_roster_season_id FROM sports")
    suspend fun getSeasonIdsForAllSports(): List<Long>

    /**
     * Matches by primary key and changes nothing when the id is absent.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSportItem(item: SportItem)

    /**
     * Removes all seasons, which also empties the current-season results in EventsDao until
     * seasons are inserted again.
     */
    @Query("DELETE FROM seasons")
    suspend fun deleteAllSeasonsSync()
}
