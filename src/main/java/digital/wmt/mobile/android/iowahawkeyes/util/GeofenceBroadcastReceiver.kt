/*
 * Receives geofence transition broadcasts and turns each intent into a GeofencingEvent. It then
 * takes the request id of every triggering geofence as a topic name. On enter it subscribes to
 * that topic through Utils, and on exit it unsubscribes. Events that carry an error, and any other
 * transition type, are logged and change no subscriptions.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent

/**
 * Triggered by the Geofence.  Basically it listens for geofence transition event and
 * subscribes to (on enter) or unsubscribes from (on exit) the location topic named by the
 * geofence request id.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver()
{
    private val TAG = "Geofence"

    override fun onReceive(context: Context, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // An event with an error has no usable transition or geofences, so the method logs the
        // readable status string and returns.
        if (geofencingEvent.hasError()) {
            val errorMessage =
                GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            Log.e(TAG, "Event has error: $errorMessage")
            return
        }
        val geofenceTransition = geofencingEvent.geofenceTransition
        if (
            geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
            geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT
        ) {
            val transitionString =
                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) "ENTER" else "EXIT"
            val triggeredGeofences = geofencingEvent.triggeringGeofences
            for (triggeredGeofence in triggeredGeofences) {
                Log.d(TAG, "Triggered " + triggeredGeofence.requestId + " -> " + transitionString)
                // The try block wraps each geofence on its own, so a failing subscribe or
                // unsubscribe only prints a stack trace and the loop moves on to the next
                // geofence.
                try {
                    val topic = triggeredGeofence.requestId
                    // An empty request id names no topic, so that geofence is skipped and only a
                    // log line is written.
                    if ("" != topic) {
                        // Only enter or exit reach this point, so the else branch always means
                        // exit.
                        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                            Utils.subscribeToChannel(topic)
                            Log.d(TAG, "Subscribed to location topic: $topic")
                        }
                        else {
                            Utils.unsubscribeFromChannel(topic)
                            Log.d(TAG, "Unsubscribed from location topic: $topic")
                        }
                    }
                    else {
                        Log.d(TAG, "Cannot subscribe/unsubscribe because topic is empty")
                    }
                }
                catch(e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        else {
            // Any other transition, such as dwell, lands here and only logs.
            Log.e(TAG, "Invalid transition type")
        }
    }
}
