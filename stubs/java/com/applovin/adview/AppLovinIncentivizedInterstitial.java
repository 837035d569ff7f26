// Stand-in for the AppLovin SDK: a rewarded video, ready after preload; show displays and hides it.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd mAd;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        mAd = new AppLovinAd() {
        };
        listener.adReceived(mAd);
    }

    public boolean isAdReadyToDisplay() {
        return mAd != null;
    }

    // the reward and playback listeners are not used by the game
    public void show(Activity activity, Object rewardListener, Object playbackListener,
                     AppLovinAdDisplayListener displayListener) {
        AppLovinAd ad = mAd;
        mAd = null;
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }
}
