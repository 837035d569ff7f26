/*
 * Shows a full-screen interstitial ad whose style, content id, display time and back-key behaviour
 * come from intent extras. onCreate builds an InterstitialView and gives it a listener that counts
 * shows and clicks in shared preferences and reports each one through an OpStatistic. onResume
 * fires the show callback, and a Handler ticking once per second closes the activity when the
 * timed display ends. The activity also finishes whenever it is paused.
 */
package com.prisavan.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.prisavan.ad.json.op.Interstitial;
import com.prisavan.ad.stat.OpStatistic;
import com.prisavan.ad.stat.Statistic;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 插屏广告
 */
public class PluginActivity extends Activity {

	private static final String TAG = "PluginActivity";

	int mViewStyle;

	int mBackKey;

	int mDuration;

	int mShowDuration;

	Statistic mStatistic;

	Interstitial.Content mContent;

	InterstitialView mInterstitialView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mStatistic = new OpStatistic();
		// Missing extras fall back to the AdMob style, an unlimited duration and a blocked back
		// key.
		mViewStyle = getIntent().getIntExtra("view.style", InterstitialView.VIEW_STYLE_ADMOB);

		//内容id
		final String contentId = getIntent().getStringExtra("content.id");

		//显示时长，0表示不限时间
		mDuration = getIntent().getIntExtra("view.duration", 0);

		//是否响应返回键
		mBackKey = getIntent().getIntExtra("view.back.key", 0);

		LogUtil.i(TAG, "insterstial[" + contentId + "] will show " + (mDuration == 0 ? " only closed by user" : mDuration
				+ " seconds"));

		//开始计数
		if (mDuration > 0) {
			// Message 0 starts the per-second countdown that mHandler keeps going until mDuration
			// is reached.
			mHandler.sendEmptyMessageDelayed(0, 1000L);
		}

		//初始化插屏对象
		mContent = new Interstitial.Content();
		mContent.id = contentId;

		final SharedPreferences mPrefer = PreferenceManager
				.getDefaultSharedPreferences(this);

		final SharedPreferences mOnClickAdPrefer = getSharedPreferences(
				"interstitial_clik",
				Context.MODE_PRIVATE);

		final String pkgName = getPackageName();

		//添加广告展示
		mInterstitialView = new InterstitialView(this, mContent, mViewStyle);
		mInterstitialView.setListener(new InterstitialView.OpListener() {

			@Override
			public void onShowAd() {
				// Each counter is a read, increment and commit, so the first show stores 1. The
				// show key is passed through ResourceUtil.encodeText, but the click key is used as
				// it is.
				String preferName = ResourceUtil.encodeText(contentId + "_s");
				int showTimes = mPrefer.getInt(preferName, 0);
				LogUtil.i(TAG, preferName + ":" + showTimes);
				mPrefer.edit().putInt(preferName, ++showTimes).commit();

				mStatistic.onStat(UmengParamUtils.getPublishedMarket(),
						"show", contentId, pkgName);
			}

			@Override
			public void onDismissAd() {
			}

			@Override
			public void onClickAd() {
				String preferName = contentId + "_c";
				int clickTimes = mPrefer.getInt(preferName, 0);
				LogUtil.i(TAG, preferName + ":" + clickTimes);
				mPrefer.edit().putInt(preferName, ++clickTimes).commit();

				mStatistic.onStat(UmengParamUtils.getPublishedMarket(),
						"click", contentId, pkgName);

				// A separate preferences file keeps the time of the latest click for each content
				// id.
				mOnClickAdPrefer.edit().putLong(contentId, System.currentTimeMillis())
						.commit();
			}
		});

		addContentView(mInterstitialView.getDisplayedView(),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		// Dropping the pending tick stops the countdown from calling finish again after the
		// activity has already finished.
		mHandler.removeMessages(0);
		finish();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// The listener is set in onCreate, so every resume, including the first one, counts and
		// reports a show.
		if (mInterstitialView.mOpListener != null) {
			mInterstitialView.mOpListener.onShowAd();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			/* 广告计数 */
			mShowDuration++;
			// With mDuration 3, the ticks at 1s and 2s re-post and the tick at 3s sees 3 < 3 is
			// false, so the ad closes after about three seconds.
			if (mShowDuration < mDuration) {
				sendEmptyMessageDelayed(0, 1000L);
			} else {
				finish();
			}
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Any orientation other than portrait or landscape leaves the current image in place.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mInterstitialView.setInterstitialImage(ResourceUtil.getLocalPath(mContent
					.getCreative().portrait));
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mInterstitialView.setInterstitialImage(ResourceUtil.getLocalPath(mContent
					.getCreative().landscape));
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When mBackKey is 0, the back key is consumed, so only the timer, a pause or the view
		// itself can close the ad.
		if (keyCode == KeyEvent.KEYCODE_BACK && mBackKey == 0) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Only the Chartboost style gets a fade transition; every other style keeps the default
		// animation.
		switch (mViewStyle) {
		case InterstitialView.VIEW_STYLE_CHARTBOOST:
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;

		default:
			break;
		}
	}
}
