// Stand-in for Google Play services: the result of a connection; a sign-in that the player has still
// to allow is resolved by the consent screen, which the stand-in's player allows as it opens.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int SIGN_IN_FAILED = 17;
    public static final String CONSENT = "gms_consent";

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public boolean hasResolution() {
        return mErrorCode == SIGN_IN_REQUIRED;
    }

    /**
     * Stores consent at once, unlike Play services, where the player chooses on the screen.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.getSharedPreferences(CONSENT, Context.MODE_PRIVATE).edit()
                .putBoolean(activity.getPackageName(), true).commit();
        activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), requestCode);
    }
}
