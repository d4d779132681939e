/*
 * Failure callback for starting geofence tracking while a new config is loaded; it logs an error
 * and the exception's stack trace.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

internal object StartTrackingFailureListener: OnFailureListener {
    override fun onFailure(exc: Exception) {
        // Failed to start tracking geofences.
        Log.e("Geofence","failed start tracking geofences during new config loading")
        exc.printStackTrace()
    }
}
