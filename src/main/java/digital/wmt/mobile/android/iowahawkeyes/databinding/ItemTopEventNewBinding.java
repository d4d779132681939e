/*
 * Inflates or wraps the item_top_event_new layout and keeps typed references to a stats button, an
 * event container, and a logo, name and score view for each of two sides. Both inflate overloads
 * end in bind, which searches the root's descendants for eight IDs in a fixed order and builds the
 * holder only if every one is found. A missing view aborts with an exception naming its ID, so
 * later code can rely on every public field being non-null.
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
 * ViewBinding implementation for item_top_event_new.xml
 */
public final class ItemTopEventNewBinding implements ViewBinding {
    /**
     * Root of the tree and the value of getRoot; bind casts the passed view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnStats;

    /**
     * Found below the root by the event_container ID, so it is a separate view from rootView.
     */
    @NonNull
    public final LinearLayout eventContainer;

    @NonNull
    public final AppCompatImageView hostLogo;

    @NonNull
    public final AppCompatTextView hostName;

    @NonNull
    public final AppCompatTextView hostScore;

    @NonNull
    public final AppCompatImageView oppLogo;

    @NonNull
    public final AppCompatTextView oppName;

    @NonNull
    public final AppCompatTextView oppScore;

    private ItemTopEventNewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnStats,
            @NonNull LinearLayout eventContainer,
            @NonNull AppCompatImageView hostLogo,
            @NonNull AppCompatTextView hostName,
            @NonNull AppCompatTextView hostScore,
            @NonNull AppCompatImageView oppLogo,
            @NonNull AppCompatTextView oppName,
            @NonNull AppCompatTextView oppScore) {
        this.rootView = rootView;
        this.btnStats = btnStats;
        this.eventContainer = eventContainer;
        this.hostLogo = hostLogo;
        this.hostName = hostName;
        this.hostScore = hostScore;
        this.oppLogo = oppLogo;
        this.oppName = oppName;
        this.oppScore = oppScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopEventNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopEventNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; addView attaches the
        // root afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_top_event_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopEventNewBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that the failure path reports the first missing view;
        // for example, if only opp_score is absent, seven lookups succeed and id ends at
        // opp_score.
        int id = R.id.btn_stats;
        AppCompatTextView btnStats = ViewBindings.findChildViewById(rootView, id);
        if (btnStats != null) {
            id = R.id.event_container;
            LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
            if (eventContainer != null) {
                id = R.id.host_logo;
                AppCompatImageView hostLogo = ViewBindings.findChildViewById(rootView, id);
                if (hostLogo != null) {
                    id = R.id.host_name;
                    AppCompatTextView hostName = ViewBindings.findChildViewById(rootView, id);
                    if (hostName != null) {
                        id = R.id.host_score;
                        AppCompatTextView hostScore = ViewBindings.findChildViewById(rootView, id);
                        if (hostScore != null) {
                            id = R.id.opp_logo;
                            AppCompatImageView oppLogo = ViewBindings.findChildViewById(rootView, id);
                            if (oppLogo != null) {
                                id = R.id.opp_name;
                                AppCompatTextView oppName = ViewBindings.findChildViewById(rootView, id);
                                if (oppName != null) {
                                    id = R.id.opp_score;
                                    AppCompatTextView oppScore = ViewBindings.findChildViewById(rootView, id);
                                    if (oppScore != null) {
                                        // Reached only once all eight lookups are non-null; the
                                        // root cast throws ClassCastException if the layout's root
                                        // is not a LinearLayout.
                                        return new ItemTopEventNewBinding((LinearLayout) rootView, btnStats, eventContainer, hostLogo, hostName, hostScore, oppLogo, oppName, oppScore);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last searched id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
