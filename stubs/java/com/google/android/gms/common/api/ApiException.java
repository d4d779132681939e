// Stand-in for Google Play services base ApiException (the Play services app is not here): a failure
// carrying a status code, as the geofencing stand-in reports them.
package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

public class ApiException extends Exception {
    private final int statusCode;
    @Nullable
    private final String statusMessage;

    public ApiException(int statusCode, @Nullable String statusMessage) {
        super(statusCode + ": " + (statusMessage != null ? statusMessage : ""));
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public String getStatusMessage() {
        return statusMessage;
    }
}
