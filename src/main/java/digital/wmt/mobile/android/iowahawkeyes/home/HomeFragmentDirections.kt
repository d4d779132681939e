/*
 * Builds the navigation requests that leave the home tab, each one an action id plus a Bundle of
 * arguments. Private data classes implement NavDirections for actions that carry values. The
 * companion's factory functions are the only way callers obtain them, and they return them typed
 * as plain NavDirections. Actions with no values use ActionOnlyNavDirections directly. The string
 * keys written into each Bundle are the names the receiving side must read back.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

/**
 * The private constructor leaves the companion object as the only usable part; the outer class
 * itself is never instantiated.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Because this is a data class, two directions with equal link, title, newsId and screenName
   * compare equal.
   */
  private data class ActionTabHomeToWebViewFragment(
    val link: String,
    val title: String?,
    val newsId: Long,
    val screenName: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tab_home_to_webViewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("link", this.link)
      // A null title or screenName is still put under its key as a null value, rather than the key
      // being left out.
      result.putString("title", this.title)
      result.putLong("newsId", this.newsId)
      result.putString("screenName", this.screenName)
      return result
    }
  }

  private data class ActionTabHomeToVideoViewFragment(
    val newsId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tab_home_to_videoViewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("newsId", this.newsId)
      return result
    }
  }

  private data class ActionTabHomeToNewsFragment(
    val title: String?,
    val sportId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tab_home_to_newsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putLong("sportId", this.sportId)
      return result
    }
  }

  private data class ActionTabHomeToEventFragment(
    val eventId: Long,
    val sportId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tab_home_to_eventFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("eventId", this.eventId)
      result.putLong("sportId", this.sportId)
      return result
    }
  }

  /**
   * Called with no argument, newsId stays -1, and that value is put into the Bundle like any
   * other.
   */
  private data class ActionTabHomeToNewsWebViewFragment(
    val newsId: Long = -1L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tab_home_to_newsWebViewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("newsId", this.newsId)
      return result
    }
  }

  companion object {
    public fun actionTabHomeToWebViewFragment(
      link: String,
      title: String?,
      newsId: Long,
      screenName: String?
    ): NavDirections = ActionTabHomeToWebViewFragment(link, title, newsId, screenName)

    public fun actionTabHomeToVideoViewFragment(newsId: Long): NavDirections =
        ActionTabHomeToVideoViewFragment(newsId)

    public fun actionTabHomeToNewsFragment(title: String?, sportId: Long): NavDirections =
        ActionTabHomeToNewsFragment(title, sportId)

    public fun actionTabHomeToEventFragment(eventId: Long, sportId: Long): NavDirections =
        ActionTabHomeToEventFragment(eventId, sportId)

    /**
     * ActionOnlyNavDirections carries just this action id and an empty argument Bundle.
     */
    public fun actionTabHomeToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_home_to_settingsFragment)

    public fun actionTabHomeToScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_home_to_scheduleFragment)

    public fun actionTabHomeToTopEventsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_home_to_topEventsFragment)

    public fun actionTabHomeToNewsWebViewFragment(newsId: Long = -1L): NavDirections =
        ActionTabHomeToNewsWebViewFragment(newsId)
  }
}
