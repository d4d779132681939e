// Stand-in for kizitonwose CalendarView's ViewContainer (not served here): holds a day cell's view.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
