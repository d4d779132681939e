/*
 * Binds the fragment_rosters layout to an empty-state text, a RecyclerView, a progress bar, a
 * season spinner and the included toolbar. inflate creates the views and passes the root to bind.
 * bind finds each one by id and only then calls the private constructor. A missing view stops
 * binding with an exception naming the first absent id.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentRostersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listRoster;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatSpinner spinnerSeasons;

  /**
   * A nested binding, not a View; it comes from ToolbarBinding.bind applied to the view found
   * under id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentRostersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText, @NonNull RecyclerView listRoster,
      @NonNull ProgressBar progress, @NonNull AppCompatSpinner spinnerSeasons,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listRoster = listRoster;
    this.progress = progress;
    this.spinnerSeasons = spinnerSeasons;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRostersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRostersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to addView, so a null
    // parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.fragment_rosters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRostersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id names
    // exactly that view for the error below.
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_roster;
      RecyclerView listRoster = ViewBindings.findChildViewById(rootView, id);
      if (listRoster == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinner_seasons;
      AppCompatSpinner spinnerSeasons = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeasons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout here, so a layout whose root changes type throws
      // ClassCastException at this point.
      return new FragmentRostersBinding((LinearLayout) rootView, emptyText, listRoster, progress,
          spinnerSeasons, binding_toolbar);
    }
    // Reports the first missing view; for example, without spinner_seasons the text ends in
    // id/spinner_seasons, and the toolbar lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
