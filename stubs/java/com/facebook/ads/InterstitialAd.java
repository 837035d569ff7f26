// Stand-in for Facebook Audience Network: an interstitial, loaded after loadAd; show displays and dismisses it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mAdListener = listener;
    }

    public void loadAd() {
        mLoaded = true;
        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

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
