/*
 * Gson model of a paged news list: posts plus meta.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class NewsDataGson {
    var data: List<NewsGson>? = null
    var meta: Meta? = null
}
