/*
 * A roster entry that wraps one RosterPerson. Two person items match when the people's own isEqual
 * holds and their types agree, and any other item falls back to the base type-only check.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import digital.wmt.mobile.android.iowahawkeyes.data.RosterPerson

class RosterPersonItem(
        val person: RosterPerson,
        type: RosterPersonType) : RosterItem(type) {

    override fun isEqual(other: RosterItem?): Boolean {
        return if (other is RosterPersonItem) {
            person.isEqual(other.person) &&
                    type == other.type
        } else {
            super.isEqual(other)
        }
    }
}
