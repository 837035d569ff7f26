/*
 * Base class for banner ad adapters that share one banner view, mAdBanner, which subclasses create
 * in initBanner. A subclass constructor calls super to store the activity, unit id and initial
 * visibility flag, then calls init. init builds the view and, when UmengParamUtils.isShowBanner()
 * returns true, loads it and applies that flag. Later calls reposition, show or hide the same
 * view, and each does nothing while it is null.
 */
package com.prisavan.ad.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.UmengParamUtils;

public abstract class BannerAdapter implements AdInterface {
    private static final String TAG = "BannerAdapter";
	protected String mAdUnitId;
    protected Activity mActivity;
    protected boolean mShowBanner;
    protected View mAdBanner = null;
    protected RelativeLayout.LayoutParams mAdViewLayoutParams;

    /**
     * Runs from subclass constructors after the fields are stored. If initBanner leaves mAdBanner
     * null, nothing is loaded. Visibility is set after load, so a banner built with showBanner
     * false loads but stays GONE.
     */
    protected void init(){
        initBanner();

        if (UmengParamUtils.isShowBanner()) {
            if (mAdBanner != null) {
                LogUtil.i(TAG, "mAdBanner created, start load banner");
                load();
                mAdBanner.setVisibility(mShowBanner ? View.VISIBLE : View.GONE);
            }
        }
    }

    public BannerAdapter(Activity activity, boolean showBanner, String adUnitId){
        mActivity = activity;
        mAdUnitId = adUnitId;
        mShowBanner = showBanner;
    }

    abstract public void initBanner();

    public void onDestroy() {
        // do nothing
    }

    /**
     * Replaces any earlier params with two RelativeLayout rule verbs, for example ALIGN_PARENT_TOP
     * plus CENTER_HORIZONTAL.
     */
    public void setBannerPos(int bannerGravityInParent, int bannerAlign) {
        if (mAdBanner != null) {
            mAdViewLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            mAdViewLayoutParams.addRule(bannerGravityInParent);
            mAdViewLayoutParams.addRule(bannerAlign);
            mAdBanner.setLayoutParams(mAdViewLayoutParams);
        }
    }

    /**
     * With the switch on and no view yet, this only delegates to initBanner. With an existing view
     * it sets VISIBLE, skipping the call if the view is already visible.
     */
    public void showBanner() {
        if (UmengParamUtils.isShowBanner()) {
            if (mAdBanner == null) {
                initBanner();
            } else {
                if (mAdBanner.getVisibility() != View.VISIBLE) {
                    mAdBanner.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Unlike showBanner, hiding does not check the remote switch.
     */
    public void hideBanner() {
        if (mAdBanner != null) {
            if (View.GONE != mAdBanner.getVisibility()) {
                mAdBanner.setVisibility(View.GONE);
            }
        }
    }

}
