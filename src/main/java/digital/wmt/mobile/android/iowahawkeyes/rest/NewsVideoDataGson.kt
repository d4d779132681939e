/*
 * Wraps a NewsVideo under data; getNewsById unwraps it.
 */
package digital.wmt.mobile.android.iowahawkeyes.rest

import digital.wmt.mobile.android.iowahawkeyes.data.NewsVideo

class NewsVideoDataGson {
    var data: NewsVideo? = null
}
