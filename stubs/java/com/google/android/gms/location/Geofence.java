// Stand-in for Google Play services location Geofence (play-services-location, not served here):
// a circular region with a request id, built and checked as the Builder is told.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

/**
 * Holds a circular region with its request id and transition flags, made only through the Builder,
 * which checks its fields in build(). In the library, Geofence is an interface and build() returns
 * a parcelable implementation of it. Here it is a final class with a package-private constructor,
 * and the Builder has no setLoiteringDelay, so a dwell transition carries no loitering delay.
 */
public final class Geofence {
    public static final long NEVER_EXPIRE = -1L;
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final int GEOFENCE_TRANSITION_DWELL = 4;

    private final String requestId;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationDuration;
    private final int transitionTypes;
    private final int notificationResponsiveness;

    Geofence(String requestId, double latitude, double longitude, float radius,
             long expirationDuration, int transitionTypes, int notificationResponsiveness) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationDuration = expirationDuration;
        this.transitionTypes = transitionTypes;
        this.notificationResponsiveness = notificationResponsiveness;
    }

    @NonNull
    public String getRequestId() {
        return requestId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Radius in meters. */
    public float getRadius() {
        return radius;
    }

    /** Milliseconds, or NEVER_EXPIRE. */
    public long getExpirationDuration() {
        return expirationDuration;
    }

    public int getTransitionTypes() {
        return transitionTypes;
    }

    /** Milliseconds. */
    public int getNotificationResponsiveness() {
        return notificationResponsiveness;
    }

    @Override
    public String toString() {
        return "Geofence[" + requestId + " " + latitude + "," + longitude + " r=" + radius
                + "m transitions=" + transitionTypes + "]";
    }

    public static final class Builder {
        private String requestId;
        private boolean regionSet;
        private double latitude;
        private double longitude;
        private float radius;
        private Long expirationDuration;
        private int transitionTypes;
        private int notificationResponsiveness;

        @NonNull
        public Builder setRequestId(@NonNull String requestId) {
            this.requestId = requestId;
            return this;
        }

        @NonNull
        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.regionSet = true;
            return this;
        }

        @NonNull
        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            return this;
        }

        @NonNull
        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        @NonNull
        public Builder setNotificationResponsiveness(int notificationResponsivenessMs) {
            this.notificationResponsiveness = notificationResponsivenessMs;
            return this;
        }

        @NonNull
        public Geofence build() {
            if (requestId == null) {
                throw new IllegalArgumentException("Request ID not set.");
            }
            if (transitionTypes == 0) {
                throw new IllegalArgumentException("Transitions types not set.");
            }
            if (!regionSet) {
                throw new IllegalArgumentException("Geofence region not set.");
            }
            if (expirationDuration == null) {
                throw new IllegalArgumentException("Expiration not set.");
            }
            if (latitude < -90.0 || latitude > 90.0) {
                throw new IllegalArgumentException("invalid latitude: " + latitude);
            }
            if (longitude < -180.0 || longitude > 180.0) {
                throw new IllegalArgumentException("invalid longitude: " + longitude);
            }
            if (!(radius > 0f)) {
                throw new IllegalArgumentException("invalid radius: " + radius);
            }
            if (notificationResponsiveness < 0) {
                throw new IllegalArgumentException("invalid notification responsiveness: "
                        + notificationResponsiveness);
            }
            return new Geofence(requestId, latitude, longitude, radius, expirationDuration,
                    transitionTypes, notificationResponsiveness);
        }
    }
}
