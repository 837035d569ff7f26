/*
 * Hosts the Cocos2d-x game activity and turns integer command codes into calls on the AdPlugin,
 * SocialPlugin and MobclickAgent analytics. onCreate builds the static AdPlugin and the
 * SocialPlugin, and the lifecycle callbacks forward to them. HandleAdsMessage and
 * HandleGooglePlayMessage dispatch on the codes and return status integers. Payment, video and
 * sign-in progress live in public static fields that callbacks and commands write and later query
 * codes read back, so callers poll for outcomes rather than being called back.
 */
package com.prisavan.RhythmCat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appgo.ad.AdPluginJni;
import com.lanvario.social.SocialPlugin;
import com.lanvario.social.game.SignInListener;
import com.prisavan.ad.AdPlugin;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity implements AdPluginJni.JniListener {

	static {
		// Runs once when the class loads, before any instance exists, so the native library is
		// present before onCreate.
		System.loadLibrary("gameui");
	}

	/**
	 * Assigned in onCreate; every ad path dereferences it, so those calls require onCreate to have
	 * run first.
	 */
	public static AdPlugin sAdPlugin;
	public static AdPluginJni sAdPluginJni;

	/*
	 * 操作对象 来自C++文件
	 */
	
	
	public static int OPERATE_OBJECT_TYPE_BANNER = 0;
	/**
	 * Object codes for HandleAdsMessage; the values must match what callers send, since dispatch
	 * compares them by value.
	 */
	public static int OPERATE_OBJECT_TYPE_FULL_SCREEN_ADS = 1;
	public static int OPERATE_OBJECT_TYPE_BACK = 2;
	public static int OPERATE_OBJECT_NETWORK = 3;
	public static int OPERATE_OBJECT_SHARED = 4;
	public static int OPERATE_OBJECT_COMMEND = 5;
	public static int OPERATE_OBJECT_VIDEO_ADS = 6;
	public static int OPERATE_OBJECT_MOVE_GAMES = 7;
	public static int OPERATE_OBJECT_SPLASH = 8;
	/**
	 * Video query codes sit at 20 and 21, apart from the raw payment and statistic codes 10 to 18
	 * tested further down.
	 */
	public static int OPERATE_VIDEO_STATUS = 20;
	public static int OPERATE_VIDEO_CANSHOW_STATUS = 21;
	public static int OPERATE_TYPE_SHOW = 0;
	public static int OPERATE_TYPE_HIDE = 1;
	/**
	 * ShowAds turns these into the interstitial placement names "pause", "win" and "lose".
	 */
	public static int CALL_ENVIROMENT_PAUSE = 0;
	public static int CALL_ENVIROMENT_VICTORY = 1;
	public static int CALL_ENVIROMENT_LOSE = 2;

	/**
	 * Operation codes for HandleGooglePlayMessage, matched against its first argument.
	 */
	public static int OPERATE_PUSH_ACHIEVEMENT = 0; // 推送成就
	public static int OPERATE_UPDATE_LEADERBOARD = 1; // 更新排行榜
	public static int OPERATE_REQUEST_SIGN_IN = 2;// 请求登录
	public static int OPERATE_REQUEST_SIGN_IN_STATUS = 3;// 请求登录状态
	public static int OPERATE_REQUEST_SHOW_ACHIEVEMENT = 4;// 请求显示Achievement
															// UI
	public static int OPERATE_REQUEST_SHOW_LEADERBOARD = 5;// 请求显示Leader Board
															// UI
	public static int OPERATE_REQUEST_SIGN_OUT = 6;// 请求登出
	public static int OPERATE_REQUEST_AUTO_SIGN_IN = 7;// 请求自动登录

	public static int[] Achievement_ids = {

	};
	/**
	 * Only index 0 is read, as a string resource id for both score submission and leaderboard
	 * display.
	 */
	public static int[] Leaderboard_ids = { R.string.leaderboard_score };

	public static int Achievement_Need[] = { 20, 40, 60, 80, 120, 20, 60, 80,
			120, 180, 20, 50, 75, 100, 150, 20, 70, 100, 150, 200, };

	private boolean mIsInit;// 是否初始化成功
	private SocialPlugin mPlugin;

	/*
	 * 第三方内购道具ID 来自C++文件
	 */
	public static String strPayCode[]={"iap_totem_01","iap_gold_01","iap_gold_02","iap_gold_03","iap_meteor_01",
										"iap_gun_01","iap_award_01","iap_gun_0","iap_pack_01","iap_pack_02"};  
	/*
	 * 对应支付内容 来自C++文件
	 */
	public static String strSucessEventKey[]={"Recover_Success","Pay_400_Success","Pay_2500_Success","Pay_5500_Success","Atom_Success",
										"Second_Gun_Success","All_Award_Success","WeekDay_Success","Second_Award_Success",
										"Best_Award_Success"};  
	public static String strFailEventKey[]={"Recover_Failure","Pay_400_Failure","Pay_1000_Failure","Pay_1800_Failure","Atom_Failure",
										"Second_Gun_Failure","All_Award_Failure","WeekDay_Failure","Second_Award_Failure",
										"Best_Award_Failure"};
	//内购 花费钱
	public static int  PayValue[]={1,1,5,10,2,3,5,8,4,10};
	
	
	/**
	 * Written by the sign-in listener (0 or 1) and set to 2 by the sign-out command.
	 */
	public static int m_iSignInStatus = 1;// 0 登录成功 1登录失败 2已登出
	public static int m_iVideoWatchStatus = 1;
	/**
	 * Code 10 moves this from idle to 2; code 11 reports it and, after a 0 or 1, resets it to 3.
	 */
	public static int m_iResult = 3;// 0成功 1失败 2正在支付 3空闲
	/**
	 * Index into strPayCode, strSucessEventKey and PayValue, which are parallel arrays of ten; for
	 * example 2 pairs "iap_gold_02" with "Pay_2500_Success" and a value of 5.
	 */
	public  static int m_iOPerate = 0;// 当前支付的道具序号
	public  static int m_iStatisticID = 0;// 统计ID
	public  static int m_iStatisticPara = 0;// 统计参数
	public  static int m_iCurStage = 0;
	/**
	 * Besides the listed states, -1 means nothing is ready or the last video ended with status 0.
	 */
	public   static int m_iVideoStatus = -1;// 0允许 1正在观看 2观看成功 3无法播放
	
	/**
	 * Statistic ranges pick the index here: about 1 to 198 use 0, 201 to 298 use 1, 301 to 398 use
	 * 2.
	 */
	public static String EventID[]={"Game_Statistics","Game_Statistics_1","Game_Statistics_2"};

	

	public static String PACKET_NAME = "gunrose.marbleshoot";
	public static String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Registers this activity with AdPluginJni, whose JniListener interface this class
		// implements.
		AdPluginJni.init(this);

		// The previous handler is captured so the wrapper can log the thread and exception and
		// then hand off, keeping the platform's crash handling; the null check covers the case
		// where none was installed.
		final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				System.out.println(thread + " throws exception: " + ex);
				if (defaultHandler != null) {
					defaultHandler.uncaughtException(thread, ex);
				}
			}
		});

		sAdPlugin = new AdPlugin(this, true, false);
		sAdPlugin.setBannerPos(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_IN_PARENT);
		// The banner is hidden right after the splash interstitial, so it stays off until code 0
		// with OPERATE_TYPE_SHOW turns it on.
		sAdPlugin.showSplashInterstitial();
		sAdPlugin.hideBanner();

		// The listener only records sign-in outcomes in m_iSignInStatus; callers read sign-in
		// state through mPlugin.isSinedIn().
		mPlugin = new SocialPlugin(this, 0, new SignInListener() {

			@Override
			public void onSignInFailed() {
				m_iSignInStatus = 1;
			}

			@Override
			public void onSignInSucceeded() {
				m_iSignInStatus = 0;

			}

		}, false);

	}

	@Override
	protected void onStart() {
		super.onStart();

		sAdPlugin.onStart();
		
		mPlugin.onStart();
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		sAdPlugin.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

		sAdPlugin.onPause();
	
	}

	@Override
	protected void onStop() {
		super.onStop();

		sAdPlugin.onStop();
		
		mPlugin.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		sAdPlugin.onDestroy();
		
	}

	/**
	 * Back does not close the activity; it switches the plugin's quit view instead, the same
	 * action as object code 2.
	 */
	@Override
	public void onBackPressed() {
		// 退出界面
		sAdPlugin.switchQuitViewInUIThread();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the SocialPlugin after the base class sees it.
		mPlugin.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Environment values other than the three constants show nothing, and any exception from the
	 * plugin is swallowed.
	 */
	public void ShowAds(int Enviroment) {
		try {

			if (Enviroment == CALL_ENVIROMENT_PAUSE) {
				sAdPlugin.showInterstitial("pause");
			} else if (Enviroment == CALL_ENVIROMENT_VICTORY) {
				sAdPlugin.showInterstitial("win");
			} else if (Enviroment == CALL_ENVIROMENT_LOSE) {
				sAdPlugin.showInterstitial("lose");
			}

		} catch (Exception e) {

		}
	}

	public void HideAds() {

		sAdPlugin.cancelInterstitial();

	}


	public void ShowMoreAds() {

		sAdPlugin.showMoreApps();

	}

	// google play service api

	public void onEvent(String enviroment, String para) {

	}

	public void doAcieveMent(int index, int value) {

	}

	public void AddAchivment() {

	}

	public void PlayerRequestSignIn() {
		mPlugin.signIn();
	}

	public void showAchieveMent() {

	}

	public void autoSignIn() {
		mPlugin.signIn();
	}

	/**
	 * Two chains run in turn: the first handles named objects 0 to 8 and 21, then the second
	 * handles raw codes 10 to 18 and 20. The return is 0 except for code 11, which returns the
	 * payment status, and code 20, which returns m_iVideoStatus.
	 */
	public int HandleAdsMessage(int iOperateObject, int iOperateType,
			int iEnviroment) {
		if (iOperateObject == OPERATE_OBJECT_TYPE_BANNER) {
			if (iOperateType == OPERATE_TYPE_SHOW) {
				sAdPlugin.showBanner();
			} else {// hide
				sAdPlugin.hideBanner();
			}
		} else if (iOperateObject == OPERATE_OBJECT_TYPE_FULL_SCREEN_ADS) {
			if (iOperateType == OPERATE_TYPE_SHOW) {
				ShowAds(iEnviroment);
			} else {
				HideAds();
			}
		} else if (iOperateObject == OPERATE_OBJECT_TYPE_BACK) { // 点击Back
			sAdPlugin.switchQuitViewInUIThread();
		} else if (OPERATE_OBJECT_NETWORK == iOperateObject) {
		} else if (OPERATE_OBJECT_SHARED == iOperateObject) {
			sAdPlugin.share(getString(R.string.app_name));
		} else if (OPERATE_OBJECT_COMMEND == iOperateObject) {
			sAdPlugin.rate();
		} else if (OPERATE_OBJECT_VIDEO_ADS == iOperateObject) {
			if (iOperateType == OPERATE_TYPE_SHOW) {
				if(sAdPlugin.canShowVideo()){
					// Marked as watching before the ad starts; the listener then maps finish
					// status 0 to -1 and statuses 1 and 2 to 2.
					m_iVideoStatus = 1;
					sAdPlugin.showVideoAd(new AdPlugin.adShowListener(){

						@Override
						public void onShowFinish(int status) {
							if(status ==0){
								m_iVideoStatus = -1;
							}else if(status ==1){
								m_iVideoStatus = 2;
							}else if(status ==2){
								m_iVideoStatus = 2;
							}
							Log.e("showVideoAd"," onShowFinish:"+status);
						}
						
					});
				}else{
					// No video available, so a later code 20 query returns 3.
					m_iVideoStatus = 3;
				}
			}
		} else if(iOperateObject ==OPERATE_VIDEO_CANSHOW_STATUS){
			// Refreshes availability only; callers read the result with code 20, getting 0 or -1.
			if(iOperateType == OPERATE_TYPE_SHOW){
				if(sAdPlugin.canShowVideo()){
					m_iVideoStatus = 0;
				}else{
					m_iVideoStatus = -1;
				}
			}
		} else if (OPERATE_OBJECT_MOVE_GAMES == iOperateObject) {
			sAdPlugin.showMoreApps();
				
		} else if (OPERATE_OBJECT_SPLASH == iOperateObject) {
			// android 不需要实现
		}

		/*
		 * 12 为点击统计:
		 * 1-198 记入 EventID[0]
		 * 201-298 记入 EventID[1]
		 * 301-398 记入 EventID[2]
		 */
		int iEvnent = 0;
		if (iOperateObject == 10) {// 支付开始
			// Without mIsInit the purchase is refused with a toast and recorded as failed, so the
			// next code 11 query returns 1.
			if (mIsInit == false) {

				Toast.makeText(this, "支付环境不具备，请确认！", Toast.LENGTH_LONG).show();
				m_iResult = 1;// 支付失败 具备条件不具备
				return iEvnent;
			}
			if (iOperateObject == 10) { // 当前正在支付
				// A second start while one is in progress is ignored, so m_iOPerate keeps the
				// index of the item being paid for.
				if (m_iResult == 2) {
					return iEvnent;
				}
				m_iResult = 2;// 正在支付
				m_iOPerate = iOperateType;
			}

		} else if (iOperateObject == 11) {// 商店查询
			// Captured before any reset, so the caller sees the outcome once: a query that finds 0
			// returns 0, logs events and leaves the state idle at 3.
			iEvnent = m_iResult;
			if (m_iResult == 0) {// 当前支付成功
				Map<String, String> eventValue = new HashMap<String, String>();
				eventValue.put(strSucessEventKey[m_iOPerate], "0");
				MobclickAgent.onEventValue(this, EventID[0], eventValue, 0);
				
				Map<String, String> eventValue1 = new HashMap<String, String>();
				// The event value is the item's price; for example index 3 logs "10" and a sum of
				// 10.
				eventValue1.put(strSucessEventKey[m_iOPerate], ""+PayValue[m_iOPerate]);
				MobclickAgent.onEventValue(this, EventID[1], eventValue1, PayValue[m_iOPerate]);
			
				
				Map<String, String> eventValue2 = new HashMap<String, String>();
				eventValue2.put("Total_Pay", "Total_Pay");
				MobclickAgent.onEventValue(this, EventID[3], eventValue2, PayValue[m_iOPerate]);
				m_iResult = 3;
			}
			if (m_iResult == 1) {// 失败
				Map<String, String> eventValue = new HashMap<String, String>();
				// A failure is logged under the success key of the same item with the value "1".
				eventValue.put(strSucessEventKey[m_iOPerate], "1");
				MobclickAgent.onEventValue(this, EventID[0], eventValue, 0);
				m_iResult = 3;
			}

			return iEvnent;
		} else if (iOperateObject == 12) { // 点击统计
			m_iStatisticID = iEnviroment;
			m_iStatisticPara = iOperateType;
			// Copies into finals for the Runnable. The bounds are exclusive, so 0, 199, 200, 299,
			// 300 and 399 and up are dropped; for example ID 205 with parameter 3 logs key "205"
			// with value "3" under "Game_Statistics_1".
			final int iStatisticID = iEnviroment, iStatisticPara = iOperateType;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (iStatisticID<199 &&iStatisticID  > 0) {
						Map<String, String> eventValue = new HashMap<String, String>();
						eventValue.put(""+iStatisticID, ""+iStatisticPara);
						MobclickAgent.onEventValue(AppActivity.this, EventID[0], eventValue, 0);
					} else if (iStatisticID<299 &&iStatisticID  > 200) {
						Map<String, String> eventValue = new HashMap<String, String>();
						eventValue.put(""+iStatisticID, ""+iStatisticPara);
						MobclickAgent.onEventValue(AppActivity.this, EventID[1], eventValue, 0);
					} else if (iStatisticID<399 &&iStatisticID  > 300) {
						Map<String, String> eventValue = new HashMap<String, String>();
						eventValue.put(""+iStatisticID, ""+iStatisticPara);
						MobclickAgent.onEventValue(AppActivity.this, EventID[2], eventValue, 0);
					}
				}
			});
			return iEvnent;
		}else if (iOperateObject == 13){
			// Stores the stage number sent in the type argument; nothing else here reads it.
			m_iCurStage = iOperateType;
		}else if (iOperateObject == 14){
		}
		else if (iOperateObject == 15){//完全杀掉进程，重新进入
			// Ends the process at once, without any of the lifecycle callbacks running.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		else if (iOperateObject == 18){
		}else if(OPERATE_VIDEO_STATUS == iOperateObject){ //视频查询
			return m_iVideoStatus;
		}
		return iEvnent;
	}

	public void handlePushAchievement(int typeDetail, int iOperateValue) {

	}

	public void handleLeaderBoard(int iTypeDetail, int iOperateValue) {
		// iTypeDetail is not used; the score goes to the one leaderboard in Leaderboard_ids.
		mPlugin.submitScore(getString(Leaderboard_ids[0]), iOperateValue);

	}

	/**
	 * Returns 0 in most cases, 1 when a status query finds no signed-in player, and -1 for codes
	 * outside 0 to 7.
	 */
	public int HandleGooglePlayMessage(int iOperateType, int iOperateValue,
			int iTypeDetail) {
		int result = 0;
		if (OPERATE_PUSH_ACHIEVEMENT == iOperateType) {
			handlePushAchievement(iTypeDetail, iOperateValue);
		} else if (OPERATE_UPDATE_LEADERBOARD == iOperateType) {

			if (mPlugin.isSinedIn()) { // 已经登陆
				handleLeaderBoard(iTypeDetail, iOperateValue);
			} else {
				// When signed out, a score update only starts sign-in and the score is not
				// submitted.
				mPlugin.signIn();
			}
		} else if (OPERATE_REQUEST_SIGN_IN == iOperateType) {
			PlayerRequestSignIn();
		} else if (OPERATE_REQUEST_SIGN_IN_STATUS == iOperateType) {
			if (mPlugin.isSinedIn()) {
				result = 0; // 已经登陆
			}else{
				result = 1; //没有登陆
			}
			
		} else if (OPERATE_REQUEST_SHOW_ACHIEVEMENT == iOperateType) {
			// 成就界面已屏蔽
		} else if (OPERATE_REQUEST_SHOW_LEADERBOARD == iOperateType) {
			Log.e("GooglePlayMessageSHOW1",": "+iOperateType);
			if (mPlugin.isSinedIn()) {
				Log.e("GooglePlayMessageSHOW2",": "+iOperateType);
				mPlugin.showLeaderboard(getString(Leaderboard_ids[0]));
			} else {
				Log.e("GooglePlayMessageSHOW3",": "+iOperateType);
				mPlugin.signIn();
			}
		} else if (OPERATE_REQUEST_SIGN_OUT == iOperateType) {
			if(mPlugin.isSinedIn()){
				// Status 2 is recorded only if a player was signed in before signOut is called.
				m_iSignInStatus =2;
				mPlugin.signOut();
			}
		}
		else if (OPERATE_REQUEST_AUTO_SIGN_IN == iOperateType) {
			Log.e("GooglePlayMessageSHOW3",": "+iOperateType);
			autoSignIn();
		}else{
			result = -1;
		}
		return result;
	}

}
