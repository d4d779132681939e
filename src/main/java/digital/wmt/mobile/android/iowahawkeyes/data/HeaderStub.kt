package digital.wmt.mobile.android.iowahawkeyes.data

import digital.wmt.mobile.android.iowahawkeyes.home.HomeItem

// Placeholder HomeItem marking the top-events header in a list of HomeItems.
// Only getTopEventsHeader returns a value (this); every other getter returns null.
class HeaderStub: HomeItem {
    /**
     * Holds no state, so any two instances render the same header.
     */
    override fun getTopEventsHeader(): HeaderStub = this
    override fun getAd(): AdStub? = null
    override fun getSportItem(): SportItemWithSingleNews? = null
    override fun getEvent(): EventWithCategory? = null
}
