package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate

/**
 * Represents number of events for the date
 */
@Entity(tableName = "dates_with_events_count")
data class DateWithEventsCount (
    @PrimaryKey val date: LocalDate,
    val count: Int
)
