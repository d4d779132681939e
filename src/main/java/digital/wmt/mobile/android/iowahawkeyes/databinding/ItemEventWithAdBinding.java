/*
 * Binds the item_event_with_ad layout: inflate creates the view tree and bind resolves the
 * children by id. The ad area is handed to ItemAdBinding.bind, so adContainer is a nested binding
 * rather than a plain view. As in the sport item, the root LinearLayout also serves as
 * eventContainer, and a missing child stops binding with an exception naming its id. Unlike the
 * sport item, there is no date text or web view here.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ItemEventWithAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the ad subtree, built from the view whose id is ad_container.
   */
  @NonNull
  public final ItemAdBinding adContainer;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvOpponent;

  @NonNull
  public final AppCompatTextView tvSport;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ItemEventWithAdBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAdBinding adContainer, @NonNull LinearLayout eventContainer,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvOpponent, @NonNull AppCompatTextView tvSport,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.eventContainer = eventContainer;
    this.ivLogo = ivLogo;
    this.tvLocation = tvLocation;
    this.tvOpponent = tvOpponent;
    this.tvSport = tvSport;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventWithAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventWithAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by the addView call when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_with_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventWithAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ad_container;
      // Typed as a plain View because it is passed straight to ItemAdBinding.bind, which takes a
      // View.
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so ItemAdBinding.bind never receives null from this path.
      ItemAdBinding binding_adContainer = ItemAdBinding.bind(adContainer);

      // The root itself is used as eventContainer; a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout eventContainer = (LinearLayout) rootView;

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_opponent;
      AppCompatTextView tvOpponent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponent == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      AppCompatTextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemEventWithAdBinding((LinearLayout) rootView, binding_adContainer,
          eventContainer, ivLogo, tvLocation, tvOpponent, tvSport, tvStatus);
    }
    // Reached only through a break, so id is the first absent id in lookup order. If both
    // tv_location and tv_status are missing, only tv_location is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
