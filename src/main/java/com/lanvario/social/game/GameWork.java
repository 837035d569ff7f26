/*
 * Contract for a game-services backend: sign-in state, leaderboard submission and display,
 * player-centred score loading, and cloud saves keyed by an int. Each deprecated method returns
 * its data directly, next to a variant that hands the same data to a ResultCallback.
 */
package com.lanvario.social.game;

import java.util.List;

public interface GameWork {
	boolean isAvailable();

	void signIn();

	boolean isSinedIn();

	void signOut();

	void loadPlayerCenteredScores(String leaderboardId, int maxResults,
			ResultCallback<List<GamePlayer>> callback);

	@Deprecated
	List<GamePlayer> loadPlayerCenteredScores(String leaderboardId, int maxResults);

	GamePlayer getCurrentPlayer();

	void submitScore(String leaderboardId, long score);

	void showAllLeaderboards();

	void showLeaderboard(String leaderboardId);

	void save2Cloud(int stateKey, byte[] app_state);

	@Deprecated
	byte[] loadFromCloud(int stateKey);

	void loadFromCloud(int stateKey, ResultCallback<byte[]> callback);
}
