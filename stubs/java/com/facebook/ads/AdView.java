// Stand-in for Facebook Audience Network: a banner view; every load is reported loaded.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd() {
        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
    }

    public void destroy() {
        mAdListener = null;
    }
}
