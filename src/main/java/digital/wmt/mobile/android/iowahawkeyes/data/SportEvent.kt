package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import digital.wmt.mobile.android.iowahawkeyes.rest.Broadcast
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * One event of the schedule. notification_on is the user's own setting and is carried over when
 * the server's copy replaces the row; broadcast_string holds the broadcasts as JSON text.
 */
@Entity(tableName = "events")
data class SportEvent(
    @PrimaryKey val id: Long,
    val name: String?,
    val date: LocalDate?,
    val time: LocalTime?,
    val location: String?,
    val status: String?,
    val status_short: String?,
    val result: String?,
    val result_text: String?,
    val home_result: String?,
    val opponent_result: String?,
    val game_state: String?,
    val is_upcoming_event: Boolean?,
    val is_tba: Boolean?,
    val is_conference_event: Boolean?,
    val is_exhibition_event: Boolean?,
    val result_url: String?,
    val note_url: String?,
    val tickets_url: String?,
    val opponent_team_name: String?,
    val opponent_school_name: String?,
    val opponent_team_logo: String?,
    val season: String?,
    val has_stats: Boolean?,
    val stats_url: String?,
    var notification_on: Boolean,
    val broadcast_string: String?,
    val is_all_day: Boolean?
) {
    /**
     * The broadcasts read from broadcast_string; empty when it is null, "null" or not a JSON array.
     */
    @get:Ignore
    val broadcastList: List<Broadcast>
        get() = try {
            Gson().fromJson(broadcast_string, Array<Broadcast>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

    /**
     * Compares every column, notification_on included.
     */
    fun isEqual(other: SportEvent): Boolean = this == other
}
