/*
 * Binds the fragment_paciolan_tab layout to typed references for two text views and the included
 * toolbar. The inflate methods build the view tree and pass it to bind. bind looks up each
 * required view by id and calls the private constructor only when all of them are found, so no
 * partly filled binding can exist.
 */
package digital.wmt.mobile.android.iowahawkeyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import digital.wmt.mobile.android.iowahawkeyes.R;

public final class FragmentPaciolanTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnBuyTickets;

  @NonNull
  public final AppCompatTextView btnManageTickets;

  /**
   * Holds a nested binding rather than a raw View; bind wraps the found toolbar view with
   * ToolbarHomeBinding.bind.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private FragmentPaciolanTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnBuyTickets, @NonNull AppCompatTextView btnManageTickets,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.btnBuyTickets = btnBuyTickets;
    this.btnManageTickets = btnManageTickets;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaciolanTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaciolanTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then
    // attaches with addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_paciolan_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaciolanTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found; if btn_manage_tickets is absent, the message ends with the resource name of
    // id/btn_manage_tickets.
    missingId: {
      id = R.id.btn_buy_tickets;
      AppCompatTextView btnBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyTickets == null) {
        break missingId;
      }

      id = R.id.btn_manage_tickets;
      AppCompatTextView btnManageTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnManageTickets == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-id exception.
      return new FragmentPaciolanTabBinding((LinearLayout) rootView, btnBuyTickets,
          btnManageTickets, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
