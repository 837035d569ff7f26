/*
 * Wraps a Facebook Audience Network interstitial. initAd destroys any previous ad, builds a new
 * one with its listener and loads it at once. Because dismissal calls initAd again, every shown ad
 * is replaced by a freshly loading one. mLoading keeps load from issuing a second loadAd while one
 * is pending; initAd and onError reset it. show displays only a loaded ad, clears
 * AdInst.sCancelInterstitial first, never uses the passed listener and returns false. After
 * onDestroy, isReady reports false and load does nothing.
 */
package com.prisavan.ad.adapter;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prisavan.ad.AdInst;
import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.util.LogUtil;

public class FbIntersitialAdapter implements AdInterface {

    private Activity mAct;
    private InterstitialAd interstitialAd;
    private String mUid;
    /**
     * Set from loadAd until an error or a rebuild; onAdLoaded leaves it set, so load makes no new
     * request until initAd runs again.
     */
    private boolean mLoading = false;

    public FbIntersitialAdapter(Activity activity, String uid) {
        mAct = activity;
        mUid = uid;
        initAd();
    }

    private void initAd(){
        if( interstitialAd != null ) interstitialAd.destroy();

        LogUtil.d("FbIntersitialAdapter", "insterstial id  " + mUid );
        // The new ad object has no request in flight yet.
        mLoading = false;

        interstitialAd = new InterstitialAd(mAct, mUid);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                LogUtil.d("FbIntersitialAdapter", "onInterstitialDismissed" );
                // Discards the ad that was just shown and starts loading the next one.
                initAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtil.i("FbIntersitialAdapter", "load error:" +adError.getErrorCode() +adError.getErrorMessage());
                // Clearing the flag lets a later load call try again; nothing here retries by
                // itself.
                mLoading = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.i("FbIntersitialAdapter", "load ad success");
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtil.d("FbIntersitialAdapter", "onAdClicked" );
            }
        });

        load();
    }

    public boolean isReady(){
        return interstitialAd != null ? interstitialAd.isAdLoaded() : false;
    }

    public boolean load(){
        if( interstitialAd != null && !mLoading ){
            mLoading = true;
            interstitialAd.loadAd();
        }
        // Returns true even when no request was started, for example while loading or after
        // onDestroy.
        return true;
    }

    public boolean show(AdPlugin.adShowListener adListener) {
        LogUtil.i("FbIntersitialAdapter", "show insterstial ");
        if (isReady()){
            AdInst.sCancelInterstitial = false;
            interstitialAd.show();
        }
        // Returns false whether or not the ad was shown, and adListener is never called.
        return false;
    }

    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

}
