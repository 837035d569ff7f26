// Stand-in for the AppLovin SDK's interstitial screen: each of its buttons closes it.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.impl.adview.u_2;

public class AppLovinInterstitialActivity extends Activity {
    u_2 y;
    u_2 A;

    void x() {
        finish();
    }

    void n() {
        finish();
    }

    void p() {
        finish();
    }
}
