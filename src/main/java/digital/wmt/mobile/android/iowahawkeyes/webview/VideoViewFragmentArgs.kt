/*
 * Holds the fragment's single required navigation argument, newsId, and converts it to and from a
 * Bundle under the "newsId" key that the fragment reads.
 */
package digital.wmt.mobile.android.iowahawkeyes.webview

import android.os.Bundle

import androidx.navigation.NavArgs

data class VideoViewFragmentArgs(
        val newsId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("newsId", this.newsId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoViewFragmentArgs {
            bundle.setClassLoader(VideoViewFragmentArgs::class.java.classLoader)
            val __newsId : Long
            // The key is checked first because getLong would silently return 0 for a missing key,
            // and the argument has no default.
            if (bundle.containsKey("newsId")) {
                __newsId = bundle.getLong("newsId")
            } else {
                throw IllegalArgumentException("Required argument \"newsId\" is missing and does not have an android:defaultValue")
            }
            return VideoViewFragmentArgs(__newsId)
        }
    }
}
