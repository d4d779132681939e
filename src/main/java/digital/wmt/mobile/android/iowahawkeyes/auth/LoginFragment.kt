/*
 * Signs a user in with email and password through Firebase Auth and shows the outcome on this
 * screen. The login button and the keyboard's Done key both run the same check-then-submit path:
 * the fields are read, an empty field stops it with a message, and otherwise the button is
 * disabled and a progress bar shown until Firebase answers. Success logs analytics and leaves the
 * screen, a user-collision failure opens a dialog, and any other failure shows a readable message
 * and re-enables the button. auth is set in onCreate and binding in onCreateView, both before any
 * sign-in can start.
 */
package digital.wmt.mobile.android.iowahawkeyes.auth

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.databinding.FragmentLoginBinding
import digital.wmt.mobile.android.iowahawkeyes.util.Analytics
import digital.wmt.mobile.android.iowahawkeyes.util.BaseFragment
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import digital.wmt.mobile.android.iowahawkeyes.util.Utils

class LoginFragment : BaseFragment() {
    /**
     * Assigned in onCreate, which runs before onCreateView wires up the listeners, so it is set by
     * the time login can be called.
     */
    private lateinit var auth: FirebaseAuth
    private lateinit var binding: FragmentLoginBinding

    companion object {
        /**
         * The full class name, used as the log tag for failed sign-ins.
         */
        val TAG: String = LoginFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, true)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
        (activity as AppCompatActivity?)?.supportActionBar?.title = getString(R.string.login)

        binding.btnLogin.setOnClickListener {
            hideKeyboards()
            login()
        }
        // Returning true consumes the Done action; for any other action, false lets the field
        // handle it as usual.
        binding.etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboards()
                login()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.btnForgotPwd.setOnClickListener {
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToResetPwdFragment())
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the reset screen logs the screen again.
        Analytics.screenOpened(Analytics.SCREEN_LOGIN, context)
    }

    private fun login() {
        // The email is trimmed but the password is not, so spaces typed in a password are sent as
        // they are; null text becomes an empty string and fails the checks below.
        val email = binding.etEmail.text?.toString()?.trim() ?: ""
        val password = binding.etPassword.text?.toString() ?: ""
        login(email, password)
    }

    private fun login(email: String, password: String) {
        // Clears any earlier message first, also when a retry comes from the collision dialog.
        hideError()

        // Email is checked before password, so with both fields empty only the email message
        // shows.
        if (email.isEmpty()) {
            showError(R.string.err_empty_email)
            return
        }

        if (password.isEmpty()) {
            showError(R.string.err_empty_password)
            return
        }

        // The button stays disabled while the request runs; only the failure branch re-enables it,
        // since success leaves the screen.
        disableButtons()
        binding.progress.visibility = View.VISIBLE

        auth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                binding.progress.visibility = View.GONE
                if (task.isSuccessful) {
                    Analytics.userLoggedIn(context)
                    fragmentCallback?.analyticsEmailLogin()
                    activity?.onBackPressed()
                } else {
                    Log.e(TAG, "Cannot log in: ${task.exception?.message}")
                    // If the failure carries no exception, no message is shown, but the button is
                    // still re-enabled below.
                    task.exception?.let { exception ->
                        if (exception is FirebaseAuthUserCollisionException) {
                            // The account exists already: its password is asked for and the
                            // sign-in is tried again with it.
                            CollisionDialogFragment.getInstance(
                                "password",
                                { pwd -> login(email, pwd ?: "") },
                                { showError(FormatUtils.getAuthUserFriendlyMessage(exception, requireContext())) }
                            ).show(childFragmentManager, CollisionDialogFragment::class.java.name)
                        } else {
                            showError(FormatUtils.getAuthUserFriendlyMessage(exception, context))
                        }
                    }
                    // Also runs when the collision dialog has just been opened.
                    enableButtons()
                }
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
        binding.btnLogin.isEnabled = true
    }

    private fun disableButtons() {
        binding.btnLogin.isEnabled = false
    }

    private fun hideKeyboards() {
        Utils.hideKeyboard(context, binding.etEmail)
        Utils.hideKeyboard(context, binding.etPassword)
    }
}
