package digital.wmt.mobile.android.iowahawkeyes.data

import digital.wmt.mobile.android.iowahawkeyes.home.HomeItem

data class SportItemWithSingleNews(
    val item: SportItem,
    val news: News?,
    val count: Int) : HomeItem {
    /**
     * Only sportItem is non-null, returning this same object; the other HomeItem slots stay null.
     */
    override val event: EventWithCategory?
        get() = null
    override val sportItem: SportItemWithSingleNews?
        get() = this
    override val ad: AdStub?
        get() = null
    override val topEventsHeader: HeaderStub?
        get() = null
}
