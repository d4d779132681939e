/*
 * A titled count of wins and losses; the losses key is loses.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class SportRecordGson {
    var title: String? = null
    var wins: Int? = null
    var loses: Int? = null
}
