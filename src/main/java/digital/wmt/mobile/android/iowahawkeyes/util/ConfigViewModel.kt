/*
 * Exposes the repository's imagesConfig LiveData unchanged to observers, with the repository
 * created once per view model from the application context.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import digital.wmt.mobile.android.iowahawkeyes.data.ImagesConfig
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository

class ConfigViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = ConfigRepository(application.applicationContext)
    val imagesConfig: LiveData<ImagesConfig> = repo.imagesConfig
}
