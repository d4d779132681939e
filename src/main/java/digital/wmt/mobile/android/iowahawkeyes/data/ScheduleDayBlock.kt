/*
 * Groups one calendar date with the paged sport events on it.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import org.threeten.bp.LocalDate

data class ScheduleDayBlock(
    val date: LocalDate,
    val events: ArrayList<PagedEventSport>
)
