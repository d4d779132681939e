/*
 * Compares old and new home blocks of mixed types for DiffUtil, using Kotlin type checks instead
 * of HomeItem accessors. Sport news blocks match by newsId, events by event id, and live events by
 * their nested event id. When a pair matches, areContentsTheSame hands the field comparison to
 * that type's own isEqual.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import androidx.recyclerview.widget.DiffUtil

import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportNewsBlock

class HomeBlockDiff(
  private val oldList: List<Any>,
  private val newList: List<Any>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldList.size

  override fun getNewListSize(): Int = newList.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]
    // Any other pair of the same type (two ads, two headers) counts as the same item, and its
    // contents count as unchanged; items of different types never match.
    return when {
      oldItem is SportNewsBlock && newItem is SportNewsBlock
          -> oldItem.newsId == newItem.newsId
      oldItem is EventWithCategory && newItem is EventWithCategory
          -> oldItem.event.id == newItem.event.id
      // Both sides use null-safe calls, so two LiveEvents with no event count as the same item.
      oldItem is LiveEvent && newItem is LiveEvent
          -> oldItem.event?.event?.id == newItem.event?.event?.id
      else -> oldItem.javaClass == newItem.javaClass
    }
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]
    return when {
      // Which fields force a rebind is decided by each type's isEqual, not here.
      oldItem is SportNewsBlock && newItem is SportNewsBlock
          -> oldItem.isEqual(newItem)
      oldItem is EventWithCategory && newItem is EventWithCategory
          -> oldItem.isEqual(newItem)
      oldItem is LiveEvent && newItem is LiveEvent
          -> oldItem.isEqual(newItem)
      else -> true
    }
  }
}
