/*
 * Room queries over the events table and its event_sport_item link table, served as LiveData for
 * observing screens and as suspend calls for one-shot reads. DBConverter stores dates as epoch
 * milliseconds of local midnight, so >= and <= compare numerically and date IS :date needs an
 * exact match. Sport filters use an id IN subquery on event_sport_item, so an event linked to
 * several requested sports appears only once. The current-season variants also require
 * sports.default_season_id to exist in the seasons table, so they return nothing until seasons are
 * stored.
 */
package digital.wmt.mobile.android.iowahawkeyes.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEventsCount
import digital.wmt.mobile.android.iowahawkeyes.data.EventSportItemCrossRef
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategories
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import org.threeten.bp.LocalDate

@Dao
interface EventsDao {

    /**
     * dateFrom passes through DBConverter as local midnight, so events on that day are included.
     * Rows with a null date are also excluded by the explicit check.
     */
    @Transaction
    @Query("SELECT * FROM events WHERE date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "ORDER BY date ASC, time ASC")
    /**
     * time breaks ties between events on the same day so their order stays stable.
     */
    fun getEvents(dateFrom: LocalDate): LiveData<List<EventWithCategory>>

    /**
     * DISTINCT yields one entry per day. Unlike getEventDates there is no lower date bound, so
     * past days are returned too.
     */
    @Transaction
    @Query("SELECT DISTINCT date FROM events " +
            "WHERE date IS NOT NULL " +
            "AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds) " +
            "AND sport_id IN (SELECT sportId FROM sports " +
            "WHERE default_season_id IN (SELECT seasonId FROM seasons))) " +
            "ORDER BY date ASC")
    /**
     * Only sports whose default_season_id matches a stored season count. An empty sportIds list
     * becomes IN (), which matches nothing.
     */
    suspend fun getEventDatesForCurrentSeasons(sportIds: List<Long>): List<LocalDate>

    /**
     * The filter is the same as getEvents(dateFrom); only the grouping differs.
     */
    @Transaction
    @Query("SELECT * FROM (" +
            "SELECT * FROM events WHERE date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "ORDER BY date ASC, time ASC" +
            ") GROUP BY date")
    /**
     * Grouping returns one row per date, not every event.
     */
    fun getEventsExcerpt(dateFrom: LocalDate): LiveData<List<EventWithCategory>>

    /**
     * Includes every event up to and including dateTo, newest first, with no row cap;
     * getTopEvents(dateTo) is the capped form.
     */
    @Transaction
    @Query("SELECT * FROM events WHERE date IS NOT NULL " +
            "AND date <= :dateTo " +
            "ORDER BY date DESC")
    fun getAllTopEvents(dateTo: LocalDate): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT * FROM events WHERE date IS NOT NULL " +
            "AND date <= :dateTo " +
            "ORDER BY date DESC " +
            "LIMIT 5")
    /**
     * Capped at five rows, latest first.
     */
    fun getTopEvents(dateTo: LocalDate): LiveData<List<EventWithCategory>>

    /**
     * Unlike the one-argument getTopEvents, this form has no LIMIT and sorts oldest first. Its SQL
     * is identical to getAllTopEvents(dateTo, sportIds) and getTopEventsSync. An empty sportIds
     * list returns nothing.
     */
    @Transaction
    @Query("SELECT * FROM events WHERE date IS NOT NULL " +
            "AND date <= :dateTo " +
            "AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "ORDER BY date ASC, time ASC")
    fun getTopEvents(dateTo: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT * FROM events WHERE date IS NOT NULL " +
            "AND date <= :dateTo " +
            "AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "ORDER BY date ASC, time ASC")
    fun getAllTopEvents(dateTo: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT * FROM events WHERE date IS NOT NULL " +
            "AND date <= :dateTo " +
            "AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "ORDER BY date ASC, time ASC")
    suspend fun getTopEventsSync(dateTo: LocalDate, sportIds: List<Long>): List<EventWithCategory>

    /**
     * Returns one entry per day, from dateFrom on, that has at least one event of the given
     * sports.
     */
    @Transaction
    @Query("SELECT DISTINCT date FROM events " +
            "WHERE date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "ORDER BY date ASC")
    suspend fun getEventDates(dateFrom: LocalDate, sportIds: List<Long>): List<LocalDate>

    @Transaction
    @Query("SELECT * FROM events WHERE date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "ORDER BY date ASC, time ASC")
    fun getEvents(dateFrom: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    /**
     * Sport-filtered form of the one-argument getEventsExcerpt. The filtering happens in the inner
     * query, before the rows are grouped by date.
     */
    @Transaction
    @Query("SELECT * FROM ("+
            "SELECT * FROM events WHERE date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "ORDER BY date ASC, time ASC" +
            ") GROUP BY date")
    fun getEventsExcerpt(dateFrom: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    /**
     * IS compares the stored milliseconds exactly, so only rows whose date equals that day's local
     * midnight in the current zone match.
     */
    @Transaction
    @Query("SELECT * FROM events WHERE id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "AND date IS :date " +
            "ORDER BY time ASC")
    fun getEventsFor(date: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT * FROM events WHERE id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "AND date IS :date " +
            "ORDER BY time ASC")
    suspend fun getEventsForDate(date: LocalDate, sportIds: List<Long>): List<EventWithCategory>

    /**
     * Same match as getEventsFor(date), but without sport filtering and as a one-shot read.
     */
    @Transaction
    @Query("SELECT * FROM events WHERE date IS :date " +
            "ORDER BY time ASC")
    suspend fun getEventsForDate(date: LocalDate): List<EventWithCategory>

    @Query("SELECT * FROM events WHERE id = :id")
    suspend fun getEvent(id: Long): SportEvent?

    @Transaction
    @Query("SELECT * FROM events WHERE id = :id")
    suspend fun getEventWithCategory(id: Long): EventWithCategory?

    @Transaction
    @Query("SELECT * FROM events WHERE id = :id")
    fun getEventAsync(id: Long): LiveData<EventWithCategories?>

    @Transaction
    @Query("SELECT * FROM events WHERE date IS :date " +
            "ORDER BY time ASC")
    fun getEventsFor(date: LocalDate): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT DISTINCT date FROM events " +
            "WHERE date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "ORDER BY date ASC")
    suspend fun getEventDates(dateFrom: LocalDate): List<LocalDate>


    /**
     * REPLACE swaps any row that has the same primary key for the new one, so a re-downloaded
     * event overwrites the stored copy entirely.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvents(data: List<SportEvent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEventSportCrossRefs(data: List<EventSportItemCrossRef>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateEvent(event: SportEvent)

    /**
     * The LEFT JOINs make each event count once per sport link. For example, an event linked to
     * two sports plus one unlinked event on the same day give a count of 3. Only the first three
     * dates from dateFrom are returned, and null dates fail the >= test.
     */
    @Transaction
    @Query("SELECT events.date, COUNT(events.id) AS count FROM events " +
            "LEFT OUTER JOIN event_sport_item " +
            "ON events.id = event_sport_item.event_id " +
            "LEFT OUTER JOIN sports " +
            "ON event_sport_item.sport_id = sports.sportId " +
            "WHERE events.date >= :dateFrom " +
            "GROUP BY events.date " +
            "ORDER BY events.date ASC LIMIT 3")
    fun getEventDatesWithCount(dateFrom: LocalDate): LiveData<List<DateWithEventsCount>>

    /**
     * Filtering on sports.default_season_id drops events with no sport link, because their joined
     * sports columns are NULL. There is no date bound, so the three earliest dates overall are
     * returned, past ones included.
     */
    @Transaction
    @Query("SELECT events.date, COUNT(events.id) AS count FROM events " +
            "LEFT OUTER JOIN event_sport_item " +
            "ON events.id = event_sport_item.event_id " +
            "LEFT OUTER JOIN sports " +
            "ON event_sport_item.sport_id = sports.sportId " +
            "WHERE sports.default_season_id IN (SELECT seasonId FROM seasons) " +
            "GROUP BY events.date " +
            "ORDER BY events.date ASC LIMIT 3")
    fun getEventDatesWithCountForCurrentSeasons(): LiveData<List<DateWithEventsCount>>

    /**
     * Returns a single number, so the ORDER BY has no effect on it. The LiveData re-emits whenever
     * the events table changes.
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM events WHERE date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "ORDER BY date ASC, time ASC")
    fun getEventsCount(dateFrom: LocalDate): LiveData<Long>

    @Transaction
    @Query("SELECT COUNT(*) FROM events WHERE date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "AND id IN (SELECT event_id FROM event_sport_item WHERE sport_id IN (:sportIds)) " +
            "ORDER BY date ASC, time ASC")
    fun getEventsCount(dateFrom: LocalDate, sportIds: List<Long>): LiveData<Long>

    /**
     * Single-sport form of getEvents(dateFrom, sportIds).
     */
    @Transaction
    @Query("SELECT * FROM events WHERE id IN (SELECT event_id FROM event_sport_item WHERE sport_id = :sportId) " +
            "AND date >= :dateFrom " +
            "AND date IS NOT NULL " +
            "ORDER BY date ASC, time ASC")
    fun getEventsForSport(sportId: Long, dateFrom: LocalDate): LiveData<List<EventWithCategory>>

    /**
     * The inner SELECT yields this sportId only when its default_season_id is among the stored
     * seasons. Otherwise it yields NULL, sport_id = NULL matches nothing, and the list is empty.
     * No date filter or ordering is applied.
     */
    @Transaction
    @Query("SELECT * FROM events WHERE id IN (SELECT event_id FROM event_sport_item WHERE sport_id = (SELECT sportId FROM sports " +
            "WHERE default_season_id IN (SELECT seasonId FROM seasons) " +
            "AND sportId = :sportId))")
    fun getEventsForSportForCurrentSeason(sportId: Long): LiveData<List<EventWithCategory>>

}
