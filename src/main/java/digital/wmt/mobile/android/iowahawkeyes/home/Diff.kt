/*
 * Tells RecyclerView's DiffUtil how two snapshots of the home list relate, so that only changed
 * rows are moved or rebound. Each pair of HomeItems is compared by which parts are present in both
 * entries: sport item, event, ad or top-events header. The first such part found decides how the
 * pair is compared. areItemsTheSame checks identity by id, and DiffUtil calls areContentsTheSame
 * only for pairs it found to be the same item, which then compares the fields the row displays.
 */
package digital.wmt.mobile.android.iowahawkeyes.home

import androidx.recyclerview.widget.DiffUtil

class Diff(
  private val oldList: List<HomeItem>,
  private val newList: List<HomeItem>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldList.size

  override fun getNewListSize(): Int = newList.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]
    // Each flag is true only when both entries carry that part, so a sport entry paired with an
    // event entry sets none of them and the pair falls through to false.
    val oldSport = oldItem.getSportItem() != null && newItem.getSportItem() != null
    val oldEvent = oldItem.getEvent() != null && newItem.getEvent() != null
    val oldAd = oldItem.getAd() != null && newItem.getAd() != null
    val oldHeader = oldItem.getTopEventsHeader() != null && newItem.getTopEventsHeader() != null
    return when {
      // Ids are compared through null-safe calls, so two sport items that both lack an item or an
      // id count as the same item.
      oldSport -> oldItem.getSportItem()?.item?.id == newItem.getSportItem()?.item?.id
      oldEvent -> oldItem.getEvent()?.event?.id == newItem.getEvent()?.event?.id
      oldHeader -> true
      oldAd -> true
      else -> false
    }
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]
    val oldSport = oldItem.getSportItem() != null && newItem.getSportItem() != null
    val oldEvent = oldItem.getEvent() != null && newItem.getEvent() != null
    val oldAd = oldItem.getAd() != null && newItem.getAd() != null
    val oldHeader = oldItem.getTopEventsHeader() != null && newItem.getTopEventsHeader() != null
    return when {
      oldSport -> {
        val oldItemSport = oldItem.getSportItem()?.item
        val newItemSport = newItem.getSportItem()?.item
        val oldItemNewsSingle = oldItem.getSportItem()?.news
        val newItemNewsSingle = newItem.getSportItem()?.news
        // Two sport entries match in content only if the sport's id and name and every listed news
        // field agree, including the nested video URL and image.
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
        val oldItemEvent = oldItem.getEvent()?.event
        val newItemEvent = newItem.getEvent()?.event
        oldItemEvent?.id == newItemEvent?.id &&
            oldItemEvent?.date == newItemEvent?.date &&
            oldItemEvent?.name == newItemEvent?.name &&
            oldItem.getEvent()?.categoryName == newItem.getEvent()?.categoryName &&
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
