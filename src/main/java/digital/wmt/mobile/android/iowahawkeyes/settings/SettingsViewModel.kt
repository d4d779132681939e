/*
 * Exposes the app configuration from the config repository to the settings screen. On creation it
 * starts a refresh of that configuration on an IO coroutine, which reports into a private network
 * state that nothing in this class reads.
 */
package digital.wmt.mobile.android.iowahawkeyes.settings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import digital.wmt.mobile.android.iowahawkeyes.data.AppConfig
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)
    val appConfig: LiveData<AppConfig> = repoConfig.appConfig
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val networkState = MutableLiveData<NetworkState>()

    init {
        ioScope.launch {
            repoConfig.refreshAppConfig(networkState)
        }
    }

    fun updateNotificationChannels() {
        // This runs on the caller's thread and is not dispatched to ioScope.
        repoConfig.updateGlobalNotificationsSettingsAsync()
    }

}
