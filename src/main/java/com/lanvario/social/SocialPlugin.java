/*
 * Exposes a single GameWork facade that picks its backend from the platform constant and forwards
 * the GameWork calls to it. Only GOOGLE builds a GameServiceProxy; FACEBOOK, AMAZON and any other
 * value leave the backend unset. The host activity must pass its onStart, onStop and
 * onActivityResult calls through. Those calls and the cloud-save methods reach the backend only
 * when it is a GameServiceProxy. Sharing and rating run SocialUtil on the UI thread of the stored
 * activity.
 */
package com.lanvario.social;

import android.app.Activity;
import android.content.Intent;

import com.lanvario.social.game.GamePlayer;
import com.lanvario.social.game.GameWork;
import com.lanvario.social.game.ResultCallback;
import com.lanvario.social.game.SignInListener;
import com.lanvario.social.game.google.GameServiceProxy;
import com.lanvario.social.util.SocialUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialPlugin implements GameWork {
	public static final int GOOGLE = 0, FACEBOOK = 1, AMAZON = 2;
	private static final String TAG = "SocialPlugin";
	private GameWork mGameWork;
	private Activity mActivity;
	/**
	 * Cache for the deprecated synchronous score lookup, keyed by the leaderboard id with
	 * maxResults appended, so "lb" and 10 give "lb10"; synchronized because background threads
	 * write it while callers read it.
	 */
	Map<String, List<GamePlayer>> mPlayerCenteredScoreMap;

	public SocialPlugin(Activity activity, int plat) {
		this(activity, plat, null);
	}

	public SocialPlugin(Activity activity, int plat, SignInListener listener) {
		this(activity, plat, listener, false);
	}

	public SocialPlugin(Activity activity, int plat, SignInListener listener,
			boolean autoSign) {
		this.mActivity = activity;
		mPlayerCenteredScoreMap = Collections.synchronizedMap(new HashMap<String, List<GamePlayer>>());
		switch (plat) {
		case GOOGLE:
			mGameWork = new GameServiceProxy(activity, listener, autoSign);
			break;

		default:
			break;
		}
	}

	public void onStart() {
		if (mGameWork instanceof GameServiceProxy) {
			((GameServiceProxy) mGameWork).onStart();
		}
	}

	public void onStop() {
		if (mGameWork instanceof GameServiceProxy) {
			((GameServiceProxy) mGameWork).onStop();
		}
	}

	/**
	 * Hands the request code, result code and intent to the proxy unchanged; ignored for any other
	 * backend.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (mGameWork instanceof GameServiceProxy) {
			((GameServiceProxy) mGameWork).onActivityResult(requestCode,
					resultCode, intent);
		}
	}

	public void onResume() {

	}

	public void onPause() {

	}

	@Override
	public boolean isAvailable() {
		return mGameWork.isAvailable();
	}

	@Override
	public void signIn() {
		mGameWork.signIn();
	}

	@Override
	public boolean isSinedIn() {
		return mGameWork.isSinedIn();
	}

	@Override
	public void signOut() {
		mGameWork.signOut();
	}

	@Override
	public void loadPlayerCenteredScores(String leaderboardId, int maxResults,
			ResultCallback<List<GamePlayer>> callback) {
		mGameWork.loadPlayerCenteredScores(leaderboardId, maxResults, callback);
	}

	@Deprecated
	@Override
	public List<GamePlayer> loadPlayerCenteredScores(String leaderboardId,
			int maxResults) {
		// Returns what an earlier call cached for this key, so the first call for a key returns
		// null; each call then starts a refresh whose result only a later call sees.
		final String key = leaderboardId + maxResults;
		List<GamePlayer> scoreList = mPlayerCenteredScoreMap.get(key);
		loadPlayerCenteredScoresInThread(leaderboardId, maxResults);
		return scoreList;
	}

	private void loadPlayerCenteredScoresInThread(final String leaderboardId,
			final int maxResults) {
		final String key = leaderboardId + maxResults;
		// Each call spawns a new thread; concurrent calls for one key race, and the last put wins.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<GamePlayer> scoreList = mGameWork
						.loadPlayerCenteredScores(leaderboardId, maxResults);
				mPlayerCenteredScoreMap.put(key, scoreList);
			}
		}).start();
	}

	@Override
	public GamePlayer getCurrentPlayer() {
		return mGameWork.getCurrentPlayer();
	}

	@Override
	public void submitScore(String leaderboardId, long score) {
		mGameWork.submitScore(leaderboardId, score);
	}

	@Override
	public void showAllLeaderboards() {
		mGameWork.showAllLeaderboards();
	}

	@Override
	public void showLeaderboard(String leaderboardId) {
		mGameWork.showLeaderboard(leaderboardId);
	}

	@Override
	public void save2Cloud(int stateKey, byte[] app_state) {
		if (mGameWork instanceof GameServiceProxy) {
			((GameServiceProxy) mGameWork).save2Cloud(stateKey, app_state);
		}
	}

	@Deprecated
	@Override
	public byte[] loadFromCloud(int stateKey) {
		if (mGameWork instanceof GameServiceProxy) {
			return ((GameServiceProxy) mGameWork).loadFromCloud(stateKey);
		}
		// Callers get null whenever the backend is not a GameServiceProxy.
		return null;
	}

	@Override
	public void loadFromCloud(int stateKey,
			ResultCallback<byte[]> callback) {
		// For other backends the callback is never invoked.
		if (mGameWork instanceof GameServiceProxy) {
			((GameServiceProxy) mGameWork).loadFromCloud(stateKey, callback);
		}
	}

	public void share(final String name) {
		// Posted to the UI thread so share and rate may be called from any thread.
		mActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				SocialUtil.share(mActivity, name);
			}
		});
	}
	
	public void rate(){
		mActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				SocialUtil.viewInMarket(mActivity);
			}
		});
	}
}
