/*
 * Screen where a user enters an email address and asks Firebase Authentication to send a password
 * reset message. The reset button and the keyboard Done action both hide the keyboard and call
 * resetPwd. resetPwd checks the input, disables the button, shows progress, then re-enables the
 * button in the completion listener. Errors and the success message share the one tvError view.
 */
package digital.wmt.mobile.android.iowahawkeyes.auth

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentResetPwdBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

class ResetPwdFragment : BaseFragment() {
    private lateinit var auth: FirebaseAuth
    private lateinit var binding: FragmentResetPwdBinding

    companion object {
        val TAG = ResetPwdFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetPwdBinding.inflate(inflater, container, false)

        // If fragmentCallback is null, the toolbar is not made the action bar, and the title line
        // below sets whatever action bar the activity has.
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
        (activity as AppCompatActivity?)?.supportActionBar?.title = getString(R.string.reset_pwd)

        binding.btnReset.setOnClickListener {
            Utils.hideKeyboard(context, binding.etEmail)
            resetPwd()
        }
        binding.etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(context, binding.etEmail)
                resetPwd()
                return@setOnEditorActionListener true
            }
            // Other IME actions return false, so they get their default handling.
            return@setOnEditorActionListener false
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened(Analytics.SCREEN_RESET_PWD, context)
    }

    private fun resetPwd() {
        hideError()

        // Null text becomes empty, and an address of only spaces trims to empty. For example, "  "
        // shows err_empty_email and sends no request.
        val emailAddress = binding.etEmail.text?.toString()?.trim() ?: ""
        if (emailAddress.isEmpty()) {
            showError(R.string.err_empty_email)
            return
        }

        // The button stays disabled while the request is pending, so a second tap cannot send
        // another one. It is turned back on at the end of the listener in both outcomes.
        disableButtons()
        binding.progress.visibility = View.VISIBLE

        Analytics.userResetPwd(emailAddress, context)

        auth.sendPasswordResetEmail(emailAddress)
            .addOnCompleteListener { task ->
                binding.progress.visibility = View.GONE
                // The success text is shown through showError, in the same view as the errors.
                if (task.isSuccessful) {
                    showError(R.string.success_reset_pwd)
                } else {
                    Log.e(TAG, "Cannot reset pwd: ${task.exception?.message}")
                    // If the task failed with no exception, only the log line is written and
                    // nothing is shown.
                    task.exception?.let { exception ->
                        showError(FormatUtils.getAuthUserFriendlyMessage(exception, requireContext()))
                    }
                }
                enableButtons()
            }
    }

    private fun showError(errorMsgId: Int) {
        binding.tvError.setText(errorMsgId)
        binding.tvError.visibility = View.VISIBLE
    }

    private fun showError(errorMsg: String) {
        binding.tvError.text = errorMsg
        binding.tvError.visibility = View.VISIBLE
    }

    private fun hideError() {
        binding.tvError.visibility = View.GONE
    }

    private fun enableButtons() {
        binding.btnReset.isEnabled = true
    }

    private fun disableButtons() {
        binding.btnReset.isEnabled = false
    }
}
