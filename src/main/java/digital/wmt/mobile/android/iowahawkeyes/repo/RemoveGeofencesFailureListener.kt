/*
 * Google Play services failure callback that logs an error and the stack trace when removing
 * geofences fails while a new config is loaded.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

internal object RemoveGeofencesFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Failed to remove geofences
        Log.e("Geofences", "Failed removing geofences during new config loading")
        e.printStackTrace()
    }
}
