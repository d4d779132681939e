/*
 * Gson model of one news post; field names match the JSON keys because Gson binds by name.
 * RestClient copies it into News, keeping only sport category ids, and only getNewsById takes its
 * video.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import digital.wmt.mobile.android.iowahawkeyes.data.NewsCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportItem

class NewsGson {
    val id: Long? = null
    val date: String? = null
    var date_gmt: String? = null
    var date_formatted: String? = null
    var permalink: String? = null
    var title: String? = null
    var excerpt: String? = null
    var post_format: String? = null
    var categories: Array<NewsCategory>? = null
    var sport_categories: Array<SportItem>? = null
    val image: ImageGson? = null
    val video: NewsVideoDataGson? = null
}
