/*
 * Video ad adapter over the VunglePub singleton. The constructor initialises the SDK with the
 * given app id or a fixed fallback, enables sound and auto-rotation in the global ad config, and
 * registers one event listener. show stores the caller's listener and plays an ad. When the ad
 * ends, the registered listener forwards a finish code to the stored listener. isReady asks the
 * SDK whether an ad is playable, and onPause/onResume must be called from the host activity's
 * matching callbacks.
 */
package com.prisavan.ad.adapter;

import android.app.Activity;

import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.util.LogUtil;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class VungleAdapter implements AdInterface{
    private final static String TAG = "VungleAdapter";

    private Activity mActivity;
    /**
     * Set by each show call and never cleared, so it always holds the listener from the most
     * recent show.
     */
    private AdPlugin.adShowListener mAdShowListener;

    public VungleAdapter(Activity activity, String appId) {
        mActivity = activity;
        String gid;
        // Both null and "" take the fallback id.
        if( appId == null || appId.isEmpty() )
            gid  = "YOUR_VUNGLE_APP_ID";
        else
            gid = appId;
        LogUtil.d( "VungleAdapter", " init uid:" + gid );
        VunglePub.getInstance().init(mActivity, gid);
        // show passes no per-ad config, so these global settings apply to every playAd call.
        final AdConfig globalAdConfig = VunglePub.getInstance().getGlobalAdConfig();
        globalAdConfig.setSoundEnabled(true);
        globalAdConfig.setOrientation(Orientation.autoRotate);

        VunglePub.getInstance().setEventListeners( new EventListener() {
            @Override
            public void onAdEnd(boolean wasSuccessFulView, boolean wasCallToActionClicked) {
                LogUtil.d(TAG, " ad end" );
                if( mAdShowListener != null ){
                    // 1 = watched to the end, 2 = skipped
                    mAdShowListener.onShowFinish(wasSuccessFulView ? 1 : 2);
                }
            }

            @Override
            public void onAdStart() {
                LogUtil.d(TAG, " ad start" );
            }

            @Override
            public void onAdUnavailable(String s) {
                LogUtil.d(TAG, " onAdUnavailable" );
            }

            @Override
            public void onAdPlayableChanged(boolean b) {
                LogUtil.d(TAG, " onAdPlayableChanged" );
            }

            @Override
            public void onVideoView(boolean b, int i, int i1) {
                LogUtil.d(TAG, " onVideoView" );
            }
        });

    }

    public boolean isReady(){
        return VunglePub.getInstance().isAdPlayable();
    }

    /**
     * Always false and requests nothing, so readiness comes only from isAdPlayable.
     */
    public boolean load(){
        return false;
    }

    @Override
    public boolean show(AdPlugin.adShowListener adShowListener) {
        LogUtil.d(TAG, " playAd" );
        mAdShowListener = adShowListener;
        VunglePub.getInstance().playAd();
        return true;
    }

    public void onPause(){
        VunglePub.getInstance().onPause();
    }

    public void onResume(){
        VunglePub.getInstance().onResume();
    }
}
