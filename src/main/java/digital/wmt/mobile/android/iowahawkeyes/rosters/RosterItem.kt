/*
 * The base roster list entry. It matches another entry when that entry is non-null and has the
 * same type.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

open class RosterItem(val type: RosterPersonType) {
    open fun isEqual(other: RosterItem?): Boolean {
        return (
                other != null &&
                type == other.type
                )
    }
}
