package digital.wmt.mobile.android.iowahawkeyes.rest

/**
 * A page of social posts plus meta.
 */
class FeedGson {
    var data: List<FeedItemGson>? = null
    var meta: Meta? = null
}
