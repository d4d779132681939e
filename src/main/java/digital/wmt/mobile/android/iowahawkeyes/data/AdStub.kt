/*
 * Stands for an ad slot among home items: it returns null from the header, event and sport
 * accessors and itself from getAd.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import digital.wmt.mobile.android.iowahawkeyes.home.HomeItem

class AdStub: HomeItem {
    override fun getTopEventsHeader(): HeaderStub? {
        return null
    }

    override fun getEvent(): EventWithCategory? {
        return null
    }

    override fun getSportItem(): SportItemWithSingleNews? {
        return null;
    }

    override fun getAd(): AdStub {
        return this;
    }
}
