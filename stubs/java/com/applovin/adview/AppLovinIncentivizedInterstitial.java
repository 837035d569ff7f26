// Stand-in for the AppLovin SDK: a rewarded video, ready after preload (a preload without network
// fails); show displays and hides it.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinIncentivizedInterstitial {
    private final Context mContext;
    private AppLovinAd mAd;

    private AppLovinIncentivizedInterstitial(Context context) {
        mContext = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    /**
     * Calls back before returning, unlike AppLovin, which loads in the background.
     */
    public void preload(AppLovinAdLoadListener listener) {
        NetworkInfo network = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.failedToReceiveAd(-103);
            return;
        }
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
