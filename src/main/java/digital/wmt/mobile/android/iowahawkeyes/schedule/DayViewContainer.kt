/*
 * Holds the views of one calendar day cell, looked up by id once when the container is built so
 * that binding each day can reuse them; the non-null assertions throw if the layout lacks any of
 * the four ids.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.kizitonwose.calendarview.ui.ViewContainer
import digital.wmt.mobile.android.iowahawkeyes.R

class DayViewContainer(view: View) : ViewContainer(view) {
    val tvWeekday : AppCompatTextView = view.findViewById(R.id.tv_weekday)!!
    val tvDate : AppCompatTextView = view.findViewById(R.id.tv_date)!!
    val tvMonth : AppCompatTextView = view.findViewById(R.id.tv_month)!!
    val ivDot : AppCompatImageView = view.findViewById(R.id.iv_dot)!!
}
