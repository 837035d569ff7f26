/*
 * Receives GameHelper's outcome: onConnected leads to success, an unresolved connection failure to
 * failure.
 */
package com.lanvario.social.game.google;

public interface GameHelperListener {
	void onSignInFailed();

	void onSignInSucceeded();
}
