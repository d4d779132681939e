/*
 * Inflates or wraps the item_top_event layout and keeps typed references to a stats button and to
 * the image and text views that present one event. inflate hands the new root to bind, which
 * searches the descendants in a fixed order and throws, naming the first missing ID, if any lookup
 * fails. eventContainer is not searched for: it is the root itself, so getRoot and eventContainer
 * return the same LinearLayout.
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

/**
 * ViewBinding implementation for item_top_event.xml
 */
public final class ItemTopEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnStats;

    /**
     * Same object as rootView, because bind assigns the cast root here; any change made through
     * either reference affects one view.
     */
    @NonNull
    public final LinearLayout eventContainer;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvOpponent;

    @NonNull
    public final AppCompatTextView tvScoreHome;

    @NonNull
    public final AppCompatTextView tvScoreOpponent;

    @NonNull
    public final AppCompatTextView tvSport;

    private ItemTopEventBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnStats,
            @NonNull LinearLayout eventContainer,
            @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatTextView tvDate,
            @NonNull AppCompatTextView tvOpponent,
            @NonNull AppCompatTextView tvScoreHome,
            @NonNull AppCompatTextView tvScoreOpponent,
            @NonNull AppCompatTextView tvSport) {
        this.rootView = rootView;
        this.btnStats = btnStats;
        this.eventContainer = eventContainer;
        this.ivLogo = ivLogo;
        this.tvDate = tvDate;
        this.tvOpponent = tvOpponent;
        this.tvScoreHome = tvScoreHome;
        this.tvScoreOpponent = tvScoreOpponent;
        this.tvSport = tvSport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, the inflater uses it only for the root's layout params;
        // attaching is left to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_top_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopEventBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order and id is reassigned before each one, so the exception
        // below names the first absent view.
        int id = R.id.btn_stats;
        AppCompatTextView btnStats = ViewBindings.findChildViewById(rootView, id);
        if (btnStats != null) {
            // The root itself serves as the event container, so no ID lookup is needed. The cast
            // throws ClassCastException if the root is not a LinearLayout, and because it runs
            // only after btn_stats is found, a missing btn_stats is reported first.
            LinearLayout eventContainer = (LinearLayout) rootView;
            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo != null) {
                id = R.id.tv_date;
                AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
                if (tvDate != null) {
                    id = R.id.tv_opponent;
                    AppCompatTextView tvOpponent = ViewBindings.findChildViewById(rootView, id);
                    if (tvOpponent != null) {
                        id = R.id.tv_score_home;
                        AppCompatTextView tvScoreHome = ViewBindings.findChildViewById(rootView, id);
                        if (tvScoreHome != null) {
                            id = R.id.tv_score_opponent;
                            AppCompatTextView tvScoreOpponent = ViewBindings.findChildViewById(rootView, id);
                            if (tvScoreOpponent != null) {
                                id = R.id.tv_sport;
                                AppCompatTextView tvSport = ViewBindings.findChildViewById(rootView, id);
                                if (tvSport != null) {
                                    // eventContainer is passed twice: once as the root and once as
                                    // the container field.
                                    return new ItemTopEventBinding(eventContainer, btnStats, eventContainer, ivLogo, tvDate, tvOpponent, tvScoreHome, tvScoreOpponent, tvSport);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; for example, a missing tv_sport leaves id at tv_sport,
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
