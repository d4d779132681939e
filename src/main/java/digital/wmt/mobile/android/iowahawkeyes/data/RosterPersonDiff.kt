/*
 * Feeds two roster snapshots to DiffUtil, which calls these methods with positions into the given
 * lists to work out inserted, removed, moved and changed rows.
 */
package digital.wmt.mobile.android.iowahawkeyes.data

import androidx.recyclerview.widget.DiffUtil

/**
 * Same person by id; same contents by RosterPerson.isEqual.
 */
class RosterPersonDiff(
    private val oldList: List<RosterPerson>,
    private val newList: List<RosterPerson>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    /**
     * DiffUtil asks this only for pairs already matched by id; false marks that row as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].isEqual(newList[newItemPosition])
}
