/*
 * Gives typed access to the registration layout: a register button, four text inputs, a
 * FrameLayout progress overlay, an included toolbar and an error text. The inflate overloads build
 * the view tree and pass it to bind. bind finds each view by id in a fixed order, binds the
 * toolbar through ToolbarBinding, and constructs the object only when all eight have been found.
 * Otherwise it throws NullPointerException naming the first missing view.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPasswordConfirmation;

  @NonNull
  public final AppCompatEditText etUsername;

  /**
   * A FrameLayout rather than a ProgressBar, so it is a container to show or hide and not a
   * progress widget itself.
   */
  @NonNull
  public final FrameLayout progress;

  /**
   * Binding of the included toolbar layout; its children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Private so the only way in is bind, which guarantees every argument is non-null.
   */
  private FragmentSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRegister, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etPasswordConfirmation,
      @NonNull AppCompatEditText etUsername, @NonNull FrameLayout progress,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirmation = etPasswordConfirmation;
    this.etUsername = etUsername;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container-specific layout parameters and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; when attachToParent is true, the view is added
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws even when the view is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and jump past the return to the throw below, with id naming
    // that lookup. Example: if et_password_confirmation is absent, btn_register, et_email and
    // et_password have passed, and the error names R.id.et_password_confirmation, whatever
    // follows.
    missingId: {
      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirmation;
      AppCompatEditText etPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.et_username;
      AppCompatEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is the root of an included layout, so ToolbarBinding.bind resolves its
      // own children before tv_error is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires the root of fragment_sign_up to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentSignUpBinding((LinearLayout) rootView, btnRegister, etEmail, etPassword,
          etPasswordConfirmation, etUsername, progress, binding_toolbar, tvError);
    }
    // getResourceName converts the failed id into a readable resource name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
