/*
 * Config ad settings: ad page URL, analytics code and two block counts.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class AppConfigAdvertisement {
    var advertisement_url: String? = null
    var google_analytics_code: String? = null
    var event_blocks_count: Int? = null
    var news_blocks_count: Int? = null
}
