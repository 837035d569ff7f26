/*
 * Wraps an AppLovin incentivized interstitial behind AdInterface. The constructor starts the SDK,
 * creates the interstitial and begins a preload. The shared load listener records a failed preload
 * in mLoadFailed, and the next isReady call starts the preload again. show plays an ad only when
 * one is ready. When the ad is hidden, it starts the next preload and reports result 1 to the
 * caller's listener. load does nothing and returns false, so loading happens only through preload.
 */
package com.prisavan.ad.adapter;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.util.LogUtil;

public class ApplovinAdapter implements AdInterface {

    private Activity mAct;
    private AppLovinIncentivizedInterstitial myIncent;
    private AdPlugin.adShowListener mAdShowListener;
    /**
     * Set by failedToReceiveAd and cleared by isReady when it starts a new preload.
     */
    private boolean mLoadFailed = false;

    public ApplovinAdapter(Activity act) {
        mAct = act;
        LogUtil.d("ApplovinAdapter", " ads init ");
        AppLovinSdk.initializeSdk(act);
        myIncent = AppLovinIncentivizedInterstitial.create(act);
        // adListener is a field initializer, so Java assigns it before this constructor body runs,
        // even though it is declared further down.
        myIncent.preload(adListener);
    }

    @Override
    public boolean isReady() {
        if (mLoadFailed) { // the last preload failed: try again
            mLoadFailed = false;
            myIncent.preload(adListener);
        }
        // Right after a retry this will usually still be false, because the new preload has only
        // just started.
        return myIncent != null ? myIncent.isAdReadyToDisplay() : false;
    }

    @Override
    public boolean load() {

        return false;
    }

    @Override
    public boolean show(AdPlugin.adShowListener adListener) {
        // Kept in a field so the anonymous adHidden callback can reach it; each later show call
        // replaces it.
        mAdShowListener = adListener;
        boolean suc = false;
        if (myIncent != null && myIncent.isAdReadyToDisplay()) {
            myIncent.show(mAct, null, null, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    LogUtil.d("ApplovinAdapter", " adDisplayed ");
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    // Start loading the next ad
                    myIncent.preload(ApplovinAdapter.this.adListener);
                    LogUtil.d("ApplovinAdapter", " adHidden and preload ");
                    if (mAdShowListener != null) {
                        // Reports 1 no matter how much of the ad was watched, unlike UnityAdapter,
                        // which tells skipped and error apart.
                        mAdShowListener.onShowFinish(1);
                    }
                }
            });
            // True only means the SDK was asked to display the ad; the viewing result comes later
            // through onShowFinish.
            suc = true;
        }
        return suc;
    }

    private AppLovinAdLoadListener adListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            LogUtil.d( "ApplovinAdapter", " adReceived ");

        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            LogUtil.d( "ApplovinAdapter", " failedToReceiveAd "+ errorCode );
            // Nothing retries here; the retry waits for the next isReady call.
            mLoadFailed = true;

        }

    };
}
