// Stand-in for Google Play Games leaderboards: keeps the signed-in player's best score per board;
// the leaderboard screens are Intents naming the board.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
    private static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    public static class LoadScoresResult {
        private final List<LeaderboardScore> mScores;

        LoadScoresResult(List<LeaderboardScore> scores) {
            mScores = scores;
        }

        public Status getStatus() {
            return new Status(true);
        }

        public Iterable<LeaderboardScore> getScores() {
            return mScores;
        }
    }

    private final Map<String, Long> mBestScores = new HashMap<String, Long>();

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Long best = mBestScores.get(leaderboardId);
        // Higher always counts as better here and the client is ignored; Play Games boards can
        // also rank lower scores first.
        if (best == null || score > best) {
            mBestScores.put(leaderboardId, score);
        }
    }

    public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection, int maxResults) {
        List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
        Long best = mBestScores.get(leaderboardId);
        // Span and collection are ignored; only the current player's best comes back, at rank 1.
        if (best != null && maxResults > 0) {
            scores.add(new LeaderboardScore(Games.Players.getCurrentPlayer(client), best, 1));
        }
        return new PendingResult<LoadScoresResult>(new LoadScoresResult(scores));
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARDS).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }
}
