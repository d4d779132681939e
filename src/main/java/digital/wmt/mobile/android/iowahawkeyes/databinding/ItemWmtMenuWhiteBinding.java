/*
 * Inflates or wraps the item_wmt_menu_white layout, whose root view also serves as the btnWmt
 * field, so the binding needs no child lookups.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.iowahawkeyes.R;

import java.util.Objects;

/**
 * ViewBinding implementation for item_wmt_menu_white.xml
 */
public final class ItemWmtMenuWhiteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind assigns the cast root to both.
     */
    @NonNull
    public final LinearLayout btnWmt;

    private ItemWmtMenuWhiteBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnWmt) {
        this.rootView = rootView;
        this.btnWmt = btnWmt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWmtMenuWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWmtMenuWhiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, if given, only supplies layout params; attaching requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_wmt_menu_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWmtMenuWhiteBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException here with the message rootView; a root that is
        // not a LinearLayout throws ClassCastException at the cast below.
        Objects.requireNonNull(rootView, "rootView");
        LinearLayout btnWmt = (LinearLayout) rootView;

        return new ItemWmtMenuWhiteBinding((LinearLayout) rootView, btnWmt);
    }
}
