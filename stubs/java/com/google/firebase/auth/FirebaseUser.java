// Stand-in for Firebase Auth FirebaseUser (not served here): an account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Concrete here, unlike the library's abstract FirebaseUser; it holds a fixed uid and email and a
 * display name that updateProfile changes.
 */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private String displayName;

    FirebaseUser(@NonNull String uid, @NonNull String email) {
        this.uid = uid;
        this.email = email;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public synchronized String getDisplayName() {
        return displayName;
    }

    /** Applies the change at once; the task is already complete. */
    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        if (request == null) {
            throw new NullPointerException("request must not be null");
        }
        synchronized (this) {
            if (request.isDisplayNameSet()) {
                displayName = request.getDisplayName();
            }
        }
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "FirebaseUser[" + uid + " " + email + " " + displayName + "]";
    }
}
