/*
 * Wraps an AdMob medium-rectangle banner view behind AdInterface. The constructor sizes and wires
 * the AdView and sends the first request at once; load() resends the same request, and onDestroy()
 * releases the view. The view is a public field, so displaying it is left to whoever places it in
 * a layout, and show() does nothing with it.
 */
package com.prisavan.ad.adapter.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.adapter.AdInterface;
import com.prisavan.ad.util.LogUtil;

public class AdMobMRectAdapter implements AdInterface {
  private static final String TAG = "AdMobMRectAdapter";

  public AdMobMRectAdapter(Activity activity, String adUnitId) {
    mActivity = activity;
    mAdUnitId = adUnitId;

    mAdBannerMRect = new AdView(mActivity);
    mAdBannerMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
    mAdBannerMRect.setAdUnitId(mAdUnitId);
    mAdBannerMRect.setAdListener(adListener);
    LogUtil.i(TAG, "mAdBannerMRect created, start load MRect banner");
    // Loading starts during construction, so the banner may already be filled before anyone calls
    // load().
    mAdBannerMRect.loadAd(mRequest);
  }

  public void onDestroy() {
    // The null check skips destruction when no view was assigned.
    if (mAdBannerMRect != null) {
      mAdBannerMRect.destroy();
    }
  }

  @Override
  public boolean isReady() {
    // Returns true even before any ad has loaded.
    return true;
  }

  @Override
  public boolean load() {
    mAdBannerMRect.loadAd(mRequest);
    return false;
  }

  @Override
  public boolean show(AdPlugin.adShowListener listener) {
    return false;
  }

  Activity mActivity;
  String mAdUnitId;

  public AdView mAdBannerMRect = null;
  /**
   * One request is built once and reused for every load.
   */
  public AdRequest mRequest = new AdRequest.Builder().build();
  private AdListener adListener = new AdListener() {
    @Override
    public void onAdClosed() {
      super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      // Only load failures and successes are logged; the other events just pass to the base class.
      LogUtil.e(TAG, "receive advertise failed, the error code is:" + errorCode);
      super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
      super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
      LogUtil.i(TAG, "Received ad successfully!");
      super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
      super.onAdOpened();
    }
  };
}
