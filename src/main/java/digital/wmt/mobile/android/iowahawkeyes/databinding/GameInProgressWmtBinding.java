/*
 * Holds typed references to the views of the game_in_progress_wmt layout, so callers read them as
 * fields instead of searching by id. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up every required view under that root in a fixed order, throws with
 * the name of the first absent id, and otherwise hands all of them to the private constructor.
 * getRoot returns that same root, which is also exposed as lg.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import digital.wmt.mobile.android.iowahawkeyes.R;

/**
 * Instances are created only through bind, so every public field is non-null and each one points
 * into the single tree under rootView.
 */
public final class GameInProgressWmtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout gameInProgress;

  @NonNull
  public final AppCompatImageView ivChannel;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivTeam1Logo;

  @NonNull
  public final AppCompatImageView ivTeam2Logo;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final FrameLayout lg;

  @NonNull
  public final FrameLayout team1Block;

  @NonNull
  public final AppCompatTextView team1Code;

  @NonNull
  public final AppCompatTextView team1Score;

  @NonNull
  public final FrameLayout team2Block;

  @NonNull
  public final AppCompatTextView team2Code;

  @NonNull
  public final AppCompatTextView team2Score;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvPeriod;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private and check-free because bind has already found each view; it only stores the references
   * it is given.
   */
  private GameInProgressWmtBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout gameInProgress, @NonNull AppCompatImageView ivChannel,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivTeam1Logo,
      @NonNull AppCompatImageView ivTeam2Logo, @NonNull FrameLayout lg,
      @NonNull FrameLayout team1Block, @NonNull AppCompatTextView team1Code,
      @NonNull AppCompatTextView team1Score, @NonNull FrameLayout team2Block,
      @NonNull AppCompatTextView team2Code, @NonNull AppCompatTextView team2Score,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvPeriod,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.gameInProgress = gameInProgress;
    this.ivChannel = ivChannel;
    this.ivCover = ivCover;
    this.ivTeam1Logo = ivTeam1Logo;
    this.ivTeam2Logo = ivTeam2Logo;
    this.lg = lg;
    this.team1Block = team1Block;
    this.team1Code = team1Code;
    this.team1Score = team1Score;
    this.team2Block = team2Block;
    this.team2Code = team2Code;
    this.team2Score = team2Score;
    this.tvChannel = tvChannel;
    this.tvPeriod = tvPeriod;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static GameInProgressWmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach always false, so the root's layout attributes
   * resolve against that parent while attaching is done by hand only when asked. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static GameInProgressWmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_in_progress_wmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a FrameLayout; otherwise the cast for lg throws
   * ClassCastException, which happens only after the first five lookups have succeeded.
   */
  @NonNull
  public static GameInProgressWmtBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    // Because the order is fixed, if both tv_channel and tv_time are absent the message names
    // tv_channel.
    missingId: {
      id = R.id.game_in_progress;
      LinearLayout gameInProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameInProgress == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      AppCompatImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_team1_logo;
      AppCompatImageView ivTeam1Logo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam1Logo == null) {
        break missingId;
      }

      id = R.id.iv_team2_logo;
      AppCompatImageView ivTeam2Logo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam2Logo == null) {
        break missingId;
      }

      // No id is assigned at this step, so a root of the wrong type surfaces as ClassCastException
      // rather than through the missing-id message.
      FrameLayout lg = (FrameLayout) rootView;

      id = R.id.team1_block;
      FrameLayout team1Block = ViewBindings.findChildViewById(rootView, id);
      if (team1Block == null) {
        break missingId;
      }

      id = R.id.team1_code;
      AppCompatTextView team1Code = ViewBindings.findChildViewById(rootView, id);
      if (team1Code == null) {
        break missingId;
      }

      id = R.id.team1_score;
      AppCompatTextView team1Score = ViewBindings.findChildViewById(rootView, id);
      if (team1Score == null) {
        break missingId;
      }

      id = R.id.team2_block;
      FrameLayout team2Block = ViewBindings.findChildViewById(rootView, id);
      if (team2Block == null) {
        break missingId;
      }

      id = R.id.team2_code;
      AppCompatTextView team2Code = ViewBindings.findChildViewById(rootView, id);
      if (team2Code == null) {
        break missingId;
      }

      id = R.id.team2_score;
      AppCompatTextView team2Score = ViewBindings.findChildViewById(rootView, id);
      if (team2Score == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      AppCompatTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_period;
      AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the root is passed twice, once as
      // rootView and once as lg.
      return new GameInProgressWmtBinding((FrameLayout) rootView, gameInProgress, ivChannel, ivCover,
          ivTeam1Logo, ivTeam2Logo, lg, team1Block, team1Code, team1Score, team2Block, team2Code,
          team2Score, tvChannel, tvPeriod, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/tv_period, so the exception text points at the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
