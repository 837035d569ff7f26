package com.prisavan.ad.adapter.operation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.adapter.AdInterface;
import com.prisavan.ad.json.AppInfo;
import com.prisavan.ad.json.op.Interstitial;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.PhoneUtil;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;
import com.prisavan.ad.view.InterstitialView;
import com.prisavan.ad.view.PluginActivity;

import java.io.File;
import java.util.Random;

public class OpAdapter implements AdInterface {
    private static final String TAG = "OpAdapter";

    public Activity mActivity;
    public Interstitial.Content mContent;

    public OpAdapter(Activity activity, Interstitial.Content content) {
        mActivity = activity;
        mContent = content;
    }

    @Override
    public boolean isReady() {
        if (PhoneUtil.isInstalled(mContent.id)) {
            LogUtil.i(TAG, "app("+ mContent.id + ")  is already installed");
            return false;
        } else {
            return new File(getFilePath()).exists();
        }
    }

    public String getFilePath() {
        Configuration cfg = mActivity.getResources().getConfiguration();
        if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return ResourceUtil.getLocalPath(mContent.getCreative().portrait);
        } else {
            return ResourceUtil.getLocalPath(mContent.getCreative().landscape);
        }
    }

    @Override
    public boolean load() {
        String resourceUri = "";
        boolean result = false;
        if (PhoneUtil.isInstalled(mContent.id)) {
            result = false;
        } else {
            resourceUri = mContent.getCreative().portrait;
            Configuration cfg = mActivity.getResources().getConfiguration();
            if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                resourceUri = mContent.getCreative().landscape;
            }
            ResourceUtil.cacheResourceInThread(resourceUri);
        }
        return result;

    }

    @Override
    public boolean show(AdPlugin.adShowListener listener) {
        // 随机选取的风格在配置位中未开启时，改用已开启的风格
        int type = new Random().nextInt(3);
        int configType = UmengParamUtils.getInterstitialDisplayType();
        LogUtil.i(TAG, "Interstitial randomInt:" + type);
        LogUtil.i(TAG, "Interstitial type config:" + configType);
        switch (type) {
            case InterstitialView.VIEW_STYLE_FULLSCREEN:
                if ((configType & AppInfo.INTERSTITIAL_FULLSCREEN) != AppInfo.INTERSTITIAL_FULLSCREEN) {
                    LogUtil.i(TAG, "original random:" + type + ", but it's no config");
                    if ((configType & AppInfo.INTERSTITIAL_CHARTBOOST) == AppInfo.INTERSTITIAL_CHARTBOOST) {
                        type = InterstitialView.VIEW_STYLE_CHARTBOOST;
                    } else {
                        type = InterstitialView.VIEW_STYLE_ADMOB;
                    }
                }
                break;
            case InterstitialView.VIEW_STYLE_CHARTBOOST:
                if ((configType & AppInfo.INTERSTITIAL_CHARTBOOST) != AppInfo.INTERSTITIAL_CHARTBOOST) {
                    LogUtil.i(TAG, "original random:" + type + ", but it's no config");
                    if ((configType & AppInfo.INTERSTITIAL_FULLSCREEN) == AppInfo.INTERSTITIAL_FULLSCREEN) {
                        type = InterstitialView.VIEW_STYLE_FULLSCREEN;
                    } else {
                        type = InterstitialView.VIEW_STYLE_ADMOB;
                    }
                }
                break;
            case InterstitialView.VIEW_STYLE_ADMOB:
                if ((configType & AppInfo.INTERSTITIAL_ADMOB) != AppInfo.INTERSTITIAL_ADMOB) {
                    LogUtil.i(TAG, "original random:" + type + ", but it's no config");
                    if ((configType & AppInfo.INTERSTITIAL_FULLSCREEN) == AppInfo.INTERSTITIAL_FULLSCREEN) {
                        type = InterstitialView.VIEW_STYLE_FULLSCREEN;
                    } else {
                        type = InterstitialView.VIEW_STYLE_CHARTBOOST;
                    }
                }
                break;
        }
        return show(0, UmengParamUtils.sAppInfo.back_key, type);

    }


    /**
     * 启动画面插件
     * @param duration
     * @return
     */
    public boolean showSplash(int duration) {
        LogUtil.d(TAG, "duration:" + duration);
        return show(duration, 1, InterstitialView.VIEW_STYLE_FULLSCREEN);
    }

    /**
     * 显示广告
     * @param {int} duration 自动消失时间
     * @param {int} canBackKey 回退键设置
     * @param {int} style 插页风格
     * @return 总是 false
     *
     */
    private boolean show(int duration, int canBackKey, int style) {
        Intent it = new Intent();
        it.setClass(mActivity, PluginActivity.class);
        it.putExtra("view.style", style);
        it.putExtra("view.duration", duration);
        it.putExtra("content.id", mContent.id);
        it.putExtra("view.back.key", canBackKey);
        mActivity.startActivity(it);

        switch (style) {
            case InterstitialView.VIEW_STYLE_CHARTBOOST:
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
        return false;
    }
}
