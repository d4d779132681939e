/*
 * Builds the NavDirections for the four navigation actions that leave the sports tab: news, web
 * view, events by sport and rosters. Callers reach them only through the companion factory
 * functions, because the data classes are private. Each class pairs a fixed action id from R.id
 * with a Bundle that holds its constructor values under string keys. The NavController reads
 * getActionId and getArguments to navigate, so any destination that reads these arguments must use
 * the same keys and value types.
 */
package digital.wmt.mobile.android.iowahawkeyes.sportsinfo

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

class SportsInfoFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal title and sportId are equal and share a hash code.
     */
    private data class ActionTabSportsToNewsFragment(
        val title: String?,
        val sportId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tab_sports_to_newsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null title is still written, as a null string under the "title" key, rather than
            // left out of the bundle.
            result.putString("title", this.title)
            result.putLong("sportId", this.sportId)
            return result
        }
    }

    private data class ActionTabSportsToWebViewFragment(
        val link: String,
        val title: String?,
        val newsId: Long,
        val screenName: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tab_sports_to_webViewFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("link", this.link)
            result.putString("title", this.title)
            result.putLong("newsId", this.newsId)
            result.putString("screenName", this.screenName)
            return result
        }
    }

    private data class ActionTabSportsToEventsBySportFragment(
        val sportId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tab_sports_to_eventsBySportFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("sportId", this.sportId)
            return result
        }
    }

    private data class ActionTabSportsToRostersFragment(
        val sportId: Long = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tab_sports_to_rostersFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("sportId", this.sportId)
            return result
        }
    }

    companion object {
        fun actionTabSportsToNewsFragment(title: String?, sportId: Long): NavDirections =
                ActionTabSportsToNewsFragment(title, sportId)

        fun actionTabSportsToWebViewFragment(
            link: String,
            title: String?,
            newsId: Long,
            screenName: String?
        ): NavDirections = ActionTabSportsToWebViewFragment(link, title, newsId, screenName)

        fun actionTabSportsToEventsBySportFragment(sportId: Long): NavDirections =
                ActionTabSportsToEventsBySportFragment(sportId)

        /**
         * This has the same -1 default as the class, so callers may leave out sportId.
         */
        fun actionTabSportsToRostersFragment(sportId: Long = -1): NavDirections =
                ActionTabSportsToRostersFragment(sportId)
    }
}
