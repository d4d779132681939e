// Stand-in for Google Play services GeofencingClient (the Play services app is not here): keeps the
// registered geofences in one table per process (readable by tests) instead of handing them to the
// system. It checks the location permissions and that location is on, as the service does.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    /** The service allows at most 100 geofences per app. */
    public static final int MAX_GEOFENCES = 100;

    private static final class Registration {
        final Geofence geofence;
        final PendingIntent pendingIntent;

        Registration(Geofence geofence, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }

    /** Shared by every client in the process, keyed by request id, in order of registration. */
    private static final Map<String, Registration> REGISTERED = new LinkedHashMap<>();

    private final Context context;

    GeofencingClient(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public Task<Void> addGeofences(@NonNull GeofencingRequest request, @NonNull PendingIntent pendingIntent) {
        if (request == null || pendingIntent == null) {
            throw new NullPointerException("request and pendingIntent must not be null");
        }
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                || (Build.VERSION.SDK_INT >= 29 && !hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {
            return fail(GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION);
        }
        if (!isLocationOn()) {
            return fail(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);
        }
        synchronized (REGISTERED) {
            int total = REGISTERED.size();
            for (Geofence geofence : request.getGeofences()) {
                if (!REGISTERED.containsKey(geofence.getRequestId())) {
                    total++;
                }
            }
            if (total > MAX_GEOFENCES) {
                return fail(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES);
            }
            for (Geofence geofence : request.getGeofences()) {
                // A geofence with a request id already registered replaces the old one.
                REGISTERED.remove(geofence.getRequestId());
                REGISTERED.put(geofence.getRequestId(), new Registration(geofence, pendingIntent));
            }
        }
        return Tasks.forResult(null);
    }

    /** Removes every geofence registered with this PendingIntent. */
    @NonNull
    public Task<Void> removeGeofences(@NonNull PendingIntent pendingIntent) {
        synchronized (REGISTERED) {
            Iterator<Registration> it = REGISTERED.values().iterator();
            while (it.hasNext()) {
                if (it.next().pendingIntent.equals(pendingIntent)) {
                    it.remove();
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** The geofences registered in this process, in order of registration. */
    @NonNull
    public static List<Geofence> getRegisteredGeofences() {
        synchronized (REGISTERED) {
            List<Geofence> list = new ArrayList<>();
            for (Registration r : REGISTERED.values()) {
                list.add(r.geofence);
            }
            return list;
        }
    }

    /** The PendingIntent a geofence was registered with, or null when none has this id. */
    @Nullable
    public static PendingIntent getRegisteredPendingIntent(@NonNull String requestId) {
        synchronized (REGISTERED) {
            Registration r = REGISTERED.get(requestId);
            return r != null ? r.pendingIntent : null;
        }
    }

    /** Forgets every registered geofence (for tests). */
    public static void clearRegisteredGeofences() {
        synchronized (REGISTERED) {
            REGISTERED.clear();
        }
    }

    @Nullable
    static Geofence findRegistered(String requestId) {
        synchronized (REGISTERED) {
            Registration r = REGISTERED.get(requestId);
            return r != null ? r.geofence : null;
        }
    }

    private boolean hasPermission(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationOn() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm == null || Build.VERSION.SDK_INT < 28 || lm.isLocationEnabled();
    }

    private static Task<Void> fail(int statusCode) {
        return Tasks.forException(new ApiException(statusCode, GeofenceStatusCodes.getStatusCodeString(statusCode)));
    }
}
