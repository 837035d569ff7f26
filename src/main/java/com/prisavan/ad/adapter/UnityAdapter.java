/*
 * Connects Unity Ads to AdInterface. The constructor initializes the SDK with the given game id,
 * or with a fixed default string when uid is null or empty. It also registers one listener for the
 * SDK's events. show stores the caller's listener and asks the SDK to play an ad. The finish event
 * then turns the SDK's finish state into a 0, 1 or 2 code for that listener. load does nothing and
 * returns true, and isReady relies on the SDK's own readiness check.
 */
package com.prisavan.ad.adapter;

import android.app.Activity;

import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.util.LogUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdapter implements AdInterface {
    private Activity mAct;
    /**
     * Set by show and read in onUnityAdsFinish; null until the first show, so a finish event
     * before then is only logged.
     */
    private AdPlugin.adShowListener mAdShowListener;

    public UnityAdapter(Activity act, String uid){
        mAct = act;
        String gid;
        if( uid == null || uid.isEmpty() )
            gid = "YOUR_UNITY_GAME_ID";
        else
            gid = uid;
        LogUtil.d("UnityAdapter", " init uid:" + gid);
        UnityAds.initialize(act, gid, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                LogUtil.d("UnityAdapter", " ready " + s);
            }

            @Override
            public void onUnityAdsStart(String s) {
                LogUtil.d("UnityAdapter", " start " + s);
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                LogUtil.d("UnityAdapter", " ads finish ");
                if (mAdShowListener != null) {
                    // 0 = not played, 1 = watched to the end, 2 = skipped
                    mAdShowListener.onShowFinish(finishState == UnityAds.FinishState.ERROR ? 0
                            : finishState == UnityAds.FinishState.SKIPPED ? 2 : 1);
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                // Errors are only logged; mAdShowListener is not told.
                LogUtil.i("UnityAdapter", " error " + unityAdsError + "  " + s);
            }
        });
    }

    public boolean isReady(){
        // The no-argument check, with no placement id.
        return UnityAds.isReady();
    }

    public boolean load(){
        return true;
    }

    public boolean show(AdPlugin.adShowListener adListener) {
        LogUtil.d("UnityAdapter", " show ");
        mAdShowListener = adListener;
        // Called without checking isReady. It returns true whether or not an ad plays, and the
        // outcome arrives only through onUnityAdsFinish.
        UnityAds.show(mAct);
        return true;
    }
}
