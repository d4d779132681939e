/*
 * Carries one Long news id between navigation destinations: fromBundle reads it from a Bundle and
 * toBundle writes it back under the same "newsId" key.
 */
package digital.wmt.mobile.android.iowahawkeyes.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewsWebViewFragmentArgs(
    val newsId: Long = -1L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsWebViewFragmentArgs {
            bundle.classLoader = NewsWebViewFragmentArgs::class.java.classLoader
            val __newsId : Long
            if (bundle.containsKey("newsId")) {
                __newsId = bundle.getLong("newsId")
            } else {
                __newsId = -1L
            }
            return NewsWebViewFragmentArgs(__newsId)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("newsId", this.newsId)
        return __result
    }
}
