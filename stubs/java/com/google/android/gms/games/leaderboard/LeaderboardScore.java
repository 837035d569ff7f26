// Stand-in for Google Play Games: one entry of a leaderboard.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
    private final Player mHolder;
    private final long mScore;
    private final long mRank;

    public LeaderboardScore(Player holder, long score, long rank) {
        mHolder = holder;
        mScore = score;
        mRank = rank;
    }

    public Player getScoreHolder() {
        return mHolder;
    }

    public String getScoreHolderDisplayName() {
        return mHolder.getDisplayName();
    }

    /**
     * Plain decimal text here, where Play Games formats score and rank for display.
     */
    public String getDisplayScore() {
        return String.valueOf(mScore);
    }

    public String getDisplayRank() {
        return String.valueOf(mRank);
    }

    public String getScoreHolderIconImageUrl() {
        return mHolder.getIconImageUrl();
    }

    public String getScoreHolderHiResImageUrl() {
        return mHolder.getHiResImageUrl();
    }
}
