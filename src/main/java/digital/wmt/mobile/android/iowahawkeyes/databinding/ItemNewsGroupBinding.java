/*
 * Binds the item_news_group layout: a news entry with a share button, a sport title row, an image
 * area with a play icon, and date, excerpt, sport and title texts. bind looks up all ten children
 * by id in a fixed order and only then constructs the binding, so every public field is non-null.
 * Unlike the single news item, newsContainer is a separate child found by id rather than the root,
 * and this layout has no ad area or web view.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ItemNewsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final LinearLayout btnSportTitle;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * Found by id among the root's descendants, so it is a different view from the one returned by
   * getRoot.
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

  private ItemNewsGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnShare, @NonNull LinearLayout btnSportTitle,
      @NonNull RelativeLayout imageContainer, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout newsContainer,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvExcerpt,
      @NonNull AppCompatTextView tvSport, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnSportTitle = btnSportTitle;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.newsContainer = newsContainer;
    this.tvDate = tvDate;
    this.tvExcerpt = tvExcerpt;
    this.tvSport = tvSport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false keeps the returned root as the item
    // view. The explicit addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // btn_share is checked first, so a layout missing both btn_share and tv_title reports
      // btn_share.
      id = R.id.btn_share;
      // The target type comes from the variable; a view with this id but of another class makes
      // the assignment throw ClassCastException instead of breaking out.
      AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_sport_title;
      LinearLayout btnSportTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSportTitle == null) {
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

      // Looked up like the other children, so a missing news_container is reported by name instead
      // of failing on a cast of the root.
      id = R.id.news_container;
      LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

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

      // The root is cast only here, after all ten lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ItemNewsGroupBinding((LinearLayout) rootView, btnShare, btnSportTitle,
          imageContainer, ivImage, ivPlay, newsContainer, tvDate, tvExcerpt, tvSport, tvTitle);
    }
    // Resolves the failing id to its package:type/entry resource name for the message. The
    // exception signals a view missing from the layout, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
