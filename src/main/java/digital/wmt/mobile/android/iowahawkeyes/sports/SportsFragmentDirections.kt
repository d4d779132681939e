/*
 * Builds the navigation from the sports tab to the teams screen. The companion factory wraps the
 * flag in a private NavDirections, whose action id picks the destination and whose Bundle carries
 * fromSplashScreen.
 */
package digital.wmt.mobile.android.iowahawkeyes.sports

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

class SportsFragmentDirections private constructor() {
  private data class ActionTabSportsToTeamsFragment(
    val fromSplashScreen: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_tab_sports_to_teamsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key must match the argument name the destination reads.
      result.putBoolean("fromSplashScreen", this.fromSplashScreen)
      return result
    }
  }

  companion object {
    fun actionTabSportsToTeamsFragment(fromSplashScreen: Boolean = false): NavDirections =
        ActionTabSportsToTeamsFragment(fromSplashScreen)
  }
}
