package digital.wmt.mobile.android.iowahawkeyes.webview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.repo.NewsRepository
import digital.wmt.mobile.android.iowahawkeyes.rest.RestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewViewModel(application: Application) : AndroidViewModel(application) {

    private val repoNews = NewsRepository(application.applicationContext)
    private val restClient = RestClient(application.applicationContext)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    val video = MutableLiveData<News>()

    /**
     * The stored article, followed as it is written again.
     */
    fun getNews(newsId: Long): LiveData<News> {
        return repoNews.getNewsById(newsId)
    }

    /**
     * Fetches one article with the given part included (e.g. "video") and posts it to video.
     */
    fun loadNewsFromServer(newsId: Long, type: String) {
        ioScope.launch {
            video.postValue(restClient.getNewsById(newsId, type)?.news)
        }
    }

}
