/*
 * Wraps a GoogleApiClient for Google Play Games and reports the connection outcome to a
 * GameHelperListener. The helper is itself the connection and failure callback of the client it
 * builds, so setup must run before any connect call. onStart connects automatically up to a capped
 * number of times, while beginUserInitiatedSignIn marks the attempt as user-driven. A failed
 * user-driven attempt opens the resolution screen, and onActivityResult reconnects once it comes
 * back OK, so success reaches the listener through onConnected.
 */
package com.lanvario.social.game.google;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.prisavan.ad.util.LogUtil;

/**
 * Google Play Games 登录助手
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	private static final String TAG = "GameHelper";

	/**
	 * Bit tested by setup; when mClientsToUse lacks it, the client is built without the Games API.
	 */
	public static final int CLIENT_GAMES = 0x01;
	private static final int RC_RESOLVE = 9001;

	private Activity mActivity;
	private int mClientsToUse;
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;
	private int mMaxAutoSignInAttempts = 3;
	private int mAutoSignInAttempts = 0;
	private boolean mDebugLog = false;
	/**
	 * Set by beginUserInitiatedSignIn and cleared on connect or on the first failure, so only a
	 * user-started attempt can open a resolution screen.
	 */
	private boolean mUserInitiated = false;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
		mClientsToUse = clientsToUse;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		if ((mClientsToUse & CLIENT_GAMES) != 0) {
			builder.addApi(Games.API);
		}
		mGoogleApiClient = builder.build();
	}

	public void setMaxAutoSignInAttempts(int max) {
		mMaxAutoSignInAttempts = max;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	private void debugLog(String message) {
		if (mDebugLog) {
			LogUtil.i(TAG, message);
		}
	}

	public void onStart(Activity activity) {
		// Keeps the newest activity so a later resolution screen is started from it.
		mActivity = activity;
		// The count lasts for the helper's lifetime: with the default cap of 3, the fourth onStart
		// no longer connects.
		if (mAutoSignInAttempts < mMaxAutoSignInAttempts) {
			mAutoSignInAttempts++;
			debugLog("auto sign-in attempt " + mAutoSignInAttempts);
			mGoogleApiClient.connect();
		}
	}

	public void onStop() {
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * Any request code is accepted; with RESULT_OK and no connection yet, the client connects
	 * again.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// 登录处理完成后返回OK，再次连接
		if (responseCode == Activity.RESULT_OK && !isSignedIn()) {
			debugLog("resolution came back OK, connecting again");
			mGoogleApiClient.connect();
		}
	}

	public void beginUserInitiatedSignIn() {
		debugLog("user initiated sign-in");
		mUserInitiated = true;
		mGoogleApiClient.connect();
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void signOut() {
		if (!isSignedIn()) {
			return;
		}
		Games.signOut(mGoogleApiClient);
		mGoogleApiClient.disconnect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("connected");
		mUserInitiated = false;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		LogUtil.i(TAG, "sign-in failed: " + result.getErrorCode());
		// 用户主动登录时打开登录界面，结果由 onActivityResult 再次连接
		if (mUserInitiated && result.hasResolution()) {
			// Cleared before the screen opens, so a failure after the resolution goes to the
			// listener instead of opening another screen.
			mUserInitiated = false;
			try {
				result.startResolutionForResult(mActivity, RC_RESOLVE);
				return;
			} catch (IntentSender.SendIntentException e) {
				LogUtil.e(TAG, e.getMessage());
			}
		}
		// Reached when the attempt was not user-started, had no resolution, or the resolution
		// could not be started.
		mListener.onSignInFailed();
	}
}
