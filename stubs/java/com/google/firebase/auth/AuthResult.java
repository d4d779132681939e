// Stand-in for Firebase Auth AuthResult (not served here): the outcome of a sign-in or sign-up.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
