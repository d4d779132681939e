/*
 * A game's current period and the type of that period, as sent.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class GamePeriodGson {
    var current: String? = null
    var type: String? = null
}
