// Stand-in for Google Play services: a client that connects, signing in the stand-in player,
// as soon as it holds an API to sign in to and the player has allowed the app; without an API the
// connection fails, without the player's consent it fails with a resolution.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient mClient;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            mClient = new GoogleApiClient(context, callbacks, failedListener);
        }

        public Builder addApi(Object api) {
            mClient.mApis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return mClient;
        }
    }

    private final List<Object> mApis = new ArrayList<Object>();
    private final Context mContext;
    private final ConnectionCallbacks mCallbacks;
    private final OnConnectionFailedListener mFailedListener;
    private boolean mConnected;

    private GoogleApiClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        mContext = context;
        mCallbacks = callbacks;
        mFailedListener = failedListener;
    }

    /**
     * Reports before returning, unlike Play services, whose connect works in the background and
     * calls back later. An empty API list fails here instead of being refused by build().
     */
    public void connect() {
        if (mApis.isEmpty()) {
            mFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED));
            return;
        }
        if (!mContext.getSharedPreferences(ConnectionResult.CONSENT, Context.MODE_PRIVATE)
                .getBoolean(mContext.getPackageName(), false)) {
            mFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            return;
        }
        mConnected = true;
        mCallbacks.onConnected(null);
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
