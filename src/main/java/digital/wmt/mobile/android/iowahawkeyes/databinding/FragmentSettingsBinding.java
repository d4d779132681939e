/*
 * Binds the fragment_settings layout to typed references for its rows, switches, text views,
 * divider views and the included toolbar. inflate creates the view tree and passes the root to
 * bind. bind performs twenty-two id lookups in a fixed order, takes settingsRootView from the root
 * itself and wraps the toolbar in its own binding. It constructs the binding only after every
 * lookup succeeds. If any view is absent, no binding is created, and the exception names that
 * view's id. Callers use the public final fields for individual views and getRoot for the
 * LinearLayout root.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it and settingsRootView points
   * to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnHomeSettings;

  /**
   * btnLocation, btnNotifications and btnSoundPrefs are SwitchCompat, unlike the text-view btn
   * fields, so callers handle their checked state rather than clicks alone.
   */
  @NonNull
  public final SwitchCompat btnLocation;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final AppCompatTextView btnMyTeams;

  @NonNull
  public final SwitchCompat btnNotifications;

  @NonNull
  public final AppCompatTextView btnPolicy;

  @NonNull
  public final AppCompatTextView btnSignup;

  @NonNull
  public final SwitchCompat btnSoundPrefs;

  @NonNull
  public final AppCompatTextView btnTerms;

  @NonNull
  public final LinearLayout btnVideoSettings;

  /**
   * The divider fields are plain Views, so any widget type under these ids satisfies the binding;
   * only their presence is required.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerMyTeams;

  @NonNull
  public final View dividerPolicy;

  @NonNull
  public final View dividerTerms;

  /**
   * Not found by id: bind assigns the root itself here, so settingsRootView and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout settingsRootView;

  /**
   * A nested binding from ToolbarBinding.bind, giving typed access to the toolbar's own children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvHomeSetting;

  @NonNull
  public final AppCompatTextView tvLoggedInAs;

  @NonNull
  public final AppCompatTextView tvVideoSetting;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnHomeSettings, @NonNull SwitchCompat btnLocation,
      @NonNull AppCompatTextView btnLogin, @NonNull AppCompatTextView btnLogout,
      @NonNull AppCompatTextView btnMyTeams, @NonNull SwitchCompat btnNotifications,
      @NonNull AppCompatTextView btnPolicy, @NonNull AppCompatTextView btnSignup,
      @NonNull SwitchCompat btnSoundPrefs, @NonNull AppCompatTextView btnTerms,
      @NonNull LinearLayout btnVideoSettings, @NonNull View divider0, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View dividerMyTeams,
      @NonNull View dividerPolicy, @NonNull View dividerTerms,
      @NonNull LinearLayout settingsRootView, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvHomeSetting, @NonNull AppCompatTextView tvLoggedInAs,
      @NonNull AppCompatTextView tvVideoSetting) {
    this.rootView = rootView;
    this.btnHomeSettings = btnHomeSettings;
    this.btnLocation = btnLocation;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnMyTeams = btnMyTeams;
    this.btnNotifications = btnNotifications;
    this.btnPolicy = btnPolicy;
    this.btnSignup = btnSignup;
    this.btnSoundPrefs = btnSoundPrefs;
    this.btnTerms = btnTerms;
    this.btnVideoSettings = btnVideoSettings;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerMyTeams = dividerMyTeams;
    this.dividerPolicy = dividerPolicy;
    this.dividerTerms = dividerTerms;
    this.settingsRootView = settingsRootView;
    this.toolbar = toolbar;
    this.tvHomeSetting = tvHomeSetting;
    this.tvLoggedInAs = tvLoggedInAs;
    this.tvVideoSetting = tvVideoSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; with attachToParent true, addView attaches the root,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view; if
    // btn_logout is absent, the message ends in id/btn_logout and none of the later views are
    // checked.
    missingId: {
      id = R.id.btn_home_settings;
      LinearLayout btnHomeSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeSettings == null) {
        break missingId;
      }

      id = R.id.btn_location;
      // findChildViewById returns a generic type, so if the view under this id is not a
      // SwitchCompat, the assignment throws ClassCastException instead of the missing-id
      // exception.
      SwitchCompat btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_my_teams;
      AppCompatTextView btnMyTeams = ViewBindings.findChildViewById(rootView, id);
      if (btnMyTeams == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      SwitchCompat btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btn_policy;
      AppCompatTextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      AppCompatTextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.btn_sound_prefs;
      SwitchCompat btnSoundPrefs = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundPrefs == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      AppCompatTextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btn_video_settings;
      LinearLayout btnVideoSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSettings == null) {
        break missingId;
      }

      id = R.id.divider0;
      // Four numbered dividers and three named ones are all required; removing any one from the
      // layout makes bind throw even though none carries behavior here.
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_my_teams;
      View dividerMyTeams = ViewBindings.findChildViewById(rootView, id);
      if (dividerMyTeams == null) {
        break missingId;
      }

      id = R.id.divider_policy;
      View dividerPolicy = ViewBindings.findChildViewById(rootView, id);
      if (dividerPolicy == null) {
        break missingId;
      }

      id = R.id.divider_terms;
      View dividerTerms = ViewBindings.findChildViewById(rootView, id);
      if (dividerTerms == null) {
        break missingId;
      }

      // This cast sits between the divider and toolbar lookups, so a non-LinearLayout root throws
      // ClassCastException before missing toolbar or tv_ views could be reported.
      LinearLayout settingsRootView = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never gets a null view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_home_setting;
      AppCompatTextView tvHomeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSetting == null) {
        break missingId;
      }

      id = R.id.tv_logged_in_as;
      AppCompatTextView tvLoggedInAs = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedInAs == null) {
        break missingId;
      }

      id = R.id.tv_video_setting;
      // tv_video_setting is the last lookup; once it succeeds, all twenty-two children have been
      // found.
      AppCompatTextView tvVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSetting == null) {
        break missingId;
      }

      // The root appears twice in this call: once as rootView and once as settingsRootView, which
      // hold the same object.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnHomeSettings, btnLocation,
          btnLogin, btnLogout, btnMyTeams, btnNotifications, btnPolicy, btnSignup, btnSoundPrefs,
          btnTerms, btnVideoSettings, divider0, divider1, divider2, divider3, dividerMyTeams,
          dividerPolicy, dividerTerms, settingsRootView, binding_toolbar, tvHomeSetting,
          tvLoggedInAs, tvVideoSetting);
    }
    // getResourceName converts the int id to its package:type/entry form, giving a readable name
    // for the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
