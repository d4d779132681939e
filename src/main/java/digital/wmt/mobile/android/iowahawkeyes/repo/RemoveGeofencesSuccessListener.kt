/*
 * Success callback for removing geofences while a new config is loaded; it only writes a debug log
 * line.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

internal object RemoveGeofencesSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(void: Void?) {
        // Geofences removed
        Log.d("Geofences", "Removed geofences during new config loading")
    }
}
