/*
 * Handles the result of the email/password account creation that SignUpFragment starts. On success
 * it asks Firebase to set the signed-in user's display name to the entered username and hands that
 * result to UsernameUpdateListener, which reaches the fragment back through the public fragment
 * property. On failure it hides the progress bar, shows the error and re-enables the register
 * button.
 */
package digital.wmt.mobile.android.iowahawkeyes.auth

import android.util.Log
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.UserProfileChangeRequest
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils

internal class SignUpCompleteListener(
    val fragment: SignUpFragment,
    private val username: String
): OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val profileUpdates = UserProfileChangeRequest.Builder()
                .setDisplayName(username).build()
            // The safe calls make this chain null only when there is no current user, and the run
            // block handles that case. Otherwise the progress bar stays visible until
            // UsernameUpdateListener hides it.
            fragment.auth.currentUser?.updateProfile(profileUpdates)?.addOnCompleteListener(UsernameUpdateListener(this))
                ?: run {
                    fragment.showError(fragment.getString(R.string.unknown_error))
                    fragment.binding.progress.visibility = View.GONE
                }
        } else {
            fragment.binding.progress.visibility = View.GONE

            Log.e(SignUpFragment.TAG, "Cannot sign up: ${task.exception?.message}")
            // If the task failed without an exception, no message is shown.
            task.exception?.let {
                fragment.showError(FormatUtils.getAuthUserFriendlyMessage(it, fragment.context))
            }

            fragment.enableButtons()
        }
    }
}
