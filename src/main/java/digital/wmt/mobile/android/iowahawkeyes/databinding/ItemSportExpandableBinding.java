/*
 * Inflates or wraps the item_sport_expandable layout and keeps typed references to its named child
 * views, so callers do not have to look them up again. Both inflate overloads end in bind, which
 * searches the root's descendants for each required ID in a fixed order and builds the holder only
 * when every lookup succeeds. At the first missing view, bind throws with that view's resource
 * name, so a layout edit that drops or renames an ID fails at bind time rather than later on a
 * null field. Every field is final and set once, so a binding always refers to a single inflated
 * tree.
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
 * ViewBinding implementation for item_sport_expandable.xml
 */
public final class ItemSportExpandableBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value returned by getRoot; bind casts the passed view to
     * LinearLayout, so a root of any other type throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnNews;

    @NonNull
    public final AppCompatTextView btnRoster;

    @NonNull
    public final AppCompatTextView btnSchedule;

    @NonNull
    public final AppCompatTextView btnStats;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final LinearLayout sportParent;

    @NonNull
    public final LinearLayout sportSubmenu;

    @NonNull
    public final AppCompatTextView tvSportTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemSportExpandableBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnNews,
            @NonNull AppCompatTextView btnRoster,
            @NonNull AppCompatTextView btnSchedule,
            @NonNull AppCompatTextView btnStats,
            @NonNull AppCompatImageView ivArrow,
            @NonNull AppCompatImageView ivLogo,
            @NonNull LinearLayout sportParent,
            @NonNull LinearLayout sportSubmenu,
            @NonNull AppCompatTextView tvSportTitle) {
        this.rootView = rootView;
        this.btnNews = btnNews;
        this.btnRoster = btnRoster;
        this.btnSchedule = btnSchedule;
        this.btnStats = btnStats;
        this.ivArrow = ivArrow;
        this.ivLogo = ivLogo;
        this.sportParent = sportParent;
        this.sportSubmenu = sportSubmenu;
        this.tvSportTitle = tvSportTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportExpandableBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportExpandableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build the root's layout params from the
        // parent without attaching it; attaching happens below only on request, and then parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_sport_expandable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportExpandableBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so when a check fails the code below
        // reports the first view not found; for example, if btn_news and btn_roster exist but
        // btn_schedule does not, id stays at btn_schedule.
        int id = R.id.btn_news;
        AppCompatTextView btnNews = ViewBindings.findChildViewById(rootView, id);
        if (btnNews != null) {
            id = R.id.btn_roster;
            AppCompatTextView btnRoster = ViewBindings.findChildViewById(rootView, id);
            if (btnRoster != null) {
                id = R.id.btn_schedule;
                AppCompatTextView btnSchedule = ViewBindings.findChildViewById(rootView, id);
                if (btnSchedule != null) {
                    id = R.id.btn_stats;
                    AppCompatTextView btnStats = ViewBindings.findChildViewById(rootView, id);
                    if (btnStats != null) {
                        id = R.id.iv_arrow;
                        AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
                        if (ivArrow != null) {
                            id = R.id.iv_logo;
                            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
                            if (ivLogo != null) {
                                id = R.id.sport_parent;
                                LinearLayout sportParent = ViewBindings.findChildViewById(rootView, id);
                                if (sportParent != null) {
                                    id = R.id.sport_submenu;
                                    LinearLayout sportSubmenu = ViewBindings.findChildViewById(rootView, id);
                                    if (sportSubmenu != null) {
                                        id = R.id.tv_sport_title;
                                        AppCompatTextView tvSportTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSportTitle != null) {
                                            return new ItemSportExpandableBinding((LinearLayout) rootView, btnNews, btnRoster, btnSchedule, btnStats, ivArrow, ivLogo, sportParent, sportSubmenu, tvSportTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the last searched id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
