/*
 * Packs the roster screen's one navigation argument, a sport id, into a Bundle and reads it back
 * under the same key.
 */
package digital.wmt.mobile.android.iowahawkeyes.rosters

import android.os.Bundle
import androidx.navigation.NavArgs

data class RostersFragmentArgs(
    val sportId: Long = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RostersFragmentArgs {
            bundle.classLoader = RostersFragmentArgs::class.java.classLoader
            val __sportId : Long
            // A missing key yields -1, the same as the constructor default, so a Bundle without it
            // decodes like RostersFragmentArgs().
            if (bundle.containsKey("sportId")) {
                __sportId = bundle.getLong("sportId")
            } else {
                __sportId = -1
            }
            return RostersFragmentArgs(__sportId)
        }
    }
}
