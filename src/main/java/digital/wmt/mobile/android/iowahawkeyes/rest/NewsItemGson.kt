/*
 * Gson wrapper for a single news post under data.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

class NewsItemGson {
    val data: NewsGson? = null
}
