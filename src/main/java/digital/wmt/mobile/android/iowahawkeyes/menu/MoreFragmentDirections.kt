/*
 * Provides the navigation action from the more tab to the web view screen. The private constructor
 * leaves the companion factory as the only way to get an instance, and each instance reports the
 * action id and its four arguments.
 */
package digital.wmt.mobile.android.iowahawkeyes.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

class MoreFragmentDirections private constructor() {
  private data class ActionTabMoreToWebViewFragment(
    val link: String,
    val title: String?,
    val newsId: Long,
    val screenName: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tab_more_to_webViewFragment

    override fun getArguments(): Bundle {
      // A new Bundle is built on every call, and a null title or screenName is stored as a null
      // value.
      val result = Bundle()
      result.putString("link", this.link)
      result.putString("title", this.title)
      result.putLong("newsId", this.newsId)
      result.putString("screenName", this.screenName)
      return result
    }
  }

  companion object {
    fun actionTabMoreToWebViewFragment(link: String, title: String?, newsId: Long, screenName: String?): NavDirections =
        ActionTabMoreToWebViewFragment(link, title, newsId, screenName)
  }
}
