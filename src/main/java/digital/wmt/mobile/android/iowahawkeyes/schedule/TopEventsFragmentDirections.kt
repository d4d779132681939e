/*
 * Builds the navigation actions that TopEventsFragment uses. Each companion factory returns a
 * private data class that implements NavDirections by pairing an action id with a Bundle of its
 * fields. The Bundle keys are the names the destination screens read their arguments by.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.os.Bundle

import androidx.navigation.NavDirections

import digital.wmt.mobile.android.iowahawkeyes.R

/**
 * The private constructor means the companion factories are the only way to get these actions.
 */
class TopEventsFragmentDirections private constructor() {
  companion object {
    fun actionTopEventsFragmentToEventFragment(
        eventId: Long,
        sportId: Long
    ): NavDirections = ActionTopEventsFragmentToEventFragment(eventId, sportId)

    fun actionTopEventsFragmentToWebViewFragment(
        link: String,
        title: String?,
        newsId: Long,
        screenName: String?
    ): NavDirections = ActionTopEventsFragmentToWebViewFragment(link, title, newsId, screenName)
  }

  /**
   * As a data class, two actions with the same ids compare equal.
   */
  private data class ActionTopEventsFragmentToEventFragment(
    public val eventId: Long,
    public val sportId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_topEventsFragment_to_eventFragment

    /**
     * Each call builds a new Bundle, so changing the returned Bundle does not affect the action.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("eventId", this.eventId)
      result.putLong("sportId", this.sportId)
      return result
    }
  }

  private data class ActionTopEventsFragmentToWebViewFragment(
    public val link: String,
    public val title: String?,
    public val newsId: Long,
    public val screenName: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_topEventsFragment_to_webViewFragment

    /**
     * The nullable title and screenName are stored as null strings rather than left out.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("link", this.link)
      result.putString("title", this.title)
      result.putLong("newsId", this.newsId)
      result.putString("screenName", this.screenName)
      return result
    }
  }
}
