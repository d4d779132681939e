/*
 * Compares two lists of paged sport events for DiffUtil. Rows match by event id, and a matched row
 * counts as unchanged only when the events compare equal and the header and footer flags agree.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport

class EventDiff(
    private val oldList: List<PagedEventSport>,
    private val newList: List<PagedEventSport>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].event.id == newList[newItemPosition].event.id

    /**
     * A change in only the header or footer flag still marks the row as changed, so it is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldSport = oldList[oldItemPosition]
        val newSport = newList[newItemPosition]
        return oldSport.event.isEqual(newSport.event)
                && oldSport.hasHeader == newSport.hasHeader
                && oldSport.hasFooter == newSport.hasFooter
    }

}
