/*
 * Gives typed access to the fragment_events_by_sport layout: a LinearLayout root with an
 * empty-state text, an events list, three progress bars, a seasons spinner, an included toolbar
 * and the tvOverallConf text view. bind resolves the eight children in alphabetical order of their
 * ids and builds the binding only when each is found. A layout change that drops or renames any of
 * them therefore surfaces as a NullPointerException at bind time rather than as a null field
 * later.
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

public final class FragmentEventsBySportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final AppCompatSpinner spinnerSeasons;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvOverallConf;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentEventsBySportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText, @NonNull RecyclerView listEvents,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressBottom,
      @NonNull ProgressBar progressTop, @NonNull AppCompatSpinner spinnerSeasons,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvOverallConf) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listEvents = listEvents;
    this.progress = progress;
    this.progressBottom = progressBottom;
    this.progressTop = progressTop;
    this.spinnerSeasons = spinnerSeasons;
    this.toolbar = toolbar;
    this.tvOverallConf = tvOverallConf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the inflated root itself; with attach true the inflater
    // would return the parent, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_events_by_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBySportBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching; when spinner_seasons is missing, for example, the
    // break happens with id equal to R.id.spinner_seasons, and the toolbar and tv_overall_conf
    // lookups never run.
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_events;
      RecyclerView listEvents = ViewBindings.findChildViewById(rootView, id);
      if (listEvents == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before tv_overall_conf is checked, so it is called even if that
      // later lookup fails.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_overall_conf;
      AppCompatTextView tvOverallConf = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallConf == null) {
        break missingId;
      }

      return new FragmentEventsBySportBinding((LinearLayout) rootView, emptyText, listEvents,
          progress, progressBottom, progressTop, spinnerSeasons, binding_toolbar, tvOverallConf);
    }
    // getResourceName gives the id as package:id/name text, which the message appends after the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
