/*
 * Gson model of a roster response: a PersonGson list plus Meta.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class RosterGson {
    var data: List<PersonGson>? = null
    var meta: Meta? = null
}
