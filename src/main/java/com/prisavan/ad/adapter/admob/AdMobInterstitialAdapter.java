/*
 * Wraps an AdMob full-screen interstitial behind AdInterface. The constructor creates and wires
 * the ad without loading it. load() sends a request, isReady() reports whether an ad has arrived,
 * and show() displays it. After each close, the listener starts loading the next ad, so one is
 * normally waiting for the next show().
 */
package com.prisavan.ad.adapter.admob;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.adapter.AdInterface;
import com.prisavan.ad.util.LogUtil;

public class AdMobInterstitialAdapter implements AdInterface {
  private static final String TAG = "AdMobInterstitialAdapter";

  @Override
  public boolean isReady() {
    // The null check covers the time before the constructor assigns the ad; isLoaded turns true
    // only once the SDK has finished loading.
    return mInterstitialAd != null && mInterstitialAd.isLoaded();
  }

  @Override
  public boolean load() {
    // Loading is asynchronous and its outcome arrives later through mAdListener, so this return
    // value is false every time and says nothing about success.
    mInterstitialAd.loadAd(mRequest.build());
    return false;
  }

  @Override
  public boolean show(AdPlugin.adShowListener listener) {
    LogUtil.i(TAG, "show insterstial ");
    // Displays whatever the SDK has loaded; nothing here checks isReady() first.
    mInterstitialAd.show();
    return false;
  }

  @SuppressWarnings("deprecation")
  public AdMobInterstitialAdapter(Activity activity, String adUnitId) {
    mActivity = activity;
    mAdUnitId = adUnitId;

    // No request is sent here, so load() must be called once to fetch the first ad.
    mInterstitialAd = new InterstitialAd(mActivity);
    mInterstitialAd.setAdUnitId(mAdUnitId);
    mInterstitialAd.setAdListener(mAdListener);
  }

  Activity mActivity;
  String mAdUnitId;
  RelativeLayout.LayoutParams mAdViewLayoutParams; // 广告条的位置

  InterstitialAd mInterstitialAd = null;
  /**
   * The builder is kept across loads, and build() makes a new request from it on each call.
   */
  AdRequest.Builder mRequest = new AdRequest.Builder();

  private AdListener mAdListener = new AdListener() {
    @Override
    public void onAdClosed() {
      LogUtil.i(TAG, "advertise closed!");
      // The next load starts right after dismissal so the following show() need not wait.
      mInterstitialAd.loadAd(mRequest.build());
      super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      LogUtil.e(TAG, "Failed to receive [interstitial] advertise , the error code is:" + errorCode);
      super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
      super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
      LogUtil.i(TAG, "Received [interstitial] ad successfully!");
      super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
      super.onAdOpened();
    }
  };

}
