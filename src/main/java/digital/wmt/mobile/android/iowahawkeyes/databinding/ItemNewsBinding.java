/*
 * Binds the item_news layout: a news entry with an image area, a play icon, date, excerpt, sport
 * and title texts, an ad area and a web view. inflate builds the tree and calls bind, which looks
 * up each child by id in a fixed order. The binding is constructed only once every child is found.
 * The root LinearLayout is exposed both through getRoot and as newsContainer, and the first absent
 * child ends binding with an exception naming its id.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the event items, the ad area here is a plain FrameLayout, not a nested ItemAdBinding.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * The same view object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvExcerpt;

  @NonNull
  public final AppCompatTextView tvSport;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout imageContainer, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout newsContainer,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvExcerpt,
      @NonNull AppCompatTextView tvSport, @NonNull AppCompatTextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.newsContainer = newsContainer;
    this.tvDate = tvDate;
    this.tvExcerpt = tvExcerpt;
    this.tvSport = tvSport;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching happens below,
    // and only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findChildViewById takes its type from the variable, so if the view with this id has
      // another type, the assignment throws ClassCastException.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // newsContainer is taken from the root rather than looked up, so it sits between the iv_play
      // and tv_date lookups without changing id.
      LinearLayout newsContainer = (LinearLayout) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_excerpt;
      AppCompatTextView tvExcerpt = ViewBindings.findChildViewById(rootView, id);
      if (tvExcerpt == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      AppCompatTextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup. If only webView is missing, every earlier view has been found,
      // but the binding is still not created and webView is reported.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ItemNewsBinding((LinearLayout) rootView, adContainer, imageContainer, ivImage,
          ivPlay, newsContainer, tvDate, tvExcerpt, tvSport, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
