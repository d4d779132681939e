/*
 * Binds the item_event layout, a LinearLayout root holding a logo and location, opponent, sport
 * and time texts, to public fields. inflate builds the tree and calls bind. bind uses the root
 * itself as eventContainer, then searches under it for the five remaining views in a fixed order.
 * It throws, naming the first id that is absent, or returns the binding.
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

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root, so this layout needs no separate
   * event_container child.
   */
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
  public final AppCompatTextView tvTime;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * eventContainer.
   */
  private ItemEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout eventContainer,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvOpponent, @NonNull AppCompatTextView tvSport,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.eventContainer = eventContainer;
    this.ivLogo = ivLogo;
    this.tvLocation = tvLocation;
    this.tvOpponent = tvOpponent;
    this.tvSport = tvSport;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params, but the root is attached only when attachToParent is true,
   * and that case needs a non-null parent.
   */
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      LinearLayout eventContainer = (LinearLayout) rootView;

      // Order matters for the error: if iv_logo and tv_time are both absent, iv_logo is the one
      // reported.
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

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only once all five lookups have returned views.
      return new ItemEventBinding((LinearLayout) rootView, eventContainer, ivLogo, tvLocation,
          tvOpponent, tvSport, tvTime);
    }
    // Turns the failing numeric id into its resource name, such as one ending in id/tv_sport, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
