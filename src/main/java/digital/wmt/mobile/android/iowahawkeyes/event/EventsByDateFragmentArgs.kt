/*
 * Converts the single required LocalDate "date" argument to and from a Bundle. Both directions
 * pick the storage form by checking at runtime which interface LocalDate implements.
 */
package digital.wmt.mobile.android.iowahawkeyes.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

data class EventsByDateFragmentArgs(
  val date: LocalDate
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, and Serializable is used only when Parcelable does not apply.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventsByDateFragmentArgs {
      // Sets the bundle's class loader so the stored LocalDate object can be resolved when it is
      // read back.
      bundle.classLoader = EventsByDateFragmentArgs::class.java.classLoader
      val __date : LocalDate?
      if (bundle.containsKey("date")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          // The untyped get is cast, so a value of another type under "date" fails with a
          // ClassCastException.
          __date = bundle.get("date") as LocalDate?
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the date is non-null.
        if (__date == null) {
          throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is an error because the argument has no default.
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      return EventsByDateFragmentArgs(__date)
    }
  }
}
