// Stand-in for kizitonwose CalendarView's CalendarDay (not served here): one day shown in a calendar.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate

data class CalendarDay(val date: LocalDate) {
    /** The day of the month. */
    val day: Int
        get() = date.dayOfMonth
}
