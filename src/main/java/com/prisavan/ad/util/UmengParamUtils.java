/*
 * Loads the three Umeng online parameters into static fields, builds one adapter per configured ad
 * network, and keeps the operations file current. initUmengOnlineParam parses app_info,
 * online_weight and op_file with Gson, empties and refills the adapter collections, applies any
 * stored op file through LocalWeightStrategy, and starts a download when the online op_version is
 * newer than the stored one. The getters return fixed defaults when a parameter is missing or
 * could not be parsed.
 */
package com.prisavan.ad.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prisavan.ad.adapter.AdInterface;
import com.prisavan.ad.adapter.ApplovinAdapter;
import com.prisavan.ad.adapter.ChartBoostAdapter;
import com.prisavan.ad.adapter.FbIntersitialAdapter;
import com.prisavan.ad.adapter.UnityAdapter;
import com.prisavan.ad.adapter.VungleAdapter;
import com.prisavan.ad.adapter.admob.AdMobInterstitialAdapter;
import com.prisavan.ad.adapter.operation.LocalWeightStrategy;
import com.prisavan.ad.interstitial.ShowLogic;
import com.prisavan.ad.json.AdInfo;
import com.prisavan.ad.json.AppInfo;
import com.prisavan.ad.json.OnlineWeight;
import com.prisavan.ad.json.OpFile;
import com.prisavan.ad.json.OpInfo;
import com.prisavan.ad.json.Weight;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 友盟在线参数: app_info, online_weight, op_file
 */
public abstract class UmengParamUtils {
	private static final String TAG = "UmengParamUtils";

	private static final String OP_FILE_JSON = "op_file_json";
	private static final String OP_FILE_VERSION = "op_file_version";

	public static AppInfo sAppInfo;
	public static OnlineWeight sOnlineWeight;
	public static OpFile sOpFile;
	public static OpInfo sOpInfo;

	/**
	 * Adapters keyed by ad name: interstitial networks go to sInterstitialMap and video networks
	 * to sVedioMap, while sAdInterstitialList gets every adapter of both kinds in the order of
	 * app_info.ads.
	 */
	public static Map<String, AdInterface> sInterstitialMap = new HashMap<String, AdInterface>();
	public static Map<String, AdInterface> sVedioMap = new HashMap<String, AdInterface>();
	public static List<AdInterface> sAdInterstitialList = new ArrayList<AdInterface>();

	public static void initUmengOnlineParam(final Activity activity) {
		Gson gson = new Gson();
		// Gson gives null for a null or empty string and fromJson turns a syntax error into null,
		// so each field is null when its parameter is unset or invalid.
		sAppInfo = fromJson(gson, MobclickAgent.getConfigParams(activity, "app_info"), AppInfo.class);
		sOnlineWeight = fromJson(gson, MobclickAgent.getConfigParams(activity, "online_weight"), OnlineWeight.class);
		sOpFile = fromJson(gson, MobclickAgent.getConfigParams(activity, "op_file"), OpFile.class);
		// Reset on every load; nothing in this class assigns it again.
		sOpInfo = null;

		// Emptying first keeps a repeated init from holding adapters built from an earlier
		// parameter set.
		sInterstitialMap.clear();
		sVedioMap.clear();
		sAdInterstitialList.clear();
		if (sAppInfo != null) {
			for (AdInfo adInfo : sAppInfo.ads) {
				initAdapter(activity, adInfo);
			}
		}

		if (sOpFile != null) {
			SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(activity);
			// A stored op file is applied right away, before any newer version has been fetched.
			if (mPrefer.getString(OP_FILE_JSON, null) != null) {
				LocalWeightStrategy.getInst().reload(activity);
			}
			// With nothing stored, the default -1 is below any op_version of 0 or more, so the
			// first run downloads; stored 1 against online 1 skips, stored 1 against online 2
			// downloads.
			if (mPrefer.getInt(OP_FILE_VERSION, -1) < sOpFile.op_version) {
				downloadOpFile(activity, sOpFile);
			}
		}
	}

	private static <T> T fromJson(Gson gson, String json, Class<T> cls) {
		try {
			return gson.fromJson(json, cls);
		} catch (JsonSyntaxException e) {
			LogUtil.e(TAG, "invalid " + cls.getSimpleName() + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * An unknown ad name creates no adapter. A repeated name replaces the earlier map entry, but
	 * both adapters stay in sAdInterstitialList.
	 */
	private static void initAdapter(Activity activity, AdInfo adInfo) {
		AdInterface adapter = null;
		if ("admob".equals(adInfo.ad)) {
			adapter = new AdMobInterstitialAdapter(activity, adInfo.id2);
			sInterstitialMap.put(adInfo.ad, adapter);
		} else if ("fb".equals(adInfo.ad)) {
			adapter = new FbIntersitialAdapter(activity, adInfo.id2);
			sInterstitialMap.put(adInfo.ad, adapter);
		} else if ("chartboost".equals(adInfo.ad)) {
			adapter = new ChartBoostAdapter(activity, adInfo.id1, adInfo.id2);
			sInterstitialMap.put(adInfo.ad, adapter);
		} else if ("vungle".equals(adInfo.ad)) {
			adapter = new VungleAdapter(activity, adInfo.id1);
			sVedioMap.put(adInfo.ad, adapter);
		} else if ("unity".equals(adInfo.ad)) {
			adapter = new UnityAdapter(activity, adInfo.id1);
			sVedioMap.put(adInfo.ad, adapter);
		} else if ("applovin".equals(adInfo.ad)) {
			adapter = new ApplovinAdapter(activity);
			sVedioMap.put(adInfo.ad, adapter);
		}
		if (adapter != null) {
			sAdInterstitialList.add(adapter);
		}
	}

	// 运营文件版本更新时下载，保存后重新加载
	private static void downloadOpFile(final Activity activity, final OpFile opFile) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpRequest request = HttpRequest.get(opFile.op_file);
					// On failure the stored version stays as it was, so the next
					// initUmengOnlineParam tries again.
					if (!request.ok()) {
						LogUtil.i(TAG, "download op file failed: " + request.code());
						return;
					}
					// The body and its version go into one commit, and the reload is posted to the
					// UI thread only after that commit returns.
					PreferenceManager.getDefaultSharedPreferences(activity).edit()
							.putString(OP_FILE_JSON, request.body())
							.putInt(OP_FILE_VERSION, opFile.op_version).commit();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							LocalWeightStrategy.getInst().reload(activity);
						}
					});
				} catch (HttpRequest.HttpRequestException e) {
					LogUtil.e(TAG, e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * Any non-zero flag turns the feature on; missing app_info turns it off.
	 */
	public static boolean isShowBanner() {
		return sAppInfo != null && sAppInfo.banner_on != 0;
	}

	public static boolean isShowInterstitial() {
		return sAppInfo != null && sAppInfo.interstitial_on != 0;
	}

	public static boolean isShowSplash() {
		return sAppInfo != null && sAppInfo.splash_on != 0;
	}

	/**
	 * Without app_info these getters fall back to constant defaults.
	 */
	public static int getInterstitialWeightStrategy() {
		return sAppInfo == null ? AppInfo.WEIGHT_STRATEGY_RANDOM_NODOWN : sAppInfo.interstitial_ws;
	}

	public static int getInterstitialDisplayCount() {
		return sAppInfo == null ? AppInfo.INTERSTITIAL_DISPLAY_COUNT : sAppInfo.interstitial_count;
	}

	public static int getInterstitialDisplayType() {
		return sAppInfo == null ? 7 : sAppInfo.interstitial_type;
	}

	public static int getInterstitialDisplayStrategy() {
		return sAppInfo == null ? ShowLogic.LOGIC_DEFAULT : sAppInfo.interstitial_ds;
	}

	/**
	 * Never returns null: an empty array covers a missing object at any level.
	 */
	public static Weight.AdsWeight[] getInterstitialAdsWeight() {
		if (sOnlineWeight == null || sOnlineWeight.interstitial == null
				|| sOnlineWeight.interstitial.ads_weight == null) {
			return new Weight.AdsWeight[0];
		}
		return sOnlineWeight.interstitial.ads_weight;
	}

	public static int getPublishedMarket() {
		return sOpFile == null ? 0 : sOpFile.market;
	}
}
