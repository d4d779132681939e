/*
 * Tells DiffUtil how a list of dated event groups changed. Groups are matched by date alone. A
 * matched group counts as unchanged only when its events, compared pairwise in order, agree on a
 * fixed set of SportEvent fields.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.iowahawkeyes.data.DateWithEvents
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent

class EventsGroupDiff(
    private val oldList: List<DateWithEvents>,
    private val newList: List<DateWithEvents>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].date == newList[newItemPosition].date

    /**
     * Two groups with the same date and null event lists on both sides have equal sizes (null ==
     * null) and pass without running the loop. A null list against an empty one differs, since
     * sizes null and 0 don't match.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        val sameDate = oldItem.date == newItem.date
        val oldSize = oldItem.events?.size
        val newSize = newItem.events?.size
        if (sameDate && oldSize == newSize) {
            val oldEvents: List<EventWithCategory> = oldItem.events ?: listOf()
            val newEvents: List<EventWithCategory> = newItem.events ?: listOf()
            // Events are compared by index, so the same events in a different order count as
            // changed. Equal sizes keep newEvents[i] in range, and an empty list gives the empty
            // range 0..-1.
            for (i in 0..(oldEvents.size - 1)) {
                val oldEvent = oldEvents[i].event
                val newEvent = newEvents[i].event
                if (!eventsAreEqual(oldEvent, newEvent))
                    return false
            }
            return true
        }
        return false
    }

    /**
     * Fields not listed here, and the category paired with each event, don't affect the result.
     */
    private fun eventsAreEqual(old: SportEvent, event: SportEvent): Boolean {
        return old.id == event.id &&
                old.name == event.name &&
                old.date == event.date &&
                old.location == event.location &&
                old.status_short == event.status_short &&
                old.opponent_team_name == event.opponent_team_name &&
                old.opponent_school_name == event.opponent_school_name &&
                old.opponent_team_logo == event.opponent_team_logo &&
                old.notification_on == event.notification_on
    }
}
