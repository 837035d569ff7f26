/*
 * Broadcast receiver for the push alarms: it sets up the cache directory, because the receiver can
 * run in a process where no activity has done so, then hands the op push action to OpPusher and
 * the plain push action to Pusher. Any other action stops after the cache setup.
 */
package com.prisavan.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisavan.ad.push.OpPusher;
import com.prisavan.ad.push.Pusher;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.ResourceUtil;

public class AdPluginReceiver extends BroadcastReceiver {
    private static final String TAG = "AdPluginReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG, "receive " + intent.getAction());
        // PushRuler 读取缓存目录
        ResourceUtil.initCacheDir(context);

        if ("com.telmeren.OP_PUSH_ACTION".equals(intent.getAction())) {
            OpPusher.doPush(context);
        } else if ("com.telmeren.PUSH_ACTION".equals(intent.getAction())) {
            Pusher.doPush(context);
        }
    }
}
