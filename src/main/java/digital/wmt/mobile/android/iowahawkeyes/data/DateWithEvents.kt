package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate

/**
 * Represents a date with events for the date
 */
data class DateWithEvents(
    @PrimaryKey
    val date: LocalDate,
    val events: List<EventWithCategory>?,
    val hasOtherEvents: Boolean = true
)
