package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.recyclerview.widget.DiffUtil

/**
 * Lets list diffing match rows by identity first, then by content.
 */
class EventWithCategoryDiffCallback: DiffUtil.ItemCallback<EventWithCategory>() {
    // DiffUtil.ItemCallback is an abstract class whose two abstract methods we have to implement

    // Check whether items are the same
    override fun areItemsTheSame(oldItem: EventWithCategory, newItem: EventWithCategory): Boolean {
        // categoryId is compared as well, so an event that moves to another category
        // is treated as a different item.
        return (oldItem.event.id == newItem.event.id) &&
                (oldItem.categoryId == newItem.categoryId)
    }

    // Check whether EventWithCategorys' data is the same, to determine whether view needs to be redrawn,
    // by comparing the fields one by one.
    override fun areContentsTheSame(oldItem: EventWithCategory, newItem: EventWithCategory): Boolean {
        // Any change, including only the splash image URL, marks the row as changed and rebinds
        // it.
        return oldItem.isEqual(newItem)
    }

}
