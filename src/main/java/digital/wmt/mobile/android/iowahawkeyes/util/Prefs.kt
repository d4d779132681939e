package digital.wmt.mobile.android.iowahawkeyes.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, all in one preferences file. ConfigRepository reads and writes the same file
 * through getPrefs: "notifications", "prefLocationEnabled", "titleTopEventsBlock",
 * "timeDiffInHours" and the home block indexes. Without a context nothing is read or written and
 * the defaults are returned.
 */
object Prefs {
    private const val FILE_NAME = "wmt_prefs"

    fun getPrefs(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getNotifications(context: Context?): Boolean =
        getPrefs(context)?.getBoolean("notifications", true) ?: true

    fun setNotifications(value: Boolean, context: Context?) {
        getPrefs(context)?.edit()?.putBoolean("notifications", value)?.apply()
    }

    fun isLocationEnabled(context: Context?): Boolean =
        getPrefs(context)?.getBoolean("prefLocationEnabled", false) ?: false

    fun setLocationEnabled(value: Boolean, context: Context?) {
        getPrefs(context)?.edit()?.putBoolean("prefLocationEnabled", value)?.apply()
    }

    fun getSoundPrefs(context: Context?): Boolean =
        getPrefs(context)?.getBoolean("prefSound", true) ?: true

    fun setSoundPrefs(value: Boolean, context: Context?) {
        getPrefs(context)?.edit()?.putBoolean("prefSound", value)?.apply()
    }

    /**
     * 0: my teams only, 1: my teams and top events.
     */
    fun getHomeFilter(context: Context?): Int =
        getPrefs(context)?.getInt("prefHomeFilter", 0) ?: 0

    fun setHomeFilter(value: Int, context: Context?) {
        getPrefs(context)?.edit()?.putInt("prefHomeFilter", value)?.apply()
    }

    /**
     * 0: on Wi-Fi only, 1: on Wi-Fi and mobile data.
     */
    fun getVideoAutoplay(context: Context?): Int =
        getPrefs(context)?.getInt("prefVideoAutoplay", 0) ?: 0

    fun setVideoAutoplay(value: Int, context: Context?) {
        getPrefs(context)?.edit()?.putInt("prefVideoAutoplay", value)?.apply()
    }

    fun isFirstLaunch(context: Context?): Boolean =
        getPrefs(context)?.getBoolean("firstLaunch", true) ?: true

    fun setFirstLaunch(value: Boolean, context: Context?) {
        getPrefs(context)?.edit()?.putBoolean("firstLaunch", value)?.apply()
    }

    /**
     * The top events block's title from the home page config; null until one is stored.
     */
    fun getTopEventsTitle(context: Context?): String? =
        getPrefs(context)?.getString("titleTopEventsBlock", null)
}
