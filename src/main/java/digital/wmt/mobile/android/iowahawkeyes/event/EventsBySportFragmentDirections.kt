/*
 * Builds the navigation action from the events-by-sport screen to the event screen, carrying an
 * event id and a sport id that are written into a Bundle under the keys "eventId" and "sportId".
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.os.Bundle

import androidx.navigation.NavDirections

import digital.wmt.mobile.android.iowahawkeyes.R

/**
 * The private constructor leaves the companion factory as the only way to obtain these directions.
 */
class EventsBySportFragmentDirections private constructor() {
    private data class ActionEventsBySportFragmentToEventFragment(
        val eventId: Long,
        val sportId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eventsBySportFragment_to_eventFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("eventId", this.eventId)
            result.putLong("sportId", this.sportId)
            return result
        }
    }

    companion object {
        fun actionEventsBySportFragmentToEventFragment(eventId: Long, sportId: Long): NavDirections =
            ActionEventsBySportFragmentToEventFragment(eventId, sportId)
    }
}
