/*
 * Callbacks that report how a sign-in attempt ended, one for each outcome.
 */
package com.lanvario.social.game;

public interface SignInListener {
	void onSignInFailed();

	void onSignInSucceeded();
}
