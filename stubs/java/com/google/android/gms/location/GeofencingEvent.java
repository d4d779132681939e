// Stand-in for Google Play services GeofencingEvent (not served here): reads the transition, error
// code and request ids from the intent's extras (EXTRA_* below), which a test or the geofencing
// stand-in puts there; fillIntent writes them.
package com.google.android.gms.location;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeofencingEvent {
    /** int: GEOFENCE_TRANSITION_ENTER, _EXIT or _DWELL. */
    public static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    /** int: a GeofenceStatusCodes code; absent (or -1) when there is no error. */
    public static final String EXTRA_ERROR_CODE = "gms_error_code";
    /** ArrayList<String>: request ids of the geofences that triggered. */
    public static final String EXTRA_REQUEST_IDS = "com.google.android.location.intent.extra.geofence_request_ids";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggeringGeofences;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggeringGeofences) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggeringGeofences = triggeringGeofences;
    }

    @NonNull
    public static GeofencingEvent fromIntent(@Nullable Intent intent) {
        if (intent == null) {
            return new GeofencingEvent(-1, -1, Collections.<Geofence>emptyList());
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
        if (errorCode != -1) {
            return new GeofencingEvent(errorCode, -1, Collections.<Geofence>emptyList());
        }
        int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        if (transition != Geofence.GEOFENCE_TRANSITION_ENTER
                && transition != Geofence.GEOFENCE_TRANSITION_EXIT
                && transition != Geofence.GEOFENCE_TRANSITION_DWELL) {
            transition = -1;
        }
        List<Geofence> geofences = new ArrayList<>();
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_REQUEST_IDS);
        if (ids != null) {
            for (String id : ids) {
                if (id == null) {
                    continue;
                }
                Geofence registered = GeofencingClient.findRegistered(id);
                // An id that is not registered (any more) still names its geofence.
                geofences.add(registered != null ? registered
                        : new Geofence(id, Double.NaN, Double.NaN, 0f, Geofence.NEVER_EXPIRE, transition, 0));
            }
        }
        return new GeofencingEvent(-1, transition, Collections.unmodifiableList(geofences));
    }

    /** Puts a transition and the triggering request ids into the intent, as fromIntent reads them. */
    @NonNull
    public static Intent fillIntent(@NonNull Intent intent, int transition, @NonNull List<String> requestIds) {
        intent.putExtra(EXTRA_TRANSITION, transition);
        intent.putStringArrayListExtra(EXTRA_REQUEST_IDS, new ArrayList<>(requestIds));
        return intent;
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** -1 when the intent holds no valid transition. */
    public int getGeofenceTransition() {
        return transition;
    }

    /** Never null: empty when the event has an error or names no geofence. */
    @NonNull
    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }
}
