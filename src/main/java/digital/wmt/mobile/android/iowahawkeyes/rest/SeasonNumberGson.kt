/*
 * Gson model pairing a season id with a number; both nullable.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class SeasonNumberGson{
    var season_id: Long? = null
    var number: Int? = null
}
