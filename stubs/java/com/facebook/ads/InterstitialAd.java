// Stand-in for Facebook Audience Network: an interstitial, loaded after loadAd (a load without network
// reports an error); show displays and dismisses it.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InterstitialAd implements Ad {
    private final Context mContext;
    private InterstitialAdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mContext = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mAdListener = listener;
    }

    public void loadAd() {
        NetworkInfo network = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            if (mAdListener != null) {
                mAdListener.onError(this, new AdError(1000, "Network Error"));
            }
            return;
        }
        mLoaded = true;
        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /**
     * show here reports displayed then dismissed before returning, whereas Audience Network opens
     * a full-screen ad and reports dismissal only when the user closes it.
     */
    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        if (mAdListener != null) {
            mAdListener.onInterstitialDisplayed(this);
            mAdListener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        mAdListener = null;
        mLoaded = false;
    }
}
