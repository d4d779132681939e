/*
 * Loads the social feed one page at a time on an IO coroutine scope through FeedsRepository and
 * appends each page's items to one growing list. Every change of networkState, which the
 * repository also receives, re-runs setState. setState republishes the whole list in feed, tagged
 * as loading, loading more or success. loadNextPage steps through pages using lastLoadedPage and
 * totalPages, and loadPage refuses pages already claimed or past the known total.
 */
package digital.wmt.mobile.android.iowahawkeyes.social

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import digital.wmt.mobile.android.iowahawkeyes.repo.FeedsRepository
import digital.wmt.mobile.android.iowahawkeyes.rest.FeedItemGson
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Response
import digital.wmt.mobile.android.iowahawkeyes.util.Status

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocialViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = FeedsRepository(application.applicationContext)
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val networkState = MutableLiveData<NetworkState>()
    val feed = MediatorLiveData<Response<List<FeedItemGson>>>()
    private var feedData = arrayListOf<FeedItemGson>()

    init {
        feed.addSource(networkState) { setState() }
    }

    /**
     * Assumed to be 1 until a response reports the real total, so only page 1 can load before
     * then.
     */
    private var totalPages: Int = 1
    /**
     * 0 means nothing loaded yet, so the first loadNextPage requests page 1.
     */
    private var lastLoadedPage: Int = 0
    fun loadNextPage() {
        // With the defaults this requests page 1. With a total of 3 and page 3 already loaded, it
        // asks for page 4, and loadPage refuses it.
        if(totalPages >= lastLoadedPage) {
            loadPage(lastLoadedPage + 1)
        }
    }

    fun loadPage(page: Int) {
        Log.d("SocialViewModel", "Request for load page $page")
        ioScope.launch {
            // Skip pages already loaded or beyond the known total. The check and the claim of the
            // page are one step, so two calls at once can't both fetch it.
            synchronized(this@SocialViewModel) {
                if(lastLoadedPage + 1 > page || totalPages < page) {
                    return@launch
                }
                lastLoadedPage = page
            }

            Log.d("SocialViewModel", "Loading page $page ...")
            // The first page reports LOADING and later pages report LOADING_MORE, so observers can
            // tell a fresh load from an append.
            if(page == 1) {
                networkState.postValue(NetworkState.LOADING)
            } else {
                networkState.postValue(NetworkState.LOADING_MORE)
            }
            val repoResult = repo.getSocialFeeds(networkState, page)
            // A null result leaves totalPages as it was but still posts SUCCESS, and the page
            // stays counted as loaded. A response with no pagination sets the total to 1.
            if(repoResult != null) {
                totalPages = repoResult.meta?.pagination?.total_pages?.toInt() ?: 1
                Log.d("SocialViewModel", "Total pages info => $totalPages")
                repoResult.data?.let { dataList ->
                    feedData.addAll(dataList)
                }
            }
            networkState.postValue(NetworkState.SUCCESS)
        }
    }

    /**
     * isLoading is checked first and the LOADING_MORE status next. Every other state, including
     * null, publishes success with the items gathered so far.
     */
    private fun setState() {
        if(networkState.value != null && networkState.value!!.isLoading) {
            feed.postValue(Response.loading(feedData))
        } else if(networkState.value?.status == Status.LOADING_MORE) {
            feed.postValue(Response.loadingMore(feedData))
        } else {
            feed.postValue(Response.success(feedData))
        }
    }

}
