/*
 * Room row of a SportEvent with its sport name and pagination columns, where pageTo reads
 * pagination_page and pageFrom reads pagination_totalPages; hasHeader and hasFooter are mutable
 * flags not filled from any column.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

data class PagedEventSport(
    @Embedded val event: SportEvent,
    @ColumnInfo(name = "sportName") val sportName: String,
    @ColumnInfo(name = "pagination_page") val pageTo: Int? = null,
    @ColumnInfo(name = "pagination_totalPages") val pageFrom: Int? = null,
    var hasHeader: Boolean = false,
    var hasFooter: Boolean = false
) {
    val eventDateTime: LocalDateTime? get() {
        val date = event.date
        // A missing time counts as midnight, so an event with only a date still yields a value.
        val time = event.time?: LocalTime.of(0,0)
        return if(date != null){
            return LocalDateTime.of(date, time)
        } else {
            null
        }

    }
}
