/*
 * Wraps the views of the item_social_instagram layout: a LinearLayout root with a share button, an
 * image and three text views for account name, post time and text. Callers get an instance from
 * inflate, which builds the layout and can add it to a parent, or from bind on a view they already
 * have. bind checks the five children in field order and throws on the first absent one, so a
 * built binding never holds a null view.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ItemSocialInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final AppCompatImageView ivTwitImage;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvPostDatetime;

  @NonNull
  public final AppCompatTextView tvTwitText;

  /**
   * Private, so the only instances are those bind has validated.
   */
  private ItemSocialInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnShare, @NonNull AppCompatImageView ivTwitImage,
      @NonNull AppCompatTextView tvAccountName, @NonNull AppCompatTextView tvPostDatetime,
      @NonNull AppCompatTextView tvTwitText) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivTwitImage = ivTwitImage;
    this.tvAccountName = tvAccountName;
    this.tvPostDatetime = tvPostDatetime;
    this.tvTwitText = tvTwitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller has to add getRoot() to a view hierarchy for it to
    // show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_social_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialInstagramBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_share;
      // Looks only beneath rootView, not at rootView itself, and yields null when no descendant
      // has the id.
      AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // iv_twit_image and tv_twit_text are the same ids ItemSocialTwitterBinding looks up, so both
      // layouts share these resource ids and field names.
      id = R.id.iv_twit_image;
      AppCompatImageView ivTwitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitImage == null) {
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

      // Casting to LinearLayout throws ClassCastException if the root is some other view type.
      return new ItemSocialInstagramBinding((LinearLayout) rootView, btnShare, ivTwitImage,
          tvAccountName, tvPostDatetime, tvTwitText);
    }
    // id holds the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
