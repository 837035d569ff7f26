// Stand-in for the Chartboost SDK: a cached location shows at once and is reported dismissed;
// showing an uncached location reports a failed load.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> sCached = new HashSet<String>();
    private static ChartboostDelegate sDelegate = new ChartboostDelegate();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    // nothing stays on screen, so the back key is never taken
    public static boolean onBackPressed() {
        return false;
    }

    public static void cacheInterstitial(String location) {
        sCached.add(location);
    }

    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    public static boolean hasInterstitial(String location) {
        return sCached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!sCached.contains(location)) {
            sDelegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        sCached.remove(location);
        sDelegate.didDismissInterstitial(location);
    }

    public static void showMoreApps(String location) {
    }
}
