/*
 * Tells a RecyclerView's DiffUtil how two lists of paged schedule entries differ, so only changed
 * rows are moved or rebound. Rows are matched by event id, then their contents are compared event
 * field by event field, together with the header and footer flags.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.iowahawkeyes.data.PagedEventSport
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent

class ScheduleBlockDiff(
    private val oldList: List<PagedEventSport>,
    private val newList: List<PagedEventSport>)
    : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Matching on id alone means an event at a new position counts as a move rather than a
        // removal plus an insert.
        return oldItem.event.id == newItem.event.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // An entry whose event is unchanged but whose header or footer flag flipped still counts
        // as changed, so its row is rebound.
        return eventsAreEqual(oldItem.event, newItem.event) &&
                oldItem.hasHeader == newItem.hasHeader &&
                oldItem.hasFooter == newItem.hasFooter
    }

    /**
     * Only these fields are compared, so a change in any other SportEvent field does not rebind
     * the row.
     */
    private fun eventsAreEqual(old: SportEvent, new: SportEvent) =
        old.id == new.id &&
        old.name == new.name &&
        old.date == new.date &&
        old.location == new.location &&
        old.status_short == new.status_short &&
        old.opponent_team_name == new.opponent_team_name &&
        old.opponent_school_name == new.opponent_school_name &&
        old.opponent_team_logo == new.opponent_team_logo &&
                old.notification_on == new.notification_on

}
