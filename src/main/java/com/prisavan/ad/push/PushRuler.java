/*
 * Static rules that decide whether a push may go out: an exact-match exclusion check on package
 * names, and a time-window check backed by empty marker files in the cache directory. recordPush
 * creates a file named from the prefix, the push id and a second-resolution timestamp.
 * ruleByAlreadyPushed later lists those files and compares their names as strings against the
 * window, so both must build names through getPushHistoryName.
 */
package com.prisavan.ad.push;

import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.ResourceUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class PushRuler {

    private static final String TAG = "PushRuler";
    
    private static final String PUSH_HISTORY_PREFIX = "pp_";

    /**
     * Stops at the first exact match; an empty array yields false.
     */
    public static boolean ruleByExclue(String pkgName, String[] excludeApps) {
        boolean isExclude = false;
        for (String exclude : excludeApps) {
            if (pkgName.equals(exclude)) {
                isExclude = true;
                break;
            }
        }
        return isExclude;
    }

    /**
     * pushInterval is in seconds. At 10:00:30 with an interval of 60, the bounds are the names
     * stamped 09:59:30 and 10:00:30.
     */
    public static boolean ruleByAlreadyPushed(final String pushId, final int pushInterval) {
        
        boolean alreadyPushed = false;
        Calendar now = Calendar.getInstance();
        String endText = getPushHistoryName(pushId, now);
        now.add(Calendar.SECOND, -pushInterval);
        String startText = getPushHistoryName(pushId, now);
        
        File cacheDir = new File(ResourceUtil.sCacheDir);
        String[] pushHistorys = cacheDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith(PUSH_HISTORY_PREFIX);
            }
        });
        
        // list() returns null when the cache directory is missing
        if (pushHistorys != null) {
            for (String history: pushHistorys) {
                // Both bounds are inclusive. The timestamp digits are fixed width, so string order
                // matches time order.
                if (history.compareTo(endText) <= 0 && history.compareTo(startText) >= 0) {
                    alreadyPushed = true;
                    break;
                }
            }
        }
        
        return alreadyPushed;
    }
    
    private static String getPushHistoryName(String pushId, Calendar now) {
        return PUSH_HISTORY_PREFIX + pushId + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now.getTimeInMillis()));
    }
    
    public static boolean recordPush(String pushId) {
        boolean result = false;
        
        String pushedFile = ResourceUtil.sCacheDir + "/" + getPushHistoryName(pushId, Calendar.getInstance());
        try {
            // False when a marker for the same id and second already exists.
            if (new File(pushedFile).createNewFile()) result = true;
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        
        return result;
    }
}
