/*
 * Converts the news screen's title and sportId to and from a Bundle. toBundle and fromBundle use
 * the same keys that NewsFragment reads.
 */
package digital.wmt.mobile.android.iowahawkeyes.news

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewsFragmentArgs(
  val title: String?,
  val sportId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putLong("sportId", this.sportId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsFragmentArgs {
      bundle.classLoader = NewsFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __sportId : Long
      if (bundle.containsKey("sportId")) {
        __sportId = bundle.getLong("sportId")
      } else {
        throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
      }
      return NewsFragmentArgs(__title, __sportId)
    }
  }
}
