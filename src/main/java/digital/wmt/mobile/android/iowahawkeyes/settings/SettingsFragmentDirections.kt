/*
 * Builds the navigation directions for leaving the settings screen. The web-view action carries a
 * link, title, news id and screen name as bundle arguments. The login, sign-up and sports actions
 * carry only an action id. With the private constructor, the companion factories are the only way
 * to get these directions.
 */
package digital.wmt.mobile.android.iowahawkeyes.settings

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import digital.wmt.mobile.android.iowahawkeyes.R

class SettingsFragmentDirections private constructor() {
    private data class ActionSettingsFragmentToWebViewFragment(
        val link: String,
        val title: String?,
        val newsId: Long,
        val screenName: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_settingsFragment_to_webViewFragment

        /**
         * The keys must match the argument names the destination reads. A missing title or screen
         * name is stored as a null string.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("link", this.link)
            result.putString("title", this.title)
            result.putLong("newsId", this.newsId)
            result.putString("screenName", this.screenName)
            return result
        }
    }

    companion object {
        fun actionSettingsFragmentToWebViewFragment(link: String, title: String?, newsId: Long, screenName: String?): NavDirections =
            ActionSettingsFragmentToWebViewFragment(link = link, title = title, newsId = newsId,
                screenName = screenName)

        fun actionSettingsFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_loginFragment)

        fun actionSettingsFragmentToSignUpFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_signUpFragment)

        fun actionSettingsFragmentToSportsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_sportsFragment)
    }
}
