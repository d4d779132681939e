package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * One social post; type is "twitter" or "instagram", published_at is UTC "yyyy-MM-dd HH:mm:ss".
 */
class FeedItemGson {
    var type: String? = null
    var link: String? = null
    var title: String? = null
    var title_formatted: String? = null
    var image_link: String? = null
    var published_at: String? = null
    var published_by: FeedPublisherGson? = null
    var options: FeedOptionsGson? = null
}

class FeedPublisherGson {
    var account: String? = null
    var link: String? = null
}

/**
 * type is "IMAGE", "VIDEO" or "CAROUSEL_ALBUM"; children are the album's images.
 */
class FeedOptionsGson {
    var type: String? = null
    var children: List<FeedChildGson>? = null
}

class FeedChildGson {
    var image_link: String? = null
}
