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
        val leftNumber = if (o1?.number == null) Int.MAX_VALUE else o1.number!!
        val rightNumber = if (o2?.number == null) Int.MAX_VALUE else o2.number!!
        val byNumber = leftNumber.compareTo(rightNumber)
        return if (byNumber == 0) {
            // Equal numbers, including two people without one, fall back to name order; a null
            // person or name counts as an empty string, so it sorts first.
            val leftName = o1?.fullName ?: ""
            val rightName = o2?.fullName ?: ""
            leftName.compareTo(rightName)
        } else {
            byNumber
        }
    }
}
