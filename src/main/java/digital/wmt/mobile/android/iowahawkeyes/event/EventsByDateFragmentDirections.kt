/*
 * Builds the NavDirections for moving from the date list to the event screen, carrying eventId and
 * sportId as longs in the arguments bundle.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class EventsByDateFragmentDirections private constructor() {
  private data class ActionEventsByDateFragmentToEventFragment(
    val eventId: Long,
    val sportId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_eventsByDateFragment_to_eventFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("eventId", this.eventId)
      // Callers may pass -1 here when an event has no category.
      result.putLong("sportId", this.sportId)
      return result
    }
  }

  companion object {
    fun actionEventsByDateFragmentToEventFragment(eventId: Long, sportId: Long): NavDirections =
        ActionEventsByDateFragmentToEventFragment(eventId, sportId)
  }
}
