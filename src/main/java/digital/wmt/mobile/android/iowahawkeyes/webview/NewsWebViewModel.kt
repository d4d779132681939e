/*
 * Loads one News item on the IO dispatcher and publishes it through the news LiveData, which
 * observers watch after calling loadNewsFromNetwork.
 */
package digital.wmt.mobile.android.iowahawkeyes.webview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.iowahawkeyes.data.News
import digital.wmt.mobile.android.iowahawkeyes.repo.NewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsWebViewModel(application: Application) : AndroidViewModel(application) {

    private val repoNews = NewsRepository(application.applicationContext)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    val news = MutableLiveData<News>()

    fun loadNewsFromNetwork(id: Long) {
        // Negative ids, such as -1, skip the load and leave news unchanged.
        if (id > -1) {
            ioScope.launch {
                // postValue is needed because this coroutine runs off the main thread.
                news.postValue(repoNews.loadNewsFromNetwork(id))
            }
        }
    }

}
