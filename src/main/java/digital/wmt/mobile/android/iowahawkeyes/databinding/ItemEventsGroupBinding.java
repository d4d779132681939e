/*
 * Binds the item_events_group layout, which holds a date button and label, a see-all label, an ad
 * area and three event rows. bind resolves each child by id in a fixed order. It wraps the ad area
 * with ItemAdBinding and each event row with ItemEventBinding, so callers reach a row's inner
 * views through event1, event2 and event3. Any absent child stops binding with an exception that
 * names it.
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

public final class ItemEventsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemAdBinding adContainer;

  @NonNull
  public final LinearLayout btnDate;

  /**
   * Each of the three rows is bound separately, from its own root view found by the ids event1,
   * event2 and event3.
   */
  @NonNull
  public final ItemEventBinding event1;

  @NonNull
  public final ItemEventBinding event2;

  @NonNull
  public final ItemEventBinding event3;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSeeAll;

  private ItemEventsGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAdBinding adContainer, @NonNull LinearLayout btnDate,
      @NonNull ItemEventBinding event1, @NonNull ItemEventBinding event2,
      @NonNull ItemEventBinding event3, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSeeAll) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnDate = btnDate;
    this.event1 = event1;
    this.event2 = event2;
    this.event3 = event3;
    this.tvDate = tvDate;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, so bind always receives the
    // item's own root. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_events_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ad_container;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The ad area is wrapped before the remaining lookups, so a missing btn_date is detected
      // only after ItemAdBinding.bind has already run on the ad view.
      ItemAdBinding binding_adContainer = ItemAdBinding.bind(adContainer);

      id = R.id.btn_date;
      LinearLayout btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.event1;
      View event1 = ViewBindings.findChildViewById(rootView, id);
      if (event1 == null) {
        break missingId;
      }
      // Each row is bound right after its own null check. A missing event2 breaks out after event1
      // has been bound and before event3 is searched.
      ItemEventBinding binding_event1 = ItemEventBinding.bind(event1);

      id = R.id.event2;
      View event2 = ViewBindings.findChildViewById(rootView, id);
      if (event2 == null) {
        break missingId;
      }
      ItemEventBinding binding_event2 = ItemEventBinding.bind(event2);

      id = R.id.event3;
      View event3 = ViewBindings.findChildViewById(rootView, id);
      if (event3 == null) {
        break missingId;
      }
      ItemEventBinding binding_event3 = ItemEventBinding.bind(event3);

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      AppCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // No field here is the root itself, so the root is cast only for the constructor; a root
      // that is not a LinearLayout fails with ClassCastException.
      return new ItemEventsGroupBinding((LinearLayout) rootView, binding_adContainer, btnDate,
          binding_event1, binding_event2, binding_event3, tvDate, tvSeeAll);
    }
    // id still holds the id that was missing, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
