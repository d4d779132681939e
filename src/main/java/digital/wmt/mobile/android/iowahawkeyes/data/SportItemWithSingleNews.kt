/*
 * Pairs a sport with at most one news item and a count, so it can stand as a sport row in the home
 * list.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import digital.wmt.mobile.android.iowahawkeyes.home.HomeItem

data class SportItemWithSingleNews(
    val item: SportItem,
    val news: News?,
    val count: Int) : HomeItem {
    override fun getEvent(): EventWithCategory? = null
    /**
     * Only this accessor returns a value; the other three return null.
     */
    override fun getSportItem(): SportItemWithSingleNews? = this
    override fun getAd(): AdStub? = null
    override fun getTopEventsHeader(): HeaderStub? = null
}
