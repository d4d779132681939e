/*
 * Holds a fixed list of fan menu entries built once in init, and also exposes the repository's app
 * menu LiveData. FanFragment reads fanMenu directly instead of observing it. Because the list is
 * built in the constructor, it lives as long as the view model and is not rebuilt on configuration
 * changes.
 */
package digital.wmt.mobile.android.iowahawkeyes.menu

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import digital.wmt.mobile.android.iowahawkeyes.data.AppMenuItem
import digital.wmt.mobile.android.iowahawkeyes.repo.ConfigRepository

class FanViewModel(application: Application) : AndroidViewModel(application) {
    private val repoConfig = ConfigRepository(application.applicationContext)
    val appMenu: LiveData<List<AppMenuItem>> = repoConfig.appMenu
    /**
     * The order of the add calls below is the order the rows appear in.
     */
    val fanMenu = ArrayList<AppMenuItem>()

    init {
        // An entry with an empty link is listed, but tapping it only logs analytics in
        // FanFragment.onItemClick.
        fanMenu.add(AppMenuItem(
            title = "Light Show", link = "",
            icon_url = null
        ))
        fanMenu.add(AppMenuItem(
            title = "Promotions",
            link = "https://team-sports.example/promotions-homepage/",
            icon_url = null
        ))
        fanMenu.add(AppMenuItem(
            title = "Gameday Pages",
            link = "",
            icon_url = null
        ))
        fanMenu.add(AppMenuItem(
            title = "Digital Swag",
            link = "https://team-sports.example/digitalswag/",
            icon_url = null
        ))
        fanMenu.add(AppMenuItem(
            title = "Fan Cam",
            link = "",
            icon_url = null
        ))
        fanMenu.add(AppMenuItem(
            title = "Gameday LIVE",
            link = "",
            icon_url = null
        ))
        fanMenu.add(AppMenuItem(
            title = "Stats",
            link = "",
            icon_url = null
        ))
    }
}
