/*
 * Single-method callback that hands an asynchronously loaded result back to the caller.
 */
package com.lanvario.social.game;

public interface ResultCallback<T> {
	void onResult(T result);
}
