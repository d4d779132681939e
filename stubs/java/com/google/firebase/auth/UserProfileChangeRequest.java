// Stand-in for Firebase Auth UserProfileChangeRequest (not served here): the profile fields to change.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UserProfileChangeRequest {
    @Nullable
    private final String displayName;
    private final boolean displayNameSet;

    private UserProfileChangeRequest(@Nullable String displayName, boolean displayNameSet) {
        this.displayName = displayName;
        this.displayNameSet = displayNameSet;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    /** True when the builder was given a display name (null clears it). */
    boolean isDisplayNameSet() {
        return displayNameSet;
    }

    public static final class Builder {
        private String displayName;
        private boolean displayNameSet;

        @NonNull
        public Builder setDisplayName(@Nullable String displayName) {
            this.displayName = displayName;
            this.displayNameSet = true;
            return this;
        }

        @NonNull
        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName, displayNameSet);
        }
    }
}
