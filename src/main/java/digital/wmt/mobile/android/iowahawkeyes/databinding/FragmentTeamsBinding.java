/*
 * Gives typed access to the fragment_teams layout: a RecyclerView, a ProgressBar and a toolbar.
 * Here the toolbar is held as a plain Toolbar widget rather than a nested binding. The inflate
 * overloads create the tree and hand it to bind. bind checks the three ids in order and throws,
 * naming the first one absent.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentTeamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listTeams;

  @NonNull
  public final ProgressBar progress;

  /**
   * A Toolbar widget found directly by id, not an included-layout binding, so callers use it as
   * the view itself.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentTeamsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listTeams,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listTeams = listTeams;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout parameters only; addView runs separately when requested and throws
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamsBinding bind(@NonNull View rootView) {
    int id;
    // Example: if list_teams is present but progress is not, the break leaves id as R.id.progress,
    // and the toolbar is never looked up.
    missingId: {
      id = R.id.list_teams;
      RecyclerView listTeams = ViewBindings.findChildViewById(rootView, id);
      if (listTeams == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup result is cast to Toolbar at this assignment, so a view of another type
      // with this id throws ClassCastException instead of breaking.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of fragment_teams to be a LinearLayout.
      return new FragmentTeamsBinding((LinearLayout) rootView, listTeams, progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
