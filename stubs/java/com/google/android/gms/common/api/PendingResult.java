// Stand-in for Google Play services: a result that is already there.
package com.google.android.gms.common.api;

/**
 * await returns at once here; the real await blocks until the result is ready.
 */
public class PendingResult<R> {
    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public R await() {
        return mResult;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(mResult);
    }
}
