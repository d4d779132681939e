// Stand-in for Firebase Auth FirebaseAuthException (not served here): an auth failure with an error code.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(@NonNull String errorCode, @NonNull String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    /** e.g. "ERROR_INVALID_EMAIL", "ERROR_WEAK_PASSWORD", "ERROR_EMAIL_ALREADY_IN_USE". */
    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
