/*
 * Builds the navigation action from the event screen to the web view screen. The companion factory
 * returns a NavDirections whose action id selects the destination and whose Bundle carries the
 * link, the optional title, the news id and the optional screen name.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

/**
 * The private constructor leaves the companion factory as the only way to get the action.
 */
class EventFragmentDirections private constructor() {
    private data class ActionEventFragmentToWebViewFragment(
        val link: String,
        val title: String?,
        val newsId: Long,
        val screenName: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eventFragment_to_webViewFragment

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
        fun actionEventFragmentToWebViewFragment(
            link: String,
            title: String?,
            newsId: Long,
            screenName: String?
        ): NavDirections = ActionEventFragmentToWebViewFragment(link, title, newsId, screenName)
    }
}
