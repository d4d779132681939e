/*
 * Inflates or wraps the item_sports layout and keeps typed references to its two image buttons and
 * its title text. Both inflate overloads end in bind, which looks up btn_remove,
 * btn_toggle_notification and tv_title in that order and throws, naming the first missing ID, if
 * any of them is absent.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

/**
 * ViewBinding implementation for item_sports.xml
 */
public final class ItemSportsBinding implements ViewBinding {
    /**
     * Also returned by getRoot; bind casts the passed view to LinearLayout, so a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton btnRemove;

    @NonNull
    public final AppCompatImageButton btnToggleNotification;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemSportsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton btnRemove,
            @NonNull AppCompatImageButton btnToggleNotification,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.btnToggleNotification = btnToggleNotification;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params; attaching is a
        // separate step, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportsBinding bind(@NonNull View rootView) {
        // Each step overwrites id before searching, so on failure the message names the view that
        // was not found; for example, a layout lacking tv_title reports tv_title's resource name.
        int id = R.id.btn_remove;
        AppCompatImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
        if (btnRemove != null) {
            id = R.id.btn_toggle_notification;
            AppCompatImageButton btnToggleNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleNotification != null) {
                id = R.id.tv_title;
                AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new ItemSportsBinding((LinearLayout) rootView, btnRemove, btnToggleNotification, tvTitle);
                }
            }
        }
        // Only a null lookup reaches this point, because every successful path returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
