/*
 * Gson model of per-season profile values keyed by season_id; every other value is a nullable
 * string, so numeric-looking ones such as weight or rbi are not parsed.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class SeasonProfileGson {
    var season_id: Long? = null
    var jersey_number: String? = null
    var position: String? = null
    var height: String? = null
    var hometown: String? = null
    var weight: String? = null
    var high_school: String? = null
    var year: String? = null
    var experience: String? = null
    var batting: String? = null
    var hr: String? = null
    var rbi: String? = null
    var runs: String? = null
    var bt: String? = null
}
