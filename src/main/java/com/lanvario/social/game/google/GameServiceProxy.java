/*
 * Adapts the platform game-services client to the app's GameWork interface. The constructor builds
 * a GameHelper for the games client and registers this object as its listener. The host Activity's
 * start, stop and activity-result events are forwarded to the helper, and its sign-in outcomes are
 * relayed to the optional SignInListener. The lifecycle, sign-in, score-submission and
 * all-leaderboards calls first check that Google Play services is available; sign-out, score
 * submission and the all-leaderboards screen also require a signed-in helper. Leaderboard scores
 * load either by blocking on a pending result or through an asynchronous callback, and each score
 * is copied into a GamePlayer.
 */
package com.lanvario.social.game.google;

import android.app.Activity;
import android.content.Intent;

import com.lanvario.social.game.GamePlayer;
import com.lanvario.social.game.GameWork;
import com.lanvario.social.game.ResultCallback;
import com.lanvario.social.game.SignInListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult;

import java.util.ArrayList;
import java.util.List;

public class GameServiceProxy implements GameWork, GameHelperListener {
	
	protected boolean mDebugLog = false;
	private Activity mActivity;
	private SignInListener mListener;
	private GameHelper mGameHelper;
	
	public GameServiceProxy(Activity activity, SignInListener listener, boolean enableAutoSignIn) {
		mActivity = activity;
		mListener = listener;
		
		mGameHelper = new GameHelper(mActivity, GameHelper.CLIENT_GAMES);
		mGameHelper.setup(this);
		if (!enableAutoSignIn) {
			mGameHelper.setMaxAutoSignInAttempts(0);
		}
		if (mDebugLog)
			mGameHelper.enableDebugLog(mDebugLog);
	}
	
	/**
	 * Starts the helper only when Play services is available, so on devices without it the helper
	 * never receives start or stop calls.
	 */
	public void onStart(){
		if (isAvailable()) {
			mGameHelper.onStart(mActivity);
		}
	}
	
	public void onStop() {
		if (isAvailable()) {
			mGameHelper.onStop();
		}
	}
	
	/**
	 * Passes activity results to the helper only when Play services is available; otherwise they
	 * are ignored.
	 */
	public void onActivityResult(int request, int response, Intent data) {
		if (isAvailable()) {
			mGameHelper.onActivityResult(request, response, data);
		}
	}

	@Override
	public void onSignInFailed() {
		// The listener may be null, in which case sign-in outcomes are simply dropped.
		if (mListener != null) {
			mListener.onSignInFailed();
		}
	}

	@Override
	public void onSignInSucceeded() {
		if (mListener != null) {
			mListener.onSignInSucceeded();
		}
	}

	@Override
	public boolean isAvailable() {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SUCCESS;
	}

	@Override
	public void signIn() {
		// Begins a user-initiated sign-in only when not already signed in, so repeated calls while
		// signed in do nothing.
		if (isAvailable() && !isSinedIn()) {
			mGameHelper.beginUserInitiatedSignIn();
		}
	}

	@Override
	public boolean isSinedIn() {
		// Returns false without touching the helper when Play services is missing, which turns
		// signOut, submitScore and showAllLeaderboards into no-ops on such devices.
		return !isAvailable()? false : mGameHelper.isSignedIn();
	}
	
	protected GoogleApiClient getApiClient() {
		return mGameHelper.getApiClient();
	}

	@Override
	public void signOut() {
		if (isSinedIn()) {
			mGameHelper.signOut();
		}
	}

	@Override
	public void submitScore(String leaderboardId, long score) {
		// The pending result of the submission is not kept, so its success or failure never
		// reaches the caller.
		if (isSinedIn()) {
			Games.Leaderboards.submitScore(getApiClient(), leaderboardId, score);
		}
	}

	@Override
	public GamePlayer getCurrentPlayer() {
		Player player = Games.Players.getCurrentPlayer(getApiClient());
		// Player carries no score or rank, so both slots are filled with the string "-1".
		return new GamePlayer(player.getPlayerId(), player.getDisplayName(), "-1", "-1",
				player.getIconImageUrl(), player.getHiResImageUrl());
	}
	/**
	 * @param span	{@link LeaderboardVariant#TIME_SPAN_DAILY LeaderboardVariant.TIME_SPAN_DAILY},
	 * 				{@link LeaderboardVariant#TIME_SPAN_WEEKLY LeaderboardVariant.TIME_SPAN_WEEKLY},
	 * 				{@link LeaderboardVariant#TIME_SPAN_ALL_TIME LeaderboardVariant.TIME_SPAN_ALL_TIME}.
	 * @param leaderboardCollection	{@link LeaderboardVariant#COLLECTION_PUBLIC LeaderboardVariant.COLLECTION_PUBLIC},
	 * 								{@link LeaderboardVariant#COLLECTION_SOCIAL LeaderboardVariant.COLLECTION_SOCIAL}.
	 */
	private List<GamePlayer> loadPlayerCenteredScores(String leaderboardId, 
			int span, int leaderboardCollection, int maxResults) {
		
		PendingResult<LoadScoresResult> pendingResult = Games.Leaderboards.loadPlayerCenteredScores(
				getApiClient(), leaderboardId, span, leaderboardCollection, maxResults);
		// await blocks the calling thread until the load finishes.
		LoadScoresResult r = pendingResult.await();
		// A failed status yields null, while a successful load with no scores yields an empty
		// list, so callers can tell the two apart.
		if (r.getStatus().isSuccess()) {
			List<GamePlayer> resultList = new ArrayList<GamePlayer>();
			for (LeaderboardScore l : r.getScores()) {
				GamePlayer gp = new GamePlayer(l.getScoreHolder().getPlayerId(), l.getScoreHolderDisplayName(),
						l.getDisplayScore(), l.getDisplayRank(), l.getScoreHolderIconImageUrl(), l.getScoreHolderHiResImageUrl());
				resultList.add(gp);
			}
			return resultList;
		}
		return null;
	}

	@Override
	public List<GamePlayer> loadPlayerCenteredScores(String leaderboardId, int maxResults) {
		List<GamePlayer> gamers = loadPlayerCenteredScores(leaderboardId,
				LeaderboardVariant.TIME_SPAN_ALL_TIME,
				LeaderboardVariant.COLLECTION_SOCIAL,
				maxResults);
		// A null social result, meaning the load failed, triggers a second blocking load from the
		// public collection. An empty social list is returned as is, with no fallback.
		if (gamers == null) {
			gamers = loadPlayerCenteredScores(leaderboardId,
					LeaderboardVariant.TIME_SPAN_ALL_TIME,
					LeaderboardVariant.COLLECTION_PUBLIC,
					maxResults);
		}
		return gamers;
	}
	
	@Override
	public void loadPlayerCenteredScores(String leaderboardId, int maxResults,
			final ResultCallback<List<GamePlayer>> callback) {
		// With a null callback no load is started at all. Unlike the blocking version, this path
		// queries only the social collection and reports failure as a null result, with no public
		// fallback.
		if (callback != null) {
			PendingResult<LoadScoresResult> pendingResult = Games.Leaderboards.loadPlayerCenteredScores(
					getApiClient(),
					leaderboardId, 
					LeaderboardVariant.TIME_SPAN_ALL_TIME,
					LeaderboardVariant.COLLECTION_SOCIAL,
					maxResults);
			// onResult converts each LeaderboardScore into a GamePlayer the same way the blocking
			// loader does.
			pendingResult.setResultCallback(new com.google.android.gms.common.api.ResultCallback<Leaderboards.LoadScoresResult>() {

				@Override
				public void onResult(LoadScoresResult scoresResult) {
					if (scoresResult.getStatus().isSuccess()) {
						List<GamePlayer> resultList = new ArrayList<GamePlayer>();
						for (LeaderboardScore l : scoresResult.getScores()) {
							GamePlayer gp = new GamePlayer(l.getScoreHolder().getPlayerId(), l.getScoreHolderDisplayName(),
									l.getDisplayScore(), l.getDisplayRank(), l.getScoreHolderIconImageUrl(), l.getScoreHolderHiResImageUrl());
							resultList.add(gp);
						}
						callback.onResult(resultList);
					} else {
						callback.onResult(null);
					}
				}

			});
		}
	}

	@Override
	public void showAllLeaderboards() {
		if (isSinedIn()) {
			mActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 9999);
		}	
	}
	
	@Override
	public void showLeaderboard(String leaderboardId) {
		mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardId), 9999);
	}
	
	@Override
	public void save2Cloud(int stateKey, byte[] app_state) {
	}
	@Override
	public byte[] loadFromCloud(int stateKey) {
		return null;
	}

	@Override
	public void loadFromCloud(int stateKey, ResultCallback<byte[]> callback) {
	}

}
