/*
 * Gives typed access to the fragment_videoview layout: a ProgressBar, an included toolbar, an
 * excerpt text and a WebView. Either inflate overload creates the tree and calls bind. bind finds
 * each view by id in a fixed order and throws with the name of the first one absent. It returns an
 * object only when every field can be set.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentVideoviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the id progress_bar, not the progress id used by several other layouts.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Binding of the included toolbar; its child views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvExcerpt;

  /**
   * The WebView from the layout; its settings and content are left to whoever holds this binding.
   */
  @NonNull
  public final WebView webView;

  private FragmentVideoviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvExcerpt,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvExcerpt = tvExcerpt;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attaching getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the later addView runs only when attachToParent is true and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoviewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup ends this block early with id still naming it. Example: if web_view is the
    // only view missing, the toolbar has already been bound and the message names R.id.web_view.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind handles the included toolbar's children, before tv_excerpt and
      // web_view are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_excerpt;
      AppCompatTextView tvExcerpt = ViewBindings.findChildViewById(rootView, id);
      if (tvExcerpt == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root of fragment_videoview to be a LinearLayout, or
      // ClassCastException is thrown.
      return new FragmentVideoviewBinding((LinearLayout) rootView, progressBar, binding_toolbar,
          tvExcerpt, webView);
    }
    // Reached only through a break; the resource name identifies the missing view in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
