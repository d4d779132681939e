/*
 * Fills each calendar day cell with the short weekday name, the day-of-month number and the short
 * month name, with both names in upper case.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder
import java.util.Locale
import org.threeten.bp.format.TextStyle

class ScheduleDayBinder : DayBinder<DayViewContainer> {
    override fun create(view: View) = DayViewContainer(view)
    override fun bind(container: DayViewContainer, day: CalendarDay) {
        // Locale.US is fixed, so names stay English whatever the device locale; a Tuesday shows as
        // "TUE".
        container.tvWeekday?.text = day.date.dayOfWeek.getDisplayName(
            TextStyle.SHORT, Locale.US).uppercase(Locale.US)
        container.tvDate?.text = day.date.dayOfMonth.toString()
        container.tvMonth?.text = day.date.month.getDisplayName(
            TextStyle.SHORT, Locale.US).uppercase(Locale.US)
        // The dot is made visible on every day this binder fills; the safe call skips cells
        // without that view.
        container.ivDot?.apply { visibility = View.VISIBLE }
    }

}
