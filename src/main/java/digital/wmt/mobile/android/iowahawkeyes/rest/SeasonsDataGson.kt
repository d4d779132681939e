/*
 * Gson wrapper returned by getSeasons: a SportSeason list under data.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import digital.wmt.mobile.android.iowahawkeyes.data.SportSeason

class SeasonsDataGson {
    var data: List<SportSeason>? = null
}
