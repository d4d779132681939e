/*
 * Success callback for starting geofence tracking while a new config is loaded, writing a single
 * debug log line.
 */
package digital.wmt.mobile.android.iowahawkeyes.repo

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

internal object StartTrackingSuccessListener: OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        Log.d("Geofence","start tracking geofences during new config loading")
    }
}
