/*
 * Binds the home toolbar layout: a Toolbar root holding a logo image view. inflate produces the
 * view, and bind looks up the logo by ID. bind returns a binding whose toolbar field is the root
 * itself, or throws if the logo is absent.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivHomeLogo;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarHomeBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivHomeLogo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivHomeLogo = ivHomeLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done below by hand, so the parent only shapes the layout
    // params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      // id is set before the lookup so that, if the view is missing, the code after the block can
      // name the ID that failed.
      id = R.id.iv_home_logo;
      AppCompatImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      // The root is cast to Toolbar; a root of any other type throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarHomeBinding((Toolbar) rootView, ivHomeLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
