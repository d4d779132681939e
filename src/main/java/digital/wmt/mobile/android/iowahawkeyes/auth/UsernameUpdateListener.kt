/*
 * Handles the display name update that SignUpCompleteListener starts after the account was
 * created, and reaches the fragment through that listener. On success it records the sign-up,
 * shows a confirmation toast and leaves the screen through the activity's back navigation. On
 * failure it logs the error, shows it and re-enables the register button.
 */
package digital.wmt.mobile.android.iowahawkeyes.auth

import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils

internal class UsernameUpdateListener(
    private val parent: SignUpCompleteListener
): OnCompleteListener<Void> {

    override fun onComplete(updateUsername: Task<Void>) {
        // The progress bar is hidden first because both outcomes end the request.
        parent.fragment.binding.progress.visibility = View.GONE

        if (updateUsername.isSuccessful) {
            Analytics.userSignedUp(parent.fragment.context)
            // The fragment may have been left while the request ran, and then has no context.
            parent.fragment.context?.let {
                Toast.makeText(it, R.string.success_signup, Toast.LENGTH_LONG).show()
            }
            parent.fragment.fragmentCallback?.analyticsEmailSignUp()
            parent.fragment.activity?.onBackPressed()
        } else {
            Log.e(SignUpFragment.TAG, "Cannot set username: ${updateUsername.exception?.message}")
            updateUsername.exception?.let {
                parent.fragment.showError(FormatUtils.getAuthUserFriendlyMessage(it, parent.fragment.context))
            }
            parent.fragment.enableButtons()
        }
    }
}
