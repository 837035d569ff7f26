/*
 * Forwards stat events to Umeng analytics.
 */
package com.prisavan.ad.stat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengStatistic implements Statistic {

    Context mContext;

    public UmengStatistic(Context context) {
        mContext = context;
    }

    @Override
    public void onStat(int marketId, String action, String id, String fromId) {
        // The action becomes the event id and id its value; marketId and fromId are dropped.
        MobclickAgent.onEvent(mContext, action, id);
    }
}
