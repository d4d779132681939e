/*
 * Exposes one sport's paged news list through the news MediatorLiveData and rebuilds it whenever
 * the app config changes. The config handler in init resets the category filter and calls
 * setupNewsObserver, which swaps the repository LiveData feeding news. The boundary callback asks
 * the repository on the IO scope to load further server pages as the list reaches its end.
 */
package digital.wmt.mobile.android.iowahawkeyes.news

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.PagedList

import digital.wmt.mobile.android.iowahawkeyes.data.NewsWithPages
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.repo.NewsRepository
import digital.wmt.mobile.android.iowahawkeyes.util.PagedBoundaryCallback
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class NewsViewModel(application: Application, val sportId: Long) : AndroidViewModel(application) {
    /**
     * Assigned only inside the callback and never reset, so after a rebuild any page at or below
     * it is not fetched again; with 3 already queried, a request for page 2 is skipped and page 4
     * loads.
     */
    private var lastQueriedPage = 0L
    private var newsSrc: LiveData<PagedList<NewsWithPages>>? = null
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoNews = NewsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)
    private var categoryIds = ArrayList<Long>()
    val adsConfig = repoConfig.adsConfig
    val news = MediatorLiveData<PagedList<NewsWithPages>>()
    private val callback = object : PagedBoundaryCallback<NewsWithPages>(ioScope) {
        // Only loads pages beyond the highest one already requested.
        override suspend fun fetchNewsFromServer(page: Long) {
            if (page > lastQueriedPage) {
                lastQueriedPage = page
                repoNews.loadNews(page, sportId)
            }
        }

        override fun getPage(item: NewsWithPages) = item.page
        override fun getPagesTotal(item: NewsWithPages) = item.totalPages
        override suspend fun getLastKnownPage() =
            repoNews.getLastKnownPage(Utils.getQueryTypeForNewsBySport(sportId))
    }

    init {
        news.addSource(repoConfig.appConfig) { appConfig ->
            categoryIds.clear()

            // Ids below zero are skipped, so if both are absent or negative the filter stays
            // empty.
            appConfig?.articles_category?.also { id ->
                if (id > -1) categoryIds.add(id)
            }

            appConfig?.mobile_only_articles_category?.also { id ->
                if (id > -1) categoryIds.add(id)
            }
            setupNewsObserver()
        }

        // Runs before any config arrives, so the first list is built with no category ids.
        setupNewsObserver()
    }

    private fun setupNewsObserver() {
        // Detaching the old source stops a query with stale categories from posting over the new
        // one.
        newsSrc?.also { src ->
            news.removeSource(src)
        }
        // If the repository returns null, newsSrc becomes null and news keeps its last posted
        // list.
        newsSrc = repoNews.getNewsLiveData(callback, sportId, categoryIds)?.also { src ->
            news.addSource(src) { news.postValue(it) }
        }
    }
}
