package digital.wmt.mobile.android.iowahawkeyes.home

import androidx.recyclerview.widget.DiffUtil

/**
 * An item's kind is whichever of sportItem, event, ad or topEventsHeader is non-null in both the
 * old and new item. Pairs whose kinds differ fall through to false.
 */
class Diff(
  private val oldList: List<HomeItem>,
  private val newList: List<HomeItem>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldList.size

  override fun getNewListSize(): Int = newList.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]
    val oldSport = oldItem.sportItem != null && newItem.sportItem != null
    val oldEvent = oldItem.event != null && newItem.event != null
    val oldAd = oldItem.ad != null && newItem.ad != null
    val oldHeader = oldItem.topEventsHeader != null && newItem.topEventsHeader != null
    // Branch order sets the priority. If both items carry a sportItem, only the sport id is
    // compared, even when event is also set.
    return when {
      oldSport -> oldItem.sportItem?.sportItem_2?.id == newItem.sportItem?.sportItem_2?.id
      oldEvent -> oldItem.event?.event_2?.id == newItem.event?.event_2?.id
      // Every header pair, and every ad pair, counts as the same item, so a header or ad keeps its
      // identity across updates.
      oldHeader -> true
      oldAd -> true
      else -> false
    }
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]
    val oldSport = oldItem.sportItem != null && newItem.sportItem != null
    val oldEvent = oldItem.event != null && newItem.event != null
    val oldAd = oldItem.ad != null && newItem.ad != null
    val oldHeader = oldItem.topEventsHeader != null && newItem.topEventsHeader != null
    return when {
      oldSport -> {
        val oldItemSport = oldItem.sportItem?.sportItem_2
        val newItemSport = newItem.sportItem?.sportItem_2
        val oldItemNewsSingle = oldItem.sportItem?.news
        val newItemNewsSingle = newItem.sportItem?.news
        // Only these fields trigger a rebind; changes elsewhere in the item are ignored. Two items
        // with no news compare equal here.
        oldItemSport?.id == newItemSport?.id &&
            oldItemSport?.name == newItemSport?.name &&
            oldItemNewsSingle?.id == newItemNewsSingle?.id &&
            oldItemNewsSingle?.title == newItemNewsSingle?.title &&
            oldItemNewsSingle?.video?.url == newItemNewsSingle?.video?.url &&
            oldItemNewsSingle?.image?.image == newItemNewsSingle?.image?.image &&
            oldItemNewsSingle?.excerpt == newItemNewsSingle?.excerpt &&
            oldItemNewsSingle?.date == newItemNewsSingle?.date
      }
      oldEvent -> {
        val oldItemEvent = oldItem.event?.event_2
        val newItemEvent = newItem.event?.event_2
        oldItemEvent?.id == newItemEvent?.id &&
            oldItemEvent?.date == newItemEvent?.date &&
            oldItemEvent?.name == newItemEvent?.name &&
            oldItem.event?.categoryName == newItem.event?.categoryName &&
            oldItemEvent?.has_stats == newItemEvent?.has_stats &&
            oldItemEvent?.stats_url == newItemEvent?.stats_url &&
            oldItemEvent?.result == newItemEvent?.result
      }
      oldAd -> true
      oldHeader -> true
      else -> false
    }
  }
}
