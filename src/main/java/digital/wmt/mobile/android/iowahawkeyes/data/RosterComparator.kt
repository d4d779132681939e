package digital.wmt.mobile.android.iowahawkeyes.data

import java.util.Comparator

/** Comparator used for working with rosters. */
class RosterComparator : Comparator<RosterPerson> {
    /** Compares two roster person objects based first on number (if available), then name. */
    override fun compare(
        o1: RosterPerson?,
        o2: RosterPerson?
    ): Int {
        /*
         * If a field is null, use MAX_VALUE, so items with nulls will go to the end
         */
        val left1 = if (o1?.number == null) Int.MAX_VALUE else o1.number!!
        val right1 = if (o2?.number == null) Int.MAX_VALUE else o2.number!!
        val result1 = left1.compareTo(right1)
        return if (result1 == 0) {
            // Equal numbers, including two people without one, fall back to name order; a null
            // person or name counts as an empty string, so it sorts first.
            val left2 = o1?.fullName ?: ""
            val right2 = o2?.fullName ?: ""
            left2.compareTo(right2)
        } else {
            result1
        }
    }
}
