/*
 * Three kinds of roster entry, each with a fixed sort number from 0 to 2.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

enum class RosterPersonType(val sort: Int) {
    ROSTER_TYPE(0),
    COACH_TYPE(1),
    STAFF_TYPE(2)
}
