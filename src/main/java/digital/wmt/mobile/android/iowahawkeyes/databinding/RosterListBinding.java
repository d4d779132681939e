/*
 * Inflates or wraps the roster_list layout and keeps typed references to its RecyclerView and its
 * header text. Both inflate overloads go through bind, which requires list_roster and then
 * tv_header below the root, and otherwise throws with the first missing ID.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

/**
 * ViewBinding implementation for roster_list.xml
 */
public final class RosterListBinding implements ViewBinding {
    /**
     * The value of getRoot; bind casts the passed view to LinearLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView listRoster;

    @NonNull
    public final AppCompatTextView tvHeader;

    private RosterListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView listRoster,
            @NonNull AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.listRoster = listRoster;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RosterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RosterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching follows as a separate step and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.roster_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RosterListBinding bind(@NonNull View rootView) {
        // id is updated before each search, so if list_roster is found but tv_header is not, the
        // message names tv_header.
        int id = R.id.list_roster;
        RecyclerView listRoster = ViewBindings.findChildViewById(rootView, id);
        if (listRoster != null) {
            id = R.id.tv_header;
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader != null) {
                return new RosterListBinding((LinearLayout) rootView, listRoster, tvHeader);
            }
        }
        // Reached only after a null lookup; the resource name of the last searched id forms the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
