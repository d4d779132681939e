/*
 * A roster list header. Two headers match when their title and type agree, and anything else falls
 * back to the base type-only check.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

class RosterHeaderItem(
        val title: String,
        type: RosterPersonType) : RosterItem(type) {

    override fun isEqual(other: RosterItem?): Boolean {
        return if (other is RosterHeaderItem) {
            title == other.title &&
                    type == other.type
        } else {
            super.isEqual(other)
        }
    }
}
