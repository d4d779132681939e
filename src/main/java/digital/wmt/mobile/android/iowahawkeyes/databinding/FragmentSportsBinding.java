/*
 * Gives typed access to the fragment_sports layout: a RecyclerView, an included toolbar and an
 * empty-state text, with no progress view. The inflate overloads build the tree and call bind.
 * bind looks the views up in a fixed order and constructs the object only when all are present,
 * otherwise throwing with the name of the first one missing.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentSportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listSports;

  /**
   * Binding of the included toolbar; its child views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvEmptyText;

  private FragmentSportsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listSports,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvEmptyText) {
    this.rootView = rootView;
    this.listSports = listSports;
    this.toolbar = toolbar;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView, which runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block with id naming that lookup. Example: if list_sports
    // exists but tv_empty_text does not, the toolbar has already been bound, and the error names
    // R.id.tv_empty_text.
    missingId: {
      id = R.id.list_sports;
      RecyclerView listSports = ViewBindings.findChildViewById(rootView, id);
      if (listSports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before tv_empty_text is checked, so ToolbarBinding.bind runs even
      // when that later lookup fails.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_empty_text;
      AppCompatTextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The cast requires the root of fragment_sports to be a LinearLayout.
      return new FragmentSportsBinding((LinearLayout) rootView, listSports, binding_toolbar,
          tvEmptyText);
    }
    // Reached only through a break; it names the missing view by resource name in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
