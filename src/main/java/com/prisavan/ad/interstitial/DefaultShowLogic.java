/*
 * Decides whether an interstitial should be shown on a given call by counting calls and answering
 * true on every mCallTimes-th one. Counting is either per location, using one counter per location
 * string in locationMap, or across all locations in a single counter. mCount holds the latest
 * count in both modes, so subclasses and later calls read it.
 */
package com.prisavan.ad.interstitial;

import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.UmengParamUtils;

import java.util.HashMap;
import java.util.Map;

public class DefaultShowLogic implements ShowLogic  {

    private static final String TAG = "DefaultShowLogic";

    /**
     * Per-location call counts, keyed by the location string.
     */
    Map<String , Integer> locationMap = new HashMap<String , Integer>();
    boolean mIsLocation = true;
    /**
     * In location mode this is overwritten with that location's count on each call. In the other
     * path it keeps growing from whatever value it last held.
     */
    int mCount = 0;
    int mCallTimes = 0;


    public DefaultShowLogic(boolean isLocation , int callTimes) {
        mIsLocation = isLocation;
        // Clamping to at least 1 avoids a modulo by zero in isShowTime. It also means a value of 1
        // shows on every call.
        if (callTimes < 1) {
            callTimes = 1;
        }
        mCallTimes = callTimes;
    }

    public DefaultShowLogic() {
        this(UmengParamUtils.getInterstitialDisplayCount());
    }

    public DefaultShowLogic(boolean isLocation) {
        this(isLocation, UmengParamUtils.getInterstitialDisplayCount());
    }

    public DefaultShowLogic(int callTimes) {
        this(true, callTimes);
    }

    /**
     * show on every mCallTimes-th call
     */
    @Override
    public boolean isShowTime(String location) {
        boolean ret = false;
        if ((mIsLocation) && (location != null)) {
            // A location seen for the first time starts from 0, so its first call counts as 1.
            mCount = (locationMap.get(location) == null? 0 : locationMap.get(location));
            mCount++;
            locationMap.put(location , mCount);
            LogUtil.i(TAG, "[call count:"+mCount+", call time:"+ mCallTimes +"] in location "+location);
        } else {
            mCount++;
            LogUtil.i(TAG, "[call count:"+mCount+", call time:"+ mCallTimes +"] in all location, now from " + location);
        }

        // With mCallTimes 3, counts 1, 2, 3, 4, 5, 6 give false, false, true, false, false, true.
        if (mCount % mCallTimes == 0) {
            ret = true;
        }
        return ret;
    }
}
