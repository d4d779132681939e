/*
 * Exposes the repository's app menu with a fixed Light Show entry added in front. Each time the
 * repository emits, a new list is built and posted. For example, three repository items become
 * four, with Light Show at index 0.
 */
package digital.wmt.mobile.android.iowahawkeyes.menu

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository

class MenuViewModel(application: Application) : AndroidViewModel(application) {
    private val repoConfig = ConfigRepository(application.applicationContext)

    val appMenu = MediatorLiveData<List<AppMenuItem>>()

    init {
        appMenu.addSource(repoConfig.appMenu) {
            val appMenuData = ArrayList<AppMenuItem>()
            appMenuData.add(AppMenuItem(
                "https://lightshow.example/show",
                "Light Show",
                null,
                -1,
                false))
            appMenuData.addAll(it)
            // postValue delivers the list on the main thread later, not immediately.
            appMenu.postValue(appMenuData)
        }
    }
}
