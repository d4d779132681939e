package digital.wmt.mobile.android.iowahawkeyes.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import digital.wmt.mobile.android.iowahawkeyes.databinding.DialogCollisionBinding

class CollisionDialogFragment : DialogFragment() {
    private lateinit var binding: DialogCollisionBinding
    /**
     * Set only through getInstance, which must be used to create this dialog; a dialog the system
     * recreates has none and closes in onCreateView.
     */
    private lateinit var onSuccess: (String?) -> Unit
    private lateinit var onFailed: () -> Unit
    private lateinit var method: String

    companion object {
        fun getInstance(
            method: String,
            onSuccess: (String?) -> Unit,
            onFailed: () -> Unit
        ): CollisionDialogFragment {
            val instance = CollisionDialogFragment()
            instance.onSuccess = onSuccess
            instance.onFailed = onFailed
            instance.method = method
            return instance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A dialog the system makes again, e.g. after a rotation, has lost what getInstance set
        // and has no sign-in to finish, so it closes.
        if (!::method.isInitialized) {
            dismiss()
            return null
        }
        binding = DialogCollisionBinding.inflate(inflater, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // The password field is shown only for the "password" method. Any other value hides it.
        if (method == "password") {
            binding.etPassword.visibility = View.VISIBLE
        } else {
            binding.etPassword.visibility = View.GONE
        }

        binding.btnSignIn.setOnClickListener {
            // Stays null while the field is hidden, so onSuccess gets null for other methods and a
            // possibly empty string for "password".
            var pwd: String? = null
            if (binding.etPassword.visibility == View.VISIBLE) {
                pwd = binding.etPassword.text.toString()
            }
            // The callback runs before the dialog is dismissed.
            onSuccess.invoke(pwd)
            dialog?.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            onFailed.invoke()
            dialog?.dismiss()
        }
        return binding.root
    }
}
