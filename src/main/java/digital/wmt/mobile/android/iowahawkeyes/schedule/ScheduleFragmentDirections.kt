/*
 * Builds the navigation actions that leave the schedule screen: one opens the events for a date,
 * the other opens a single event. Each action pairs an action resource id with a Bundle of
 * arguments. The Bundle keys must match the argument names the destination reads.
 */
package digital.wmt.mobile.android.iowahawkeyes.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.iowahawkeyes.R
import java.io.Serializable
import org.threeten.bp.LocalDate

/**
 * The private constructor leaves the companion factories as the only way to obtain these actions.
 */
class ScheduleFragmentDirections private constructor() {
  companion object {
    fun actionScheduleFragmentToEventsByDateFragment(
      date: LocalDate
    ): NavDirections = ActionScheduleFragmentToEventsByDateFragment(date)

    fun actionScheduleFragmentToEventFragment(eventId: Long, sportId: Long): NavDirections =
        ActionScheduleFragmentToEventFragment(eventId, sportId)
  }

  private data class ActionScheduleFragmentToEventsByDateFragment(
    val date: LocalDate
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleFragment_to_eventsByDateFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // threetenbp's LocalDate implements Serializable but not Parcelable, so the Serializable
      // branch is the one taken here.
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("date", this.date as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("date", this.date as Serializable)
      } else {
        // This is reached only if LocalDate implements neither interface, which makes navigation
        // fail at runtime.
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionScheduleFragmentToEventFragment(
    val eventId: Long,
    val sportId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleFragment_to_eventFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Both ids are stored as longs under these exact keys, so the event screen must read them
      // with the same names and type.
      result.putLong("eventId", this.eventId)
      result.putLong("sportId", this.sportId)
      return result
    }
  }
}
