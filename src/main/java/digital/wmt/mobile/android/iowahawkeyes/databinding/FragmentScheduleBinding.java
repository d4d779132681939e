/*
 * Binds the fragment_schedule layout to an empty-state text, a RecyclerView, three progress bars,
 * two spinners and the included toolbar. inflate creates the view tree and passes the root to
 * bind. bind looks up the eight views by id in order and constructs the binding only when every
 * lookup succeeds. Any absent view ends binding with an exception carrying that view's resource
 * name. The finished binding exposes each view as a public final field and the LinearLayout root
 * through getRoot.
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

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listSchedule;

  /**
   * progress, progressBottom and progressTop are three distinct ProgressBars under separate ids,
   * and each one must be present for bind to succeed.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final AppCompatSpinner spinnerSeasons;

  @NonNull
  public final AppCompatSpinner spinnerSports;

  /**
   * A nested binding created by ToolbarBinding.bind from the view found under id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText, @NonNull RecyclerView listSchedule,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressBottom,
      @NonNull ProgressBar progressTop, @NonNull AppCompatSpinner spinnerSeasons,
      @NonNull AppCompatSpinner spinnerSports, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listSchedule = listSchedule;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.progressTop = progressTop;
    this.spinnerSeasons = spinnerSeasons;
    this.spinnerSports = spinnerSports;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; if attachToParent is true, addView attaches the root, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id is updated before each one, so a break leaves id on the
    // first missing view; with progress_bottom absent, progress_top and the rest are never
    // checked.
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_schedule;
      RecyclerView listSchedule = ViewBindings.findChildViewById(rootView, id);
      if (listSchedule == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bottom;
      ProgressBar progressBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.spinner_seasons;
      AppCompatSpinner spinnerSeasons = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeasons == null) {
        break missingId;
      }

      id = R.id.spinner_sports;
      AppCompatSpinner spinnerSports = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ToolbarBinding.bind always receives a found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here, not the missing-id exception.
      return new FragmentScheduleBinding((LinearLayout) rootView, emptyText, listSchedule, progress,
          progressBottom, progressTop, spinnerSeasons, spinnerSports, binding_toolbar);
    }
    // getResourceName maps the int id back to its package:type/entry name; a missing list_schedule
    // yields a message ending in id/list_schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
