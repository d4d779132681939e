/*
 * Gives the navigation action from the login screen to the password reset screen. The private
 * constructor leaves only the companion factory.
 */
package digital.wmt.mobile.android.iowahawkeyes.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToResetPwdFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPwdFragment)
  }
}
