/*
 * Extends the counting rule so that the very first call always shows, either per location or once
 * overall. After that first call, decisions go to DefaultShowLogic's modulo count.
 */
package com.prisavan.ad.interstitial;

import com.prisavan.ad.util.LogUtil;

public class FirstPriorShowLogic extends DefaultShowLogic {

    private static final String TAG = "FirstPriorShowLogic";

    boolean isFirstCall = true;

    public FirstPriorShowLogic() {
        super();
    }


    public FirstPriorShowLogic(boolean isLocation) {
        super(isLocation);
    }


    @Override
    public boolean isShowTime(String location) {
        if (mIsLocation) {
            Integer count = locationMap.get(location);
            if (count == null) {
                LogUtil.i(TAG, "first call in location "+location);
                // Storing 0 marks the location as seen, so super starts counting from 1 on the
                // next call. With a call time of 2, the calls go true, false, true.
                locationMap.put(location , 0);
                return true;
            }
        } else {
            // Only used when not counting per location.
            if (isFirstCall) {
                LogUtil.i(TAG, "first call in all location, now from " + location);
                isFirstCall = false;
                return true;
            }
        }

        return super.isShowTime(location);
    }
}
