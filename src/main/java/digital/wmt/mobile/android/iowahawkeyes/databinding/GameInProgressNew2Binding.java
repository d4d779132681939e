/*
 * Binds the views of the game_in_progress_new2 layout, whose root is a FrameLayout. The inflate
 * overloads build the view tree and pass the root to bind. bind finds the game-in-progress
 * container, the host and opponent logos, the location, opponent and sport texts and the
 * team-icons row by ID. The seven lookups run in a fixed order and stop at the first absent view
 * by throwing. A layout edit that drops or renames one of these IDs therefore fails when the
 * binding is created, before any field is used.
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

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class GameInProgressNew2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout gameInProgress;

  @NonNull
  public final AppCompatImageView hostLogo;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatImageView oppLogo;

  @NonNull
  public final AppCompatTextView opponent;

  @NonNull
  public final AppCompatTextView sport;

  @NonNull
  public final LinearLayout teamsIcons;

  private GameInProgressNew2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout gameInProgress, @NonNull AppCompatImageView hostLogo,
      @NonNull AppCompatTextView location, @NonNull AppCompatImageView oppLogo,
      @NonNull AppCompatTextView opponent, @NonNull AppCompatTextView sport,
      @NonNull LinearLayout teamsIcons) {
    this.rootView = rootView;
    this.gameInProgress = gameInProgress;
    this.hostLogo = hostLogo;
    this.location = location;
    this.oppLogo = oppLogo;
    this.opponent = opponent;
    this.sport = sport;
    this.teamsIcons = teamsIcons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInProgressNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInProgressNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, and the root is added manually only when asked.
    // bind therefore always receives the layout's root, not the parent. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_in_progress_new2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInProgressNew2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block is an early exit. Each null lookup breaks out with id still holding the
    // view being sought, and only a full set of seven views reaches the constructor.
    missingId: {
      id = R.id.game_in_progress;
      LinearLayout gameInProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameInProgress == null) {
        break missingId;
      }

      id = R.id.host_logo;
      AppCompatImageView hostLogo = ViewBindings.findChildViewById(rootView, id);
      if (hostLogo == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.opp_logo;
      AppCompatImageView oppLogo = ViewBindings.findChildViewById(rootView, id);
      if (oppLogo == null) {
        break missingId;
      }

      id = R.id.opponent;
      AppCompatTextView opponent = ViewBindings.findChildViewById(rootView, id);
      if (opponent == null) {
        break missingId;
      }

      id = R.id.sport;
      AppCompatTextView sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.teams_icons;
      LinearLayout teamsIcons = ViewBindings.findChildViewById(rootView, id);
      if (teamsIcons == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes that is the layout's root type; a different root throws
      // ClassCastException here.
      return new GameInProgressNew2Binding((FrameLayout) rootView, gameInProgress, hostLogo,
          location, oppLogo, opponent, sport, teamsIcons);
    }
    // id still names the lookup that failed, so the exception message carries that view's resource
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
