/*
 * Gives typed access to the fragment_events_by_date layout: a LinearLayout root holding an
 * empty-state text view, an events list, a progress bar and an included toolbar. bind searches for
 * the four children in that order, wraps the toolbar in a nested ToolbarBinding and returns a
 * binding only when all are present. The first absent id ends the search with a
 * NullPointerException naming it, and both inflate overloads hand their freshly inflated root to
 * bind.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentEventsByDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentEventsByDateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyText, @NonNull RecyclerView listEvents,
      @NonNull ProgressBar progress, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listEvents = listEvents;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsByDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends its layout parameters to the inflated root even though
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_events_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsByDateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id that caused
    // the break.
    int id;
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // toolbar is passed as the nested binding, not as the raw view found under R.id.toolbar.
      return new FragmentEventsByDateBinding((LinearLayout) rootView, emptyText, listEvents,
          progress, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
