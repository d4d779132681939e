// Stand-in for the Paciolan Mobile SDK (proprietary ticketing, not served here): startReactApp keeps
// the activity and the config it was given, and counts the starts, instead of opening the ticket app.
package com.paciolan.mobileSDK;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class MobileSDK {
    private static MobileSDK instance;

    private WeakReference<Activity> lastActivity;
    private String lastConfig;
    private int startCount;

    private MobileSDK() {
    }

    @NonNull
    public static synchronized MobileSDK getInstance() {
        if (instance == null) {
            instance = new MobileSDK();
        }
        return instance;
    }

    public synchronized void startReactApp(@NonNull Activity activity, @NonNull String config) {
        if (activity == null || config == null) {
            throw new NullPointerException("activity and config must not be null");
        }
        lastActivity = new WeakReference<>(activity);
        lastConfig = config;
        startCount++;
        Log.d("MobileSDK", "startReactApp #" + startCount + " from " + activity.getClass().getSimpleName());
    }

    /** The activity of the last start (held weakly), or null. */
    @Nullable
    public synchronized Activity getLastActivity() {
        return lastActivity != null ? lastActivity.get() : null;
    }

    /** The config string of the last start, or null. */
    @Nullable
    public synchronized String getLastConfig() {
        return lastConfig;
    }

    public synchronized int getStartCount() {
        return startCount;
    }

    /** Forgets the starts (for tests). */
    public synchronized void reset() {
        lastActivity = null;
        lastConfig = null;
        startCount = 0;
    }
}
