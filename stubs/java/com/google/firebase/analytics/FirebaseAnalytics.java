// Stand-in for Firebase Analytics (not served here): keeps every event logged while collection is
// enabled in a list (readable by tests) instead of sending it; names FCM would drop are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";

        private Param() {
        }
    }

    /** One logged event; its params are a copy taken when it was logged. */
    public static final class LoggedEvent {
        private final String name;
        @Nullable
        private final Bundle params;

        LoggedEvent(String name, @Nullable Bundle params) {
            this.name = name;
            this.params = params;
        }

        @NonNull
        public String getName() {
            return name;
        }

        @Nullable
        public Bundle getParams() {
            return params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private static final String TAG = "FA";
    private static final Pattern EVENT_NAME = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,39}");

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> loggedEvents = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isAnalyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        if (name == null || !EVENT_NAME.matcher(name).matches()
                || name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_")) {
            Log.w(TAG, "Invalid event name, dropped: " + name);
            return;
        }
        synchronized (this) {
            if (!collectionEnabled) {
                return;
            }
            loggedEvents.add(new LoggedEvent(name, params != null ? new Bundle(params) : null));
        }
    }

    /** The events logged so far, oldest first. */
    @NonNull
    public synchronized List<LoggedEvent> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    /** Forgets the logged events and enables collection again (for tests). */
    public synchronized void reset() {
        loggedEvents.clear();
        collectionEnabled = true;
    }
}
