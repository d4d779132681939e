/*
 * Builds the navigation requests NewsFragment uses to leave the list. Each private action pairs a
 * navigation action id with a Bundle of its arguments. Because the outer class has a private
 * constructor, the companion functions are the only way to create them.
 */
package digital.wmt.mobile.android.iowahawkeyes.news

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

class NewsFragmentDirections private constructor() {
  /**
   * The argument keys here must match the names the web view destination reads. NewsFragment
   * passes null for screenName.
   */
  private data class ActionNewsFragmentToWebViewFragment(
    val link: String,
    val title: String?,
    val newsId: Long,
    val screenName: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_newsFragment_to_webViewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("link", this.link)
      result.putString("title", this.title)
      result.putLong("newsId", this.newsId)
      result.putString("screenName", this.screenName)
      return result
    }
  }

  private data class ActionNewsFragmentToVideoViewFragment(
    val newsId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_newsFragment_to_videoViewFragment

    /**
     * The video destination receives only the news id under "newsId".
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("newsId", this.newsId)
      return result
    }
  }

  companion object {
    /**
     * The result is typed as NavDirections, so callers never see the private action classes.
     */
    fun actionNewsFragmentToWebViewFragment(
      link: String,
      title: String?,
      newsId: Long,
      screenName: String?
    ): NavDirections = ActionNewsFragmentToWebViewFragment(link, title, newsId, screenName)

    fun actionNewsFragmentToVideoViewFragment(newsId: Long): NavDirections =
        ActionNewsFragmentToVideoViewFragment(newsId)
  }
}
