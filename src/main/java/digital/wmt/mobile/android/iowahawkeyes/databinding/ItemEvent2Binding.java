/*
 * Binds the item_event_2 layout: a LinearLayout root containing an ad area with a WebView and an
 * event area with logo, date, location, opponent, sport and time views. inflate creates the tree
 * and calls bind, which looks up nine views in a fixed order and throws at the first one absent.
 * Unlike item_event, event_container here is found by id under the root, so it is a separate view
 * from getRoot.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ItemEvent2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Looked up by id, so it is a descendant of the root, not the root itself; a layout without
   * event_container makes bind throw.
   */
  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvOpponent;

  @NonNull
  public final AppCompatTextView tvSport;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Required like the rest. bind checks it last, so its id appears in the error only when all
   * eight views before it were found.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private; all ten references come from bind, which has confirmed that each one is non-null.
   */
  private ItemEvent2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull LinearLayout eventContainer, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvOpponent, @NonNull AppCompatTextView tvSport,
      @NonNull AppCompatTextView tvTime, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.eventContainer = eventContainer;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvLocation = tvLocation;
    this.tvOpponent = tvOpponent;
    this.tvSport = tvSport;
    this.tvTime = tvTime;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params, then attaches only when attachToParent is true,
   * which requires parent to be non-null.
   */
  @NonNull
  public static ItemEvent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvent2Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the failing view. For example,
    // with tv_sport and webView both absent the message names tv_sport.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.event_container;
      LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the item_event_2 root to be a LinearLayout; any other type throws
      // ClassCastException even though every lookup has succeeded.
      return new ItemEvent2Binding((LinearLayout) rootView, adContainer, eventContainer, ivLogo,
          tvDate, tvLocation, tvOpponent, tvSport, tvTime, webView);
    }
    // getResourceName expands the numeric id into a package:type/entry name so the exception
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
