/*
 * Orders paged event sports by eventDateTime in ascending order; compareValues places a null value
 * before any non-null one.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import kotlin.comparisons.compareValues

class PagedEventDateTimeComparator : Comparator<PagedEventSport> {
    override fun compare(e1: PagedEventSport, e2: PagedEventSport): Int = compareValues(e1.eventDateTime, e2.eventDateTime)
}
