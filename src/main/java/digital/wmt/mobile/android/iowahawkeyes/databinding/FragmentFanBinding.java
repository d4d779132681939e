/*
 * Gives typed access to the fragment_fan layout: a LinearLayout root holding an empty-state text
 * view, a menu list, a progress bar and an included toolbar, which here is bound with
 * ToolbarHomeBinding rather than ToolbarBinding. bind finds the four children in order, wraps the
 * toolbar and throws a NullPointerException naming the first id it cannot find; both inflate
 * overloads end in bind.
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

public final class FragmentFanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView listMenu;

  @NonNull
  public final ProgressBar progress;

  /**
   * Holds the nested ToolbarHomeBinding for the included toolbar; the included layout's views are
   * reached through it rather than through this class.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private FragmentFanBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listMenu, @NonNull ProgressBar progress,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listMenu = listMenu;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no container layout parameters
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_menu;
      RecyclerView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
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
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // All four lookups succeeded here; the cast needs the layout's top element to be a
      // LinearLayout.
      return new FragmentFanBinding((LinearLayout) rootView, emptyText, listMenu, progress,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
