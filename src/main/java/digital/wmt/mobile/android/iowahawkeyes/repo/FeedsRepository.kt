/*
 * Loads one page of social feed posts from the REST client for the sports the user has selected,
 * limited to Twitter and Instagram. If the request throws, the error is logged and reported
 * through the caller's network state LiveData, and the method returns null.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.db.DBHelper
import digital.wmt.mobile.android.iowahawkeyes.db.SportsDao
import digital.wmt.mobile.android.iowahawkeyes.rest.FeedGson
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState

class FeedsRepository(context: Context) {

    private val restClient: RestClient = RestClient()
    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

    suspend fun getSocialFeeds(networkState: MutableLiveData<NetworkState>, page: Int): FeedGson? {
        val selectedSports = sportsDao.getSelectedSportsSync()
        try {
            val list = selectedSports.map { it.id }
            val networks = listOf("twitter","instagram")
            // The page is widened to Long for the client, and when no sports are selected the id
            // list is empty.
            return restClient.getFeeds(list, networks, page.toLong())
        } catch (e:Exception) {
            e.printStackTrace()
            networkState.postValue(NetworkState.error(e.message))
        }
        return null
    }

}
