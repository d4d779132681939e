/*
 * Binds the item_social_twitter layout: a LinearLayout root with a share button, an image view and
 * three text views for account name, post time and text. Its fields, ids and lookup order match
 * ItemSocialInstagramBinding exactly, so the two differ only in the layout they inflate. inflate
 * builds the layout and hands its root to bind, which throws a NullPointerException naming the
 * first child it cannot find.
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

public final class ItemSocialTwitterBinding implements ViewBinding {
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
   * Private, so every instance comes from bind with all five views already found.
   */
  private ItemSocialTwitterBinding(@NonNull LinearLayout rootView,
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
  public static ItemSocialTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and the caller must add it somewhere to show
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. Attaching is done by addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_social_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialTwitterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_share;
      // Searches beneath rootView only and returns null when the id is absent, which triggers the
      // break.
      AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemSocialTwitterBinding((LinearLayout) rootView, btnShare, ivTwitImage,
          tvAccountName, tvPostDatetime, tvTwitText);
    }
    // Reached only via a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
