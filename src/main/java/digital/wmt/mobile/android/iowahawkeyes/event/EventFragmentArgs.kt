/*
 * Carries the event screen's two navigation arguments, an event id and a sport id, and converts
 * them to and from a Bundle. toBundle and fromBundle use the same keys, so values written by one
 * are read back by the other.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventFragmentArgs(
    val eventId: Long,
    val sportId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("eventId", this.eventId)
        result.putLong("sportId", this.sportId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = EventFragmentArgs::class.java.classLoader
            val __eventId: Long
            // containsKey is checked first because getLong returns 0 for a missing key instead of
            // failing.
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getLong("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __sportId: Long
            if (bundle.containsKey("sportId")) {
                __sportId = bundle.getLong("sportId")
            } else {
                throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
            }
            return EventFragmentArgs(__eventId, __sportId)
        }
    }
}
