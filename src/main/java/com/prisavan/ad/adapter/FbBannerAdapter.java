/*
 * Facebook Audience Network banner built on BannerAdapter, always started with the visible flag
 * set. The constructor calls init, which runs initBanner to create a 50dp-high AdView. initBanner
 * wraps the view in a full-size RelativeLayout, adds that wrapper over the activity content and
 * attaches a listener that only logs; init then starts the load. Unless setBannerPos ran earlier,
 * the banner sits at the bottom centre. adViewBanner and mAdBanner name the same view.
 */
package com.prisavan.ad.adapter;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.util.LogUtil;

public class FbBannerAdapter extends BannerAdapter{
    private AdView adViewBanner;

    public FbBannerAdapter(Activity activity, String adUnitId){
		super(activity, true, adUnitId);
        init();
    }

	@Override
	public void initBanner() {
		// A null unit id falls back to a fixed id string, while an empty string is passed through
		// unchanged.
		String topId = "";
		if (mAdUnitId == null) topId = "YOUR_FACEBOOK_PLACEMENT_ID";
		else topId = mAdUnitId;
		// The base class uses mAdBanner for layout and visibility, and this class uses
		// adViewBanner for loadAd, the listener and destroy.
		mAdBanner = adViewBanner = new AdView(mActivity, topId, AdSize.BANNER_HEIGHT_50);

		LogUtil.i("FbBannerAdapter----------", "unit id:" +topId);

		// A full-size wrapper lets RelativeLayout rules place the banner anywhere over the
		// activity's content.
		RelativeLayout adLayout = new RelativeLayout(mActivity);
		adLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		RelativeLayout.LayoutParams rpParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		rpParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Params saved by an earlier setBannerPos take precedence over the bottom-centre default.
		mAdBanner.setLayoutParams(mAdViewLayoutParams != null ? mAdViewLayoutParams : rpParams);
		adLayout.addView(mAdBanner);

		// addContentView layers the wrapper on top of the existing content, and each initBanner
		// call adds another wrapper.
		mActivity.addContentView(adLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		adViewBanner.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				LogUtil.i("FbBannerAdapter----------", "load error:" +adError.getErrorCode() +adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				LogUtil.i("FbBannerAdapter----------", "load success:");
			}

			@Override
			public void onAdClicked(Ad ad) {
				LogUtil.i("FbBannerAdapter----------", "ad click");
			}
		});
	}

	@Override
	public void setBannerPos(int bannerGravityInParent, int bannerAlign) {
		if (mAdBanner != null) {
			mAdViewLayoutParams =
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			mAdViewLayoutParams.addRule(bannerGravityInParent);
			mAdViewLayoutParams.addRule(bannerAlign);
			mAdBanner.setLayoutParams(mAdViewLayoutParams);
		}
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean load() {
		LogUtil.i("FbBannerAdapter----------", "began load :");
		adViewBanner.loadAd();
		return false;
	}

	@Override
	public boolean show(AdPlugin.adShowListener adListener) {
		return false;
	}

	@Override
	public void onDestroy() {
		if (adViewBanner != null) {
			adViewBanner.destroy();
		}
	}

}
