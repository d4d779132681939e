/*
 * Holds the views of the item_social_instagram_video layout: a LinearLayout root with an ExoPlayer
 * PlayerView, a FrameLayout container, a thumbnail image, share and sound buttons, and three text
 * views. inflate builds the layout, can attach it to a parent, and passes the root to bind. bind
 * finds all eight children by id in field order and throws on the first missing one. The binding
 * only keeps references: it attaches no player and sets no content on any view.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class ItemSocialInstagramVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final AppCompatImageButton btnSound;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  /**
   * The binding attaches no player to this view.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Resolved by its own id, separately from playerView; bind does not check how the two are
   * nested.
   */
  @NonNull
  public final FrameLayout playerViewContainer;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvPostDatetime;

  @NonNull
  public final AppCompatTextView tvTwitText;

  /**
   * Private; instances come only from bind, after all eight lookups succeed.
   */
  private ItemSocialInstagramVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnShare, @NonNull AppCompatImageButton btnSound,
      @NonNull AppCompatImageView ivThumbnail, @NonNull PlayerView playerView,
      @NonNull FrameLayout playerViewContainer, @NonNull AppCompatTextView tvAccountName,
      @NonNull AppCompatTextView tvPostDatetime, @NonNull AppCompatTextView tvTwitText) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnSound = btnSound;
    this.ivThumbnail = ivThumbnail;
    this.playerView = playerView;
    this.playerViewContainer = playerViewContainer;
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
  public static ItemSocialInstagramVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, so the caller must add it to a hierarchy to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialInstagramVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. With attachToParent true, the explicit addView does the
    // attaching, and a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_social_instagram_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialInstagramVideoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_share;
      AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_sound;
      AppCompatImageButton btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // Unlike the snake_case ids around them, playerView and playerViewContainer are camelCase
      // ids, so the field names equal the ids exactly.
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playerViewContainer;
      FrameLayout playerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContainer == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSocialInstagramVideoBinding((LinearLayout) rootView, btnShare, btnSound,
          ivThumbnail, playerView, playerViewContainer, tvAccountName, tvPostDatetime, tvTwitText);
    }
    // id still holds the lookup that broke out, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
