/*
 * Orders paged event sports by their event's time in ascending order, with compareValues sorting
 * null times first.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import kotlin.comparisons.compareValues

class ScheduleEventTimeComparator : Comparator<PagedEventSport> {
    override fun compare(e1: PagedEventSport, e2: PagedEventSport): Int = compareValues(e1.event.time, e2.event.time)
}
