/*
 * Inflates or wraps the item_team layout, whose root is a ConstraintLayout, and keeps typed
 * references to an inner item_root container, a logo image and a title text. The inflate overloads
 * delegate to bind, which requires all three descendants and otherwise throws with the resource
 * name of the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

/**
 * ViewBinding implementation for item_team.xml
 */
public final class ItemTeamBinding implements ViewBinding {
    /**
     * The outermost view, as distinct from the inner itemRoot; bind casts it to ConstraintLayout,
     * so a root of another type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LinearLayout found below the root by the item_root ID, and a different object from
     * rootView despite its name.
     */
    @NonNull
    public final LinearLayout itemRoot;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemTeamBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout itemRoot,
            @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent when one is given; the view is attached only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeamBinding bind(@NonNull View rootView) {
        int id = R.id.item_root;
        LinearLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
        if (itemRoot != null) {
            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo != null) {
                id = R.id.tv_title;
                AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new ItemTeamBinding((ConstraintLayout) rootView, itemRoot, ivLogo, tvTitle);
                }
            }
        }
        // id holds the last ID searched, which is the first missing one, because the lookups stop
        // at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
