/*
 * Adds share and rate actions to AdInst. Each posts its SocialUtil call to the activity's UI
 * thread, so callers on any thread may use them; rate opens the store chosen by
 * UmengParamUtils.getPublishedMarket, which is 0 when no op_file parameter was parsed.
 */
package com.prisavan.ad;

import android.app.Activity;

import com.lanvario.social.util.SocialUtil;
import com.prisavan.ad.util.UmengParamUtils;

public class AdPlugin extends AdInst {

    public interface adShowListener {
        // status 0: 没有广告 1: 看完 2: 跳过
        void onShowFinish(int status);
    }

    /**
     * Lets the game decide, for a location string, whether an interstitial may show at this
     * moment.
     */
    public interface InterstitialShowLogic {
        boolean isShowTime(String location);
    }

    public AdPlugin(Activity activity, boolean showBanner, boolean isSmartBanner) {
        super(activity, showBanner, isSmartBanner);
    }

    public void share(final String name) {
        mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocialUtil.share(mActivity, name);
                }
            });
    }

    public void rate() {
        mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocialUtil.viewInMarket(mActivity, UmengParamUtils.getPublishedMarket());
                }
            });
    }
}
