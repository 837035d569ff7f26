// Stand-in for Google Play services: the status of a call.
package com.google.android.gms.common.api;

public class Status {
    private final boolean mSuccess;

    public Status(boolean success) {
        mSuccess = success;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
