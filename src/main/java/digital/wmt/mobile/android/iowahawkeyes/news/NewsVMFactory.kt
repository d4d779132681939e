package digital.wmt.mobile.android.iowahawkeyes.news

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NewsVMFactory(
    private val application: Application,
    private val sportId: Long
    ) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets a NewsViewModel for this sport.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewsViewModel(application, sportId) as T
    }

}
