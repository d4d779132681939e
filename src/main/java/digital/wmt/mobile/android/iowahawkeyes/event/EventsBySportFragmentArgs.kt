/*
 * Writes and reads the single required long "sportId" argument for the sport events screen.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventsBySportFragmentArgs(
  val sportId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("sportId", this.sportId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventsBySportFragmentArgs {
      bundle.classLoader = EventsBySportFragmentArgs::class.java.classLoader
      val __sportId : Long
      // containsKey is checked first because getLong returns 0 for a missing key, which would hide
      // a missing argument.
      if (bundle.containsKey("sportId")) {
        __sportId = bundle.getLong("sportId")
      } else {
        throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
      }
      return EventsBySportFragmentArgs(__sportId)
    }
  }
}
