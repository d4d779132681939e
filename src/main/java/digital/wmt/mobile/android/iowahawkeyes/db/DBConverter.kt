/*
 * Room type converters that store LocalTime as HH:mm:ss text, and LocalDate and LocalDateTime as
 * epoch milliseconds. Each LocalDate and LocalDateTime pair round-trips through the device's
 * default zone, and null maps to null in both directions.
 */
package digital.wmt.mobile.android.iowahawkeyes.db

import androidx.room.TypeConverter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Dates and date-times are stored as epoch milliseconds in the device's current zone, so SQL
 * comparisons on date are numeric. Values are written and read with whatever zone is set at
 * that moment.
 */
class DBConverter {
    /**
     * Parsing throws DateTimeParseException for text that is not exactly in HH:mm:ss form, such as
     * 9:05:00 with a one-digit hour.
     */
    @TypeConverter
    fun localTimeFromTimestamp(timestamp: String?): LocalTime? {
        if (timestamp == null) return null
        val formatter = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US)
        return LocalTime.parse(timestamp, formatter)
    }

    @TypeConverter
    fun timestampFromLocalTime(time: LocalTime?): String? {
        if (time == null) return null
        return time.format(DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US))
    }

    /**
     * Any instant within a local day maps to that day: 14:30 local and midnight local give the
     * same date.
     */
    @TypeConverter
    fun localDateFromTimestamp(timestamp: Long?): LocalDate? {
        if (timestamp == null) return null
        val id = ZoneId.systemDefault()
        val time = ZonedDateTime.of(
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(timestamp),
                id
            ), id
        )
        return LocalDate.of(time.year, time.monthValue, time.dayOfMonth)
    }

    /**
     * Always writes local midnight, so in a zone at UTC-6 a date becomes 06:00 UTC of that same
     * day. Equality queries therefore match only values written this way.
     */
    @TypeConverter
    fun timestampFromLocalDate(date: LocalDate?): Long? {
        if (date == null) return null
        val id = ZoneId.systemDefault()
        return ZonedDateTime.of(date, LocalTime.of(0, 0, 0, 0), id)
            .toInstant()
            .toEpochMilli()
    }

    @TypeConverter
    fun timestampToLocalDateTime(timestamp: Long?): LocalDateTime? {
        if (timestamp == null) return null
        val id = ZoneId.systemDefault()
        val time = ZonedDateTime.of(
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(timestamp),
                id
            ), id
        )
        // The value is rebuilt from its fields down to whole seconds, so any milliseconds in the
        // stored value are dropped on read.
        return LocalDateTime.of(time.year, time.monthValue, time.dayOfMonth, time.hour, time.minute, time.second)
    }

    @TypeConverter
    fun localDateTimeToTimestamp(date: LocalDateTime?): Long? {
        if (date == null) return null
        return ZonedDateTime
            .of(date, ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }
}
