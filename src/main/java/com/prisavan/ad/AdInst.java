/*
 * Drives ads for one host Activity. At construction it records the open time, loads online
 * parameters through UmengParamUtils and builds the banner, quit and more-apps views from them.
 * Interstitials are picked at call time by weighted random draws between in-house op content and
 * third-party adapters, using weights, maps and lists held statically in UmengParamUtils. View
 * changes and ad shows are posted to the UI thread with runOnUiThread. The host forwards its
 * lifecycle callbacks and back presses, which are passed on to specific adapter types in the
 * shared interstitial list.
 */
package com.prisavan.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.prisavan.ad.adapter.AdInterface;
import com.prisavan.ad.adapter.BannerAdapter;
import com.prisavan.ad.adapter.ChartBoostAdapter;
import com.prisavan.ad.adapter.FbBannerAdapter;
import com.prisavan.ad.adapter.FbIntersitialAdapter;
import com.prisavan.ad.adapter.VungleAdapter;
import com.prisavan.ad.adapter.admob.AdMobBannerAdapter;
import com.prisavan.ad.adapter.admob.AdMobMRectAdapter;
import com.prisavan.ad.adapter.operation.LocalWeightStrategy;
import com.prisavan.ad.adapter.operation.OpAdapter;
import com.prisavan.ad.interstitial.ShowLogic;
import com.prisavan.ad.interstitial.ShowLogicFacade;
import com.prisavan.ad.json.AdInfo;
import com.prisavan.ad.json.AppInfo;
import com.prisavan.ad.json.Weight;
import com.prisavan.ad.json.op.App;
import com.prisavan.ad.json.op.Interstitial;
import com.prisavan.ad.push.OpPusher;
import com.prisavan.ad.util.DateTimeUtil;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.NotificationUtil;
import com.prisavan.ad.util.PhoneUtil;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;
import com.prisavan.ad.view.MoreAppView;
import com.prisavan.ad.view.QuitView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Holds the host Activity and the views and adapters built for it. Most of the state it reads is
 * static in UmengParamUtils, so separate instances share weights, adapter maps and the cancel
 * flag.
 */
public class AdInst {
    private static final String TAG="AdPlugin";

    /**
     * Every runOnUiThread post and every addContentView call goes through this Activity.
     */
    public Activity mActivity;
    boolean mShowBanner;
    boolean mIsSmartBanner;
    BannerAdapter mBannerAdapter;
    AdMobMRectAdapter mAdMobMRectAdapter;
    /**
     * When set, it fully replaces the ShowLogicFacade timing check in
     * showInterstitialInCurrentThread.
     */
    protected AdPlugin.InterstitialShowLogic mInterstitialShowLogic;

    /**
     * Both branches of initConfig create this view, so it is non-null after construction;
     * switchQuitViewInUIThread relies on that.
     */
    View mQuitView;
    /**
     * Stays null unless op info was present at construction, so code that touches it checks for
     * null first.
     */
    View mMoreAppsView;

    /**
     * The order of steps matters: initUmengOnlineParam fills sAppInfo and sOpInfo, which
     * initConfig reads. initConfig also adds views to the Activity, so construct this on the UI
     * thread.
     */
    public AdInst(Activity activity, boolean showBanner, boolean isSmartBanner) {
        mActivity = activity;
        mShowBanner = showBanner;    
        mIsSmartBanner = isSmartBanner;     

        // 更新最近打开的时间
        SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(activity);
        // commit() writes synchronously, so "latest.open" holds the current epoch milliseconds
        // before any ad setup starts.
        mPrefer.edit().putLong("latest.open", System.currentTimeMillis()).commit();

        ResourceUtil.initCacheDir(activity);

        PhoneUtil.load(mActivity);
        
        UmengParamUtils.initUmengOnlineParam(mActivity);
        initConfig();
    }
    
    /**
     * Logs the app label, package, target SDK and several manifest meta-data values. It then
     * checks that the manifest declares the named plugin activity and receiver, and shows a
     * blocking error dialog if either is missing. The context must be an Activity because the
     * dialog button casts it to one.
     */
    private void showDebugInfo(Context context) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("AdPlugin version:").append("in_debug");

        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            buffer.append("\r\n    App Name:").append(info.loadLabel(context.getPackageManager()));
            buffer.append("\r\n    Package Name:").append(info.packageName);
            buffer.append("\r\n    android:targetSdkVersion:").append(info.targetSdkVersion);
            buffer.append("\r\n    Umeng ID:").append(info.metaData.getString("UMENG_APPKEY"));
            buffer.append("\r\n    Play Games App ID:").append(info.metaData.getString("com.google.android.gms.games.APP_ID"));
            
            // Bundle.getInt returns 0 when the key is absent, so a missing entry logs 0 rather
            // than failing.
            int airpushAppId = info.metaData.getInt("com.creyowglp.kteetqmli161222.APPID");
            String airpushApiKey = info.metaData.getString("com.creyowglp.kteetqmli161222.APIKEY");
            buffer.append("\r\n    Airpush APPID:").append(airpushAppId);
            buffer.append("\r\n    Airpush APIKEY:").append(airpushApiKey);
            

            boolean isAdActiviytExisted = false;
            boolean isAdReceiverExisted = false;
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                                                                             PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);
            ActivityInfo[] activities = pkgInfo.activities;
            // Class names are compared exactly, as full names, so a declaration under any other
            // package does not count.
            for (ActivityInfo info1 : activities) {
                if ("com.telmeren.ad.view.PluginActivity".equals(info1.name)) {
                    isAdActiviytExisted = true;
                    break;
                }
            }

            ActivityInfo[] receivers = pkgInfo.receivers;
            for (ActivityInfo info1 : receivers) {
                if ("com.telmeren.ad.AdPluginReceiver".equals(info1.name)) {
                    isAdReceiverExisted = true;
                    break;
                }
            }
            buffer.append("\r\n    PLUGIN_ACTIVITY:").append(isAdActiviytExisted);
            buffer.append("\r\n    PLUGIN_RECEIVER:").append(isAdReceiverExisted);

            LogUtil.i(buffer.toString());

            // Either check failing is enough to raise the dialog. The message shows both flags,
            // for example "[true:false]" when only the receiver is missing.
            if (!isAdActiviytExisted || !isAdReceiverExisted) {
                new AlertDialog.Builder(context).setTitle("Error")
                .setMessage("Wrong APK Parse["+isAdActiviytExisted+":"+isAdReceiverExisted+"], check please!")
                .setNeutralButton(android.R.string.ok,
                                  new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog,
                                                          int which) {
                                          ((Activity)context).finish();
                                          // After finish(), the whole process is terminated, so
                                          // nothing after this point in the app runs.
                                          System.exit(0);
                                      }
                                  })
                .create().show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Without app info only a quit view is built, with no rect ad and with the more button hidden.
     * With app info it builds banners, prepares op material, optionally schedules pushes and
     * builds the more-apps view.
     */
    private void initConfig() {
        // 没有在线参数，只创建退出框
        if (UmengParamUtils.sAppInfo == null) {
            mQuitView = initQuitView(null); //init my AdView
            // The full-size view is layered over the existing content and starts hidden, because
            // initQuitView sets it to GONE.
            mActivity.addContentView(mQuitView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        } else { // init from online json
            // init banner views
            View mRectAdsView = initAdBanner(UmengParamUtils.sAppInfo.ads);
            if (UmengParamUtils.sOpInfo != null) {
                ResourceUtil.initOpMaterial(mActivity, UmengParamUtils.sOpInfo);
                // 有push字段，并且等于开
                if (UmengParamUtils.sAppInfo != null && UmengParamUtils.sAppInfo.push_on != 0) {
                    // Pushes are scheduled only when op info exists and push_on is non-zero.
                    OpPusher.schedule(mActivity, UmengParamUtils.sOpInfo.push);
                }
                mMoreAppsView = initMoreAppsView(UmengParamUtils.sOpInfo.more);
            }
            // The more button is shown in the quit view only when a more-apps view was actually
            // built.
            mQuitView = initQuitView(mRectAdsView, mMoreAppsView != null);
            mActivity.addContentView(mQuitView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            if (mMoreAppsView != null) {
                // This is added after the quit view so that it is drawn above it when both are
                // visible.
                mActivity.addContentView(mMoreAppsView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
            }
        }
    }

    /**
     * Returns the AdMob medium-rectangle view, or null if no "admob" entry exists. As a side
     * effect it sets mBannerAdapter according to banner_ds.
     */
    private View initAdBanner(AdInfo[] ads) {       	
    	
    	int ds =0; 
    	if(UmengParamUtils.sAppInfo != null){
    		ds = UmengParamUtils.sAppInfo.banner_ds;
    	}
    	LogUtil.i(TAG ,"banner ds"+ds);
        
        View mRectAdsView = null;
        String admobId = "";
        String fbId = "";
        // If several entries share the same network, the last one wins. Each "admob" entry creates
        // a new AdMobMRectAdapter, and only the last is kept.
        for (AdInfo adInfo : ads) {
            if ("admob".equals(adInfo.ad)) {
                admobId = adInfo.id1;
                mAdMobMRectAdapter = new AdMobMRectAdapter(mActivity, adInfo.id1);
                mRectAdsView = mAdMobMRectAdapter.mAdBannerMRect;
            }
            if ("fb".equals(adInfo.ad)) {
                fbId = adInfo.id1;
            }
        }
        
		// banner_ds picks the preferred network: 0 means AdMob first with Facebook as fallback,
		// and 1 means the reverse. Any other value, or having no ids, leaves mBannerAdapter null,
		// so the banner methods do nothing.
		if (ds == 0) {
			if (!admobId.isEmpty()) {
				mBannerAdapter = new AdMobBannerAdapter( mActivity, mShowBanner, mIsSmartBanner, admobId);
			}else if (!fbId.isEmpty()) {
				mBannerAdapter = new FbBannerAdapter(mActivity, fbId);
			}
		}else if(ds==1){
			if (!fbId.isEmpty()) {
				mBannerAdapter = new FbBannerAdapter(mActivity, fbId);
			}else if (!admobId.isEmpty()) {
				mBannerAdapter = new AdMobBannerAdapter( mActivity, mShowBanner, mIsSmartBanner, admobId);
			}
		}
		return mRectAdsView;
    }

    private View initQuitView(View mRectAdsView) {
        return initQuitView(mRectAdsView, false);
    }

    /**
     * The layout follows the orientation at creation time only. Portrait gets the portrait layout,
     * and every other orientation gets the landscape one.
     */
    private View initQuitView(View mRectAdsView, boolean isMoreVisible) {
        View quitView = null;

        if (mActivity.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_PORTRAIT) {
            quitView = QuitView.createAdQuitView(mRectAdsView, this, isMoreVisible);
        }else{
            quitView = QuitView.createAdQuitViewLandscape(mRectAdsView, this, isMoreVisible);
        }
        quitView.setVisibility(View.GONE);

        return quitView;
    }
    
    /**
     * The view starts hidden and is revealed by showMoreApps.
     */
    private View initMoreAppsView(App[] more) {
        View moreView = MoreAppView.createView(more, mActivity);
        moreView.setVisibility(View.GONE);
        return moreView;
    }

    /**
     * Does nothing when no banner adapter was chosen in initAdBanner.
     */
    public void setBannerPos(int bannerGravityInParent, int bannerAlign) {
        if (mBannerAdapter != null) {
            mBannerAdapter.setBannerPos(bannerGravityInParent, bannerAlign);
        }
    }

    public void setInterstitialShowLogic(AdPlugin.InterstitialShowLogic logic) {
        mInterstitialShowLogic = logic;
    }

    public void hideBanner() {
        mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBannerAdapter != null) {
                        mBannerAdapter.hideBanner();
                    }
                }
            });
    }

    /**
     * Static, so one value is shared by every instance. cancelInterstitial sets it to true, and
     * nothing in this class sets it back.
     */
    public static boolean sCancelInterstitial = false;
    public void cancelInterstitial() {
        sCancelInterstitial = true;
    }

    public void showBanner() {
        mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBannerAdapter != null) {
                        mBannerAdapter.showBanner();
                    }
                }
            });
    }

    /**
     * With no online weights it uses op only, and with no op info it uses third-party ads only.
     * Outside the op time window it also uses ads only. Otherwise it splits by the op and ad
     * weights and falls back to the other side when the chosen side yields null.
     */
    private AdInterface selectInterstial() {
        AdInterface adapter = null;

        if (UmengParamUtils.sOnlineWeight == null) {
            LogUtil.i(TAG, "online weight data is wrong, show mine");
            adapter = selectOpInterstial();
        } else if (UmengParamUtils.sOpInfo == null) {
            LogUtil.i(TAG, "OP not ready, AD selected");
            adapter = selectAdInterstial(UmengParamUtils.getInterstitialAdsWeight());
        }
        else {
            // 不在op时间内则换广告
            try {
                Calendar start = DateTimeUtil.toCalendar(UmengParamUtils.sOpInfo.interstitial.start);
                Calendar end = DateTimeUtil.toCalendar(UmengParamUtils.sOpInfo.interstitial.end);
                Calendar now = Calendar.getInstance();
                // The window is strict. If now equals start or end exactly, third-party ads are
                // used instead.
                if (!now.after(start) || !now.before(end)) {
                    LogUtil.i(TAG, "interstial time is over, ad instead!");
                    adapter = selectAdInterstial(UmengParamUtils.getInterstitialAdsWeight());
                    return adapter;
                }
            } catch (ParseException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            int totalWeight = UmengParamUtils.sOnlineWeight.interstitial.op
                + UmengParamUtils.sOnlineWeight.interstitial.ad;
            // If both weights are 0, no interstitial is returned, even when adapters are ready.
            if (totalWeight == 0) {
                return adapter;
            }
            // Example: op=30 and ad=70 give a total of 100. Draws 0 to 29 pick op and draws 30 to
            // 99 pick ads, so op is chosen 30% of the time.
            int randomInt = new Random().nextInt(totalWeight);
            if (randomInt < UmengParamUtils.sOnlineWeight.interstitial.op) {
                // use OP
                LogUtil.i(TAG, "OP selected");
                adapter = selectOpInterstial();
                if (adapter == null) {
                    adapter = selectAdInterstial(UmengParamUtils.getInterstitialAdsWeight());
                }
            } else {
                // use AD
                adapter = selectAdInterstial(UmengParamUtils.getInterstitialAdsWeight());
                if (adapter == null) {
                    adapter = selectOpInterstial();
                }
            }
        }
        return adapter;
    }
    
    public AdInterface selectOpInterstial() {
        return selectOpInterstial(false);
    }
    
    /**
     * The splash path always uses the random no-download strategy. Normal interstitials use the
     * online strategy.
     */
    public AdInterface selectOpInterstial(boolean isSplash) {
        AdInterface ai = null;
        // 内部选择
        Interstitial.Content interstitial
            = LocalWeightStrategy.getInst().selectAd(
                                                     isSplash ? AppInfo.WEIGHT_STRATEGY_RANDOM_NODOWN : UmengParamUtils.getInterstitialWeightStrategy());
        if (interstitial != null) {
        	
            // Adapters are cached by content id in the shared map, so repeated picks of the same
            // content reuse one OpAdapter.
            ai = UmengParamUtils.sInterstitialMap.get(interstitial.id);
            if (ai == null) {
                ai = new OpAdapter(mActivity, interstitial);
                UmengParamUtils.sInterstitialMap.put(interstitial.id, ai);
            }
        } else {
            LogUtil.i(TAG, "No op available");
        }
        return ai;
    }

    /**
     * Only ids that have an adapter in sInterstitialMap take part, and their weights are summed.
     * Example: A has weight 3 and C has weight 5, with B unmapped, for a total of 8. A draw of 5
     * skips A (5 becomes 2) and then picks C because 2 < 5. A total of 0 returns null.
     */
    private Weight.AdsWeight selectRandomAd(Weight.AdsWeight[] adsWeightArray) {
        Weight.AdsWeight targetAd = null;
        int totalWeight = 0;
        for (Weight.AdsWeight adWeight : adsWeightArray) {
            if (UmengParamUtils.sInterstitialMap.get(adWeight.id) != null) {
                totalWeight += adWeight.weight;
            }
        }
        if (totalWeight > 0) {
            int randomInt = new Random().nextInt(totalWeight);
            for (Weight.AdsWeight adWeight : adsWeightArray) {
                if (UmengParamUtils.sInterstitialMap.get(adWeight.id) != null) {
                    if (randomInt < adWeight.weight) {
                        targetAd = adWeight;
                        break;
                    } else {
                        randomInt -= adWeight.weight;
                    }
                }
            }
        }
        return targetAd;
    }

    /**
     * Picks by weight. If the picked adapter is not ready, it asks that adapter to load and
     * retries without it. The array shrinks by one on each call, so the recursion ends after at
     * most its length.
     */
    private AdInterface selectAdInterstial(Weight.AdsWeight[] adsWeightArray) {
        AdInterface adapter = null;
        Weight.AdsWeight selectedAdsWeight = selectRandomAd(adsWeightArray);
        if (selectedAdsWeight != null) {
            adapter = UmengParamUtils.sInterstitialMap.get(selectedAdsWeight.id);
            if (adapter == null) {// 备份池为空，直接返回
                return adapter;
            }

            // load() runs later on the UI thread, so this call cannot use the adapter's new state.
            // A later call may find it ready.
            if (!adapter.isReady()) {
                // 没准备好，剔除后再挑选，递归
                final AdInterface ai = adapter;
                mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ai.load();
                        }
                    });

                // If the not-ready entry was the last one left, nothing is shown this time.
                int newAdsCount = adsWeightArray.length - 1;
                if (newAdsCount <= 0) {
                    return null;
                }

                Weight.AdsWeight[] newAdsWeightArray
                    = new Weight.AdsWeight[newAdsCount];
                int i = 0;
                for (Weight.AdsWeight adsWeight : adsWeightArray) {
                    if (adsWeight != selectedAdsWeight) {
                        newAdsWeightArray[i] = adsWeight;
                        i++;
                    }
                }
                
                // Every other entry is copied into the new array in the same order. Example: from
                // [A,B,C] with B not ready, the next draw uses [A,C].
                adapter = selectAdInterstial(newAdsWeightArray);
            }
        }

        return adapter;
    }
    
    //闪屏展示
    public int showSplashInterstitial() {
        
      // Returns 0 once a splash show has been posted and -1 otherwise. It never falls back to
      // third-party ads.
      if (!UmengParamUtils.isShowSplash()) {
            LogUtil.i(TAG, "splash switch is off!");
            return -1;
        }
        
        // 默认处理
        if (UmengParamUtils.sOpInfo == null) {
            LogUtil.i(TAG, "OP not ready");
            return -1;
        }
        // The cached map entry is cast to OpAdapter, so the entry for this content id must be an
        // OpAdapter.
        final OpAdapter insterstial = (OpAdapter)selectOpInterstial(true);

        if (insterstial != null && insterstial.isReady()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	insterstial.showSplash(UmengParamUtils.sAppInfo.splash);
                }
            });
            

            return 0;
        }
        
        return -1;
        
    }

    
    public int showInterstitial() {
        return showInterstitial(null);
    }
    
    /**
     * Always returns 0, because every check runs later on the UI thread and the result of
     * showInterstitialInCurrentThread is discarded.
     */
    public int showInterstitial(final String location) {
        mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitialInCurrentThread(location);
                }
            });
        return 0;
    }

    /**
     * The checks run in order: the global switch, then the timing logic (the host's if set,
     * otherwise the online display strategy), then the choice of adapter. Returns 0 when a show
     * was posted and -1 when any step declines.
     */
    public int showInterstitialInCurrentThread(String location) {

        if (!UmengParamUtils.isShowInterstitial()) {
            LogUtil.i(TAG, "interstitail switch is off!");
            return -1;
        }

        if (mInterstitialShowLogic != null) {
            // 获取Cocos上层逻辑
            if (!mInterstitialShowLogic.isShowTime(location)) {
                return -1;
            }
        } else {
            // 获取显示逻辑
            ShowLogic showLogic = ShowLogicFacade.getShowLogic(UmengParamUtils.getInterstitialDisplayStrategy());
            if (!showLogic.isShowTime(location)) {
                LogUtil.i(TAG, "it is not show time, wait next call");
                return -1;
            }
        }

        // 默认处理
        final AdInterface insterstial = selectInterstial();
        // The adapter must be both non-null and ready. An adapter that is not ready is never
        // shown, even as a fallback.
        if (insterstial != null && insterstial.isReady()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    insterstial.show(null);
                }
            });
            return 0;
        }
        return -1;
    }
    
    
    
    /**
     * Only video adapters that are ready take part, and each one's chance is weight divided by the
     * summed weight. Returns null when no online video weights exist or no listed adapter is
     * ready.
     */
    private AdInterface getVideoAd() {
        AdInterface vedioAd = null;

        if (UmengParamUtils.sOnlineWeight == null
            || UmengParamUtils.sOnlineWeight.vedio == null
            || UmengParamUtils.sOnlineWeight.vedio.ads_weight == null) {
            return vedioAd;
        }

        // 按权重项保存，权重相同的广告不会互相覆盖
        Map<Weight.AdsWeight, AdInterface> tmp = new HashMap<Weight.AdsWeight, AdInterface>();
        int sum = 0;
        for (Weight.AdsWeight aw : UmengParamUtils.sOnlineWeight.vedio.ads_weight) {
            AdInterface ad = UmengParamUtils.sVedioMap.get(aw.id);
            if (ad != null && ad.isReady()) {
                sum += aw.weight;
                tmp.put(aw, ad);
            }
        }
        if (sum > 0) {
            int rand = new Random().nextInt(sum);
            // Entries are visited in HashMap order. The order changes which draw values map to
            // which ad, but not each ad's share. Example: X has weight 2 and Y has weight 6, for a
            // sum of 8. X gets 2 of the 8 values in whichever order they are visited.
            for (Map.Entry<Weight.AdsWeight, AdInterface> entry : tmp.entrySet()) {
                if (rand < entry.getKey().weight) {
                    vedioAd = entry.getValue();
                    break;
                } else {
                    rand -= entry.getKey().weight;
                }
            }
        }
        
        return vedioAd;
    }

    public boolean canShowVideo() {
        AdInterface ad = getVideoAd();
        return ad != null;
    }
    
    /**
     * Returns the adapter's show result. When no ad is available it returns false, but the
     * listener still receives onShowFinish.
     */
    public boolean showVideoAd(AdPlugin.adShowListener listener) {
        boolean ret = false;
        AdInterface ad = getVideoAd();
        if (ad != null) {
            ret = ad.show(listener);
        }else {
            if (listener != null) {
                listener.onShowFinish(0); // 没广告，也认为看完了
            }                
        }

        return ret;
    }

    /**
     * Only ChartBoostAdapter entries in the shared interstitial list receive onStart. onStop
     * mirrors this.
     */
    public void onStart() {
        // Chartboost notifying impressions
        for (AdInterface adVender : UmengParamUtils.sAdInterstitialList) {
            if (adVender instanceof ChartBoostAdapter) {
                ((ChartBoostAdapter) adVender).onStart();
            }
        }
    }

    /**
     * Resumes the MobclickAgent session, clears this app's notification and resumes VungleAdapter
     * entries. onPause mirrors the session and Vungle steps.
     */
    public void onResume() {
        MobclickAgent.onResume(mActivity);
        NotificationUtil.cancelNotification(mActivity);

        // Vungle
        for (AdInterface adVender : UmengParamUtils.sAdInterstitialList) {
            if (adVender instanceof VungleAdapter) {
                ((VungleAdapter) adVender).onResume();
            }
        }
    }
    public void onPause() {
        MobclickAgent.onPause(mActivity);

        // Vungle
        for (AdInterface adVender : UmengParamUtils.sAdInterstitialList) {
            if (adVender instanceof VungleAdapter) {
                ((VungleAdapter) adVender).onPause();
            }
        }

    }

    public void onStop() {
        // Chartboost notifying impressions
        for (AdInterface adVender : UmengParamUtils.sAdInterstitialList) {
            if (adVender instanceof ChartBoostAdapter) {
                ((ChartBoostAdapter) adVender).onStop();
            }
        }
    }

    /**
     * Each entry is tested against every listed type, so an adapter matching several checks
     * receives onDestroy once per match.
     */
    public void onDestroy() {
        for (AdInterface adVender : UmengParamUtils.sAdInterstitialList) {
            if (adVender instanceof ChartBoostAdapter) {
                ((ChartBoostAdapter) adVender).onDestroy();
            }
            if (adVender instanceof AdMobBannerAdapter) {
                ((AdMobBannerAdapter) adVender).onDestroy();
            }
            if (adVender instanceof AdMobMRectAdapter) {
                ((AdMobMRectAdapter) adVender).onDestroy();
            }
            if (adVender instanceof FbIntersitialAdapter) {
                ((FbIntersitialAdapter) adVender).onDestroy();
            }
            if (adVender instanceof FbBannerAdapter) {
                ((FbBannerAdapter) adVender).onDestroy();
            }
        }
    }

    /**
     * This cycles on each back press. If the quit view is hidden, it is shown. If the more-apps
     * view is visible, only that view is hidden and the quit view stays. Otherwise the quit view
     * is hidden.
     */
    public void switchQuitViewInUIThread() {
        mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (View.GONE == mQuitView.getVisibility()) {
                        mQuitView.setVisibility(View.VISIBLE);
                    } else if(mMoreAppsView != null && View.GONE != mMoreAppsView.getVisibility()){
                        mMoreAppsView.setVisibility(View.GONE);
                    }
                    else {
                        mQuitView.setVisibility(View.GONE);
                    }
                }
            });
    }

    /**
     * The "onMoreShow" event is logged even when no more-apps view exists and nothing is shown.
     */
    public void showMoreApps() {
        if (mMoreAppsView != null) {
            mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMoreAppsView.setVisibility(View.VISIBLE);
                    }
                });
        }
        MobclickAgent.onEvent(mActivity, "onMoreShow");
    }

    /**
     * ChartBoostAdapter gets the first chance to handle the press, through the "chartboost" map
     * entry. That entry is cast directly, so it must be a ChartBoostAdapter. The quit view toggles
     * only when that adapter did not handle the press.
     */
    public boolean onBackPressed() {
        boolean isChartBoostDealed = false;
        
        if (UmengParamUtils.sInterstitialMap.get("chartboost") != null) {
            ChartBoostAdapter chartBoost = (ChartBoostAdapter) UmengParamUtils.sInterstitialMap.get("chartboost");
            isChartBoostDealed = chartBoost.onBackPressed();
        }

        if (!isChartBoostDealed) {
            switchQuitViewInUIThread();
        }
        
        return  true; // with mQuitView, return true
    }
}
