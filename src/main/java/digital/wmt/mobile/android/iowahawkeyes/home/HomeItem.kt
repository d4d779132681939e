package digital.wmt.mobile.android.iowahawkeyes.home

import digital.wmt.mobile.android.iowahawkeyes.data.AdStub
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.HeaderStub
import digital.wmt.mobile.android.iowahawkeyes.data.SportItemWithSingleNews

/**
 *  Handles the different objects needed to populate in the home's
 *  RecyclerView adapter.
 */
interface HomeItem {
    /**
     * Every implementation must supply all four values, even those its row type does not use.
     */
    fun getEvent(): EventWithCategory?
    fun getTopEventsHeader(): HeaderStub?
    fun getAd() : AdStub?
    fun getSportItem() : SportItemWithSingleNews?
}
