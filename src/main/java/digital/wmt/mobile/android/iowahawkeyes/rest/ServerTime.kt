/*
 * Gson model of a server time reply; all three values stay strings.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class ServerTime {
    var time: String? = null
    var timezone: String? = null
    var gtm_offset: String? = null
}
