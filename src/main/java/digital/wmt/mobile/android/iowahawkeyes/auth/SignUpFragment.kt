/*
 * Shows the account creation form and starts a Firebase email/password sign-up. The register
 * button and the Done key on the confirmation field both go through the same validation in signUp.
 * That method either shows the first error it finds, or disables the button, shows progress and
 * hands the request to SignUpCompleteListener. That listener and UsernameUpdateListener report the
 * result through the internal binding, auth, showError and enableButtons members, so binding must
 * already be inflated when they run.
 */
package digital.wmt.mobile.android.iowahawkeyes.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentSignUpBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

class SignUpFragment : BaseFragment() {

    companion object {
        val TAG: String = SignUpFragment::class.java.name
    }

    internal lateinit var binding: FragmentSignUpBinding

    /**
     * Set in onCreate, before the view exists, and read by SignUpCompleteListener to reach the
     * newly signed-in user.
     */
    internal lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
        (activity as AppCompatActivity?)?.supportActionBar?.title = getString(R.string.create_account)

        binding.btnRegister.setOnClickListener {
            hideKeyboards()
            signUp()
        }

        // Lets the Done key on the last field submit the form. Returning true consumes only that
        // action, and returning false leaves other actions to default handling.
        binding.etPasswordConfirmation.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboards()
                signUp()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is logged on every resume, so returning to this screen counts again.
        Analytics.screenOpened(Analytics.SCREEN_SIGN_UP, context)
    }

    private fun signUp() {
        hideError()

        // Username and email are trimmed, so "  ann " is checked and sent as "ann". Passwords are
        // taken as typed, so "abc " and "abc" count as different.
        val username: String = binding.etUsername?.text?.toString()?.trim() ?: ""
        val email: String = binding.etEmail?.text?.toString()?.trim() ?: ""
        val password: String = binding.etPassword?.text.toString()
        val passwordConfirmation: String = binding.etPasswordConfirmation?.text.toString()

        // The checks run in order and stop at the first failure, so only one error shows at a
        // time.
        if (username.isEmpty()) {
            showError(R.string.err_empty_username)
            return
        }

        if (email.isEmpty()) {
            showError(R.string.err_empty_email)
            return
        }

        if (password.isEmpty()) {
            showError(R.string.err_empty_password)
            return
        }

        if (password != passwordConfirmation) {
            showError(R.string.err_diff_pwd)
            return
        }

        // The register button stays disabled until a listener re-enables it on failure, so it
        // cannot start a second request while this one runs.
        disableButtons()

        binding.progress.visibility = View.VISIBLE

        auth.createUserWithEmailAndPassword(email, password)
            .addOnCompleteListener(SignUpCompleteListener(this, username))
    }

    private fun showError(id: Int) {
        binding.tvError.setText(id)
        binding.tvError.visibility = View.VISIBLE
    }

    internal fun showError(errorMsg: String) {
        binding.tvError.text = errorMsg
        binding.tvError.visibility = View.VISIBLE
    }

    private fun hideError() {
        binding.tvError.visibility = View.GONE
    }

    internal fun enableButtons() {
        binding.btnRegister.isEnabled = true
    }

    private fun disableButtons() {
        binding.btnRegister.isEnabled = false
    }

    /**
     * Hides the keyboard for each field, since focus may be in any of them.
     */
    private fun hideKeyboards() {
        Utils.hideKeyboard(context, binding.etEmail)
        Utils.hideKeyboard(context, binding.etPassword)
        Utils.hideKeyboard(context, binding.etPasswordConfirmation)
        Utils.hideKeyboard(context, binding.etUsername)
    }
}
