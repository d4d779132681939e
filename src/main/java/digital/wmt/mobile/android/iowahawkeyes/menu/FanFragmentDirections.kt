/*
 * Builds the navigation action from the fan screen to the web view screen. The companion factory
 * is the only way to create it, and the private data class supplies the action id and the argument
 * Bundle to the NavController.
 */
package digital.wmt.mobile.android.iowahawkeyes.menu

import android.os.Bundle

import androidx.navigation.NavDirections

import digital.wmt.mobile.android.iowahawkeyes.R

class FanFragmentDirections private constructor() {
    companion object {
        fun actionFanFragmentToWebViewFragment(
            link: String,
            title: String?,
            newsId: Long,
            screenName: String?,
        ): NavDirections =
            ActionFanFragmentToWebViewFragment(link, title, newsId, screenName)
    }

    private data class ActionFanFragmentToWebViewFragment(
        val link: String,
        val title: String?,
        val newsId: Long,
        val screenName: String?,
    ) : NavDirections {
        override fun getArguments(): Bundle {
            // Each value goes under a fixed key; a null title or screenName is stored as null
            // rather than omitted.
            return Bundle().apply {
                putString("link", link)
                putString("title", title)
                putLong("newsId", newsId)
                putString("screenName", screenName)
            }
        }

        override fun getActionId(): Int = R.id.action_fanFragment_to_webViewFragment
    }
}
