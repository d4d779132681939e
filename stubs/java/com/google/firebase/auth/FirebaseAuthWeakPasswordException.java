// Stand-in for Firebase Auth (not served here): a password too weak to create an account with.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    @Nullable
    private final String reason;

    public FirebaseAuthWeakPasswordException(@NonNull String errorCode, @NonNull String detailMessage,
                                             @Nullable String reason) {
        super(errorCode, detailMessage);
        this.reason = reason;
    }

    @Nullable
    public String getReason() {
        return reason;
    }
}
