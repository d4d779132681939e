/*
 * Gson fills each nullable field from the key of the same name and leaves a field null when its
 * key is absent. The nested images, advertisement, server time and location topic objects are read
 * by their own classes.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem

/**
 * The app config as the server sends it; field names are the JSON keys.
 */
class AppConfigGson {
    var privacy_policy_url: String? = null
    var app_feedback_url: String? = null
    var terms_of_use_url: String? = null
    var base_url: String? = null
    var default_topic: String? = null
    /**
     * Category and season ids arrive as numbers and are read as Long.
     */
    var articles_category: Long? = null
    var mobile_only_articles_category: Long? = null
    var default_season_id: Long? = null
    var images: AppConfigImages? = null
    var app_menu: Array<AppMenuItem>? = null
    var advertisement: AppConfigAdvertisement? = null
    var sports: Array<SportItem>? = null
    var server_time: ServerTime? = null
    var locations_topics: List<LocationTopicGson>? = null
}
