/*
 * Inflates or wraps the menu_item_add layout and exposes only its LinearLayout root, since this
 * binding holds no child views.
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
 * ViewBinding implementation for menu_item_add.xml
 */
public final class MenuItemAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so the only way to get an instance is bind, which has already checked the root for
     * null.
     */
    private MenuItemAddBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.menu_item_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemAddBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message rootView on null input, before the cast,
        // which throws ClassCastException for a root that is not a LinearLayout.
        Objects.requireNonNull(rootView, "rootView");

        return new MenuItemAddBinding((LinearLayout) rootView);
    }
}
