/*
 * Sends each stat event as a form POST to the URL held in UmengParamUtils.sOpFile.op_stat. The
 * POST runs on a shared pool of three threads, so callers do not wait on the network. When that
 * URL is null or empty, no event is built or sent.
 */
package com.prisavan.ad.stat;

import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.UmengParamUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OpStatistic implements Statistic {

    private static final String TAG = "OpStatistic";

    /**
     * Static, so all instances share the three workers; tasks queue while every worker is busy.
     */
    private static ExecutorService sExecutorService = Executors.newFixedThreadPool(3);

    @Override
    public void onStat(final int marketId, final String action, final String id, final String fromId) {
        if (!TextUtils.isEmpty(UmengParamUtils.sOpFile.op_stat)) {
            // Built on the caller's thread and captured as final by the task.
            final Map<String, String> data = new HashMap<String, String>();
            data.put("marketId", String.valueOf(marketId));
            data.put("action", action);
            data.put("id", id);
            data.put("fromId", fromId);

            sExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // ok() is true only for HTTP 200; other status codes and request
                        // exceptions are only logged.
                        if (!HttpRequest.post(UmengParamUtils.sOpFile.op_stat).form(data).ok()) {
                            LogUtil.i(TAG, "upload stat data failed!");
                        } else {
                            LogUtil.i(TAG, "upload stat data successful!");
                        }
                    } catch (HttpRequest.HttpRequestException e) {
                        LogUtil.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

}
