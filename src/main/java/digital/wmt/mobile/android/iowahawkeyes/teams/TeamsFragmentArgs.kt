/*
 * Carries the single fromSplashScreen flag to and from a Bundle, under the same key that
 * TeamsFragment reads in onCreate.
 */
package digital.wmt.mobile.android.iowahawkeyes.teams

import android.os.Bundle
import androidx.navigation.NavArgs

data class TeamsFragmentArgs(
    val fromSplashScreen: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromSplashScreen", this.fromSplashScreen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamsFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = TeamsFragmentArgs::class.java.classLoader
            val __fromSplashScreen : Boolean
            // A missing key gives false, the same value as the constructor default.
            if (bundle.containsKey("fromSplashScreen")) {
                __fromSplashScreen = bundle.getBoolean("fromSplashScreen")
            } else {
                __fromSplashScreen = false
            }
            return TeamsFragmentArgs(__fromSplashScreen)
        }
    }
}
