/*
 * Binds the item_instagram_carousel layout, whose root is its only view. ivCarouselItem and the
 * root are the same AppCompatImageView, so bind needs no id lookups and has no missing-view case.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ItemInstagramCarouselBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivCarouselItem;

  private ItemInstagramCarouselBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivCarouselItem) {
    this.rootView = rootView;
    this.ivCarouselItem = ivCarouselItem;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstagramCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstagramCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent, because attaching is done with
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.item_instagram_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstagramCarouselBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and the
    // binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an AppCompatImageView.
    AppCompatImageView ivCarouselItem = (AppCompatImageView) rootView;

    return new ItemInstagramCarouselBinding((AppCompatImageView) rootView, ivCarouselItem);
  }
}
