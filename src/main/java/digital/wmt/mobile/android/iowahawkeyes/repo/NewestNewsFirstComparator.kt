/*
 * Sorts single-news sport items newest first by passing the second item's date before the first's
 * to compareValues.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import digital.wmt.mobile.android.iowahawkeyes.data.SportItemWithSingleNews

class NewestNewsFirstComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Null news or dates sort last.
        return compareValues(
            (o2 as SportItemWithSingleNews).news?.date,
            (o1 as SportItemWithSingleNews).news?.date
        )
    }
}
