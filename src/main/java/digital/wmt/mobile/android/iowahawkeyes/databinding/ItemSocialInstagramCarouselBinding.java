/*
 * Binds the item_social_instagram_carousel layout, a LinearLayout root whose children include a
 * ViewPager, a TabLayout, a share button and three text views. inflate builds the layout, can add
 * it to a parent, and passes it to bind. bind resolves six children by id in field order and stops
 * with a NullPointerException naming the first missing one. The binding does not link pagerDots to
 * vpCarousel or give the pager an adapter; it only holds references.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ItemSocialInstagramCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final TabLayout pagerDots;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvPostDatetime;

  @NonNull
  public final AppCompatTextView tvTwitText;

  @NonNull
  public final ViewPager vpCarousel;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemSocialInstagramCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnShare, @NonNull TabLayout pagerDots,
      @NonNull AppCompatTextView tvAccountName, @NonNull AppCompatTextView tvPostDatetime,
      @NonNull AppCompatTextView tvTwitText, @NonNull ViewPager vpCarousel) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.pagerDots = pagerDots;
    this.tvAccountName = tvAccountName;
    this.tvPostDatetime = tvPostDatetime;
    this.tvTwitText = tvTwitText;
    this.vpCarousel = vpCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialInstagramCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialInstagramCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case; with attachToParent true, the addView below attaches
    // the root, and a null parent makes that call throw.
    View root = inflater.inflate(R.layout.item_social_instagram_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialInstagramCarouselBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_share;
      AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.pager_dots;
      // The TabLayout is required as well, so a layout without a pager_dots view fails here with
      // that id named.
      TabLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      AppCompatTextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_post_datetime;
      AppCompatTextView tvPostDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDatetime == null) {
        break missingId;
      }

      id = R.id.tv_twit_text;
      AppCompatTextView tvTwitText = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitText == null) {
        break missingId;
      }

      id = R.id.vp_carousel;
      // Checked last, so when both btn_share and vp_carousel are missing the error names
      // btn_share.
      ViewPager vpCarousel = ViewBindings.findChildViewById(rootView, id);
      if (vpCarousel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSocialInstagramCarouselBinding((LinearLayout) rootView, btnShare, pagerDots,
          tvAccountName, tvPostDatetime, tvTwitText, vpCarousel);
    }
    // The message carries the resource name of the failed id, for example one ending in
    // id/vp_carousel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
