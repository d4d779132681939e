/*
 * Builds the navigation action from the roster screen to the web view screen. The companion
 * factory wraps the four values in a private NavDirections whose action id and argument Bundle the
 * navigation controller reads.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

class RostersFragmentDirections private constructor() {
    private data class ActionRostersFragmentToWebViewFragment(
        val link: String,
        val title: String?,
        val newsId: Long,
        val screenName: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_rostersFragment_to_webViewFragment

        /**
         * A null title or screenName is stored as it is, so the destination sees the key present
         * with a null value.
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
        fun actionRostersFragmentToWebViewFragment(
            link: String,
            title: String?,
            newsId: Long,
            screenName: String?
        ): NavDirections = ActionRostersFragmentToWebViewFragment(link, title, newsId, screenName)
    }
}
