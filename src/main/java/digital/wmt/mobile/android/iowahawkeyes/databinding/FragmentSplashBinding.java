/*
 * Gives typed access to the splash layout, whose root is a FrameLayout holding an image and a
 * ProgressBar. The inflate overloads create the tree and pass it to bind. bind looks up both views
 * by id and throws, naming the first one missing, rather than returning a partial object.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplash;

  @NonNull
  public final ProgressBar progress;

  private FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivSplash,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns FrameLayout, not LinearLayout, because the root of this layout is a FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters during inflation; attaching happens separately and
    // throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_splash is missing, control breaks immediately with id as R.id.iv_splash, and
    // progress is never looked up.
    missingId: {
      id = R.id.iv_splash;
      AppCompatImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the root of fragment_splash to be a FrameLayout, or ClassCastException
      // follows.
      return new FragmentSplashBinding((FrameLayout) rootView, ivSplash, progress);
    }
    // Converts the id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
