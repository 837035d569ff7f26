/*
 * Wraps an AdMob AdView as a banner that floats over the activity's own content. The constructor
 * stores the smart-banner flag and then calls init(). initBanner() builds the view, places it in a
 * full-screen RelativeLayout added on top of the existing content, and attaches a listener that
 * only logs. load() requests an ad with one shared request, setBannerPos() replaces the view's
 * layout rules, and onDestroy() releases the AdView.
 */
package com.prisavan.ad.adapter.admob;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.adapter.BannerAdapter;
import com.prisavan.ad.util.LogUtil;

public class AdMobBannerAdapter extends BannerAdapter {
  private static final String TAG = "AdMobBannerAdapter";
  /**
   * Built once when the class loads and reused by every load() call of every instance.
   */
  private static AdRequest sRequest = new AdRequest.Builder().build();

  public AdMobBannerAdapter(Activity activity, boolean showBanner, boolean isSmartBanner,
                            String adUnitId) {
    super(activity, showBanner, adUnitId);
    mIsSmartBanner = isSmartBanner;
    init();
  }

  @Override
  public void initBanner() {
    LogUtil.i(TAG, "init admob banner");

    mAdmobBanner = new AdView(mActivity);
    // The superclass field points at the same view, so code working through mAdBanner moves and
    // sizes the AdMob view itself.
    this.mAdBanner = mAdmobBanner;
    // SMART_BANNER lets AdMob size the banner to the screen width, while BANNER uses the fixed
    // standard size.
    mAdmobBanner.setAdSize(mIsSmartBanner ? AdSize.SMART_BANNER : AdSize.BANNER);
    mAdmobBanner.setAdUnitId(mAdUnitId);
    mAdBanner.setFocusable(false);

    // 将广告视图添加到父视图
    RelativeLayout secondParentLayout = new RelativeLayout(mActivity);
    secondParentLayout.setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // Rules set earlier through setBannerPos() win over the default bottom-centre placement.
    mAdBanner.setLayoutParams(mAdViewLayoutParams != null ? mAdViewLayoutParams : layoutParams);
    secondParentLayout.addView(mAdBanner);

    // addContentView() layers the wrapper over the existing content instead of replacing it, so
    // the game view stays underneath.
    mActivity.addContentView(secondParentLayout, new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
    mAdmobBanner.setAdListener(adListener);
  }

  @Override
  public void onDestroy() {
    if (mAdmobBanner != null) {
      mAdmobBanner.destroy();
    }
  }

  @Override
  public void setBannerPos(final int modeInParent, final int modeAlign) {
    // Before the banner exists the call is ignored completely, and the requested position is not
    // remembered either.
    if (mAdBanner != null) {
        mAdViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both arguments are RelativeLayout verbs, for example ALIGN_PARENT_TOP together with
        // CENTER_HORIZONTAL.
        mAdViewLayoutParams.addRule(modeInParent);
        mAdViewLayoutParams.addRule(modeAlign);
        mAdBanner.setLayoutParams(mAdViewLayoutParams);
    }
  }

  @Override
  public boolean isReady() {
    // Reports ready whether or not an ad has loaded yet.
    return true;
  }

  @Override
  public boolean load() {
    // initBanner() must have run first, because mAdmobBanner is null until then; the ad arrives
    // asynchronously and its result is reported only through adListener.
    mAdmobBanner.loadAd(sRequest);
    return false;
  }

  @Override
  public boolean show(AdPlugin.adShowListener listener) {
    // Nothing to trigger, because the banner is visible as soon as it has been added to the
    // layout.
    return false;
  }

  boolean mIsSmartBanner;
  private AdView mAdmobBanner = null;
  /**
   * Only load success and load failure are logged; every other callback simply defers to the base
   * AdListener.
   */
  private AdListener adListener = new AdListener() {
    @Override
    public void onAdClosed() {
      super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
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
