/*
 * Turns the repository's image configuration into a LiveData of loading, error or success
 * responses, chosen by the status of the latest refresh. Two mediators, each observed forever by
 * an empty observer, stay active so that both a new config from the repository and a change of
 * request status run setState. updateConfig starts a refresh on the IO dispatcher and hands it the
 * status LiveData. The last config is kept in currentConfig so a status change can re-emit it with
 * the new state. onCleared detaches both observers.
 */
package digital.wmt.mobile.android.iowahawkeyes.splash

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import digital.wmt.mobile.android.iowahawkeyes.data.AppConfig
import digital.wmt.mobile.android.iowahawkeyes.data.ImagesConfig
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository
import digital.wmt.mobile.android.iowahawkeyes.util.NetworkState
import digital.wmt.mobile.android.iowahawkeyes.util.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written only through postValue in setState, so updates may come from any thread.
     */
    val imagesConfig = MutableLiveData<Response<ImagesConfig>>()
    private val repo: ConfigRepository = ConfigRepository(application.applicationContext)
    /**
     * Last config seen, re-sent whenever only the request status changes; null until the
     * repository first emits.
     */
    private var currentConfig: ImagesConfig? = null

    // MutableLiveData that stores the status of the most recent request
    private val networkState = MutableLiveData<NetworkState>()

    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Never given a value itself; it exists so its source callback runs while configObserver keeps
     * it active.
     */
    private val configMediator = MediatorLiveData<ImagesConfig>()
    private val configObserver = Observer<ImagesConfig> { }

    private val networkStateMediator = MediatorLiveData<ImagesConfig>()
    private val networkStateObserver = Observer<ImagesConfig> { }

    val config: LiveData<AppConfig>

    init {
        configMediator.addSource(repo.imagesConfig) { setState(it) }
        configMediator.observeForever(configObserver)

        // A status change alone re-wraps the cached config, so a screen can leave loading with the
        // data it already has.
        networkStateMediator.addSource(networkState) { setState(currentConfig) }
        networkStateMediator.observeForever(networkStateObserver)

        config = repo.appConfig
    }

    /**
     * Each call launches its own coroutine in ioScope, so repeated calls may run refreshes side by
     * side.
     */
    fun updateConfig() {

        ioScope.launch {
            repo.refreshAppConfig(networkState)
        }

    }


    /**
     * Loading takes priority over error: if both flags are true, the result is loading. A null
     * status, as before any refresh, yields success.
     */
    private fun setState(data: ImagesConfig?) {
        currentConfig = data

        if (networkState.value?.isLoading == true) {
            imagesConfig.postValue(Response.loading(currentConfig))
        } else if (networkState.value?.isError == true) {
            imagesConfig.postValue(Response.error(currentConfig))
        } else {
            imagesConfig.postValue(Response.success(currentConfig))
        }
    }


    /**
     * Observers added with observeForever stay attached until removed, so both are detached here.
     */
    override fun onCleared() {
        configMediator.removeObserver(configObserver)
        networkStateMediator.removeObserver(networkStateObserver)
        super.onCleared()
    }
}
