/*
 * Exposes the Chartboost SDK's static API as an interstitial adapter that mostly works with the
 * "Default" location. The constructor starts the SDK with full logging, calls onCreate, requests a
 * first "Default" interstitial and turns on auto-caching. It then installs a delegate that logs
 * events and re-caches any location whose interstitial is dismissed. onStart, onStop, onDestroy
 * and onBackPressed forward the host activity's matching callbacks. Both show paths clear
 * AdInst.sCancelInterstitial before asking Chartboost to display.
 */
package com.prisavan.ad.adapter;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.prisavan.ad.AdInst;
import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.util.LogUtil;

public class ChartBoostAdapter implements AdInterface {
    private final static String TAG = "ChartBoostAdapter";

    private Activity mActivity;

    public ChartBoostAdapter(Activity activity, String appId, String AppSignature) {
        mActivity = activity;
        Chartboost.startWithAppId(mActivity, appId, AppSignature);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);

        Chartboost.onCreate(mActivity);
        Chartboost.cacheInterstitial("Default");
        Chartboost.setAutoCacheAds(true);
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                super.didFailToLoadInterstitial(location, error);
                LogUtil.i(TAG, "INTERSTITIAL '" + location + "' REQUEST FAILED");
            }

            @Override
            public void didClickInterstitial(String location) {
                LogUtil.i(TAG,"DID CLICK INTERSTITIAL '" + location + "'");
            }

            @Override
            public void didDismissInterstitial(String location) {
                LogUtil.i(TAG, "didDismissInterstitial: INTERSTITIAL '" + location + "' DISMISSED");
                // Re-caching the dismissed location keeps a fresh interstitial on hand, so isReady
                // can turn true again for "Default".
                Chartboost.cacheInterstitial(location);
                LogUtil.i(TAG, "didDismissInterstitial: recache INTERSTITIAL '" + location);
            }
        });
    }

    /**
     * A null location falls back to "Default". For example, showInterstitial(null) shows
     * "Default", while showInterstitial("level_end") shows "level_end".
     */
    public void showInterstitial(String location) {
        AdInst.sCancelInterstitial = false;
        String loc = "Default";
        if (location != null) {
            loc = location;
        }
        Chartboost.showInterstitial(loc);
    }

    public void showMoreApps() {
        String loc = "Default";
        Chartboost.showMoreApps(loc);
    }

    public void onStart() {
        Chartboost.onStart(mActivity);
    }

    public void onStop() {
        Chartboost.onStop(mActivity);
    }

    public void onDestroy() {
        Chartboost.onDestroy(mActivity);
    }

    /**
     * Passes on Chartboost's answer, so the activity can skip its own back handling when this
     * returns true.
     */
    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    /**
     * Readiness checks only the "Default" location, not the other locations passed to
     * showInterstitial.
     */
    @Override
    public boolean isReady() {
        return Chartboost.hasInterstitial("Default");
    }

    @Override
    public boolean load() {
        Chartboost.cacheInterstitial("Default");
        return false;
    }

    @Override
    public boolean show(AdPlugin.adShowListener adListener) {
        LogUtil.i("Chartboost", "show insterstial ");
        AdInst.sCancelInterstitial = false;
        Chartboost.showInterstitial("Default");
        return false;
    }
}
