// Stand-in for Google Play Games: a player, without images.
package com.google.android.gms.games;

public class Player {
    private final String mPlayerId;
    private final String mDisplayName;

    public Player(String playerId, String displayName) {
        mPlayerId = playerId;
        mDisplayName = displayName;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * Always null here; Play Games returns a URL when one exists.
     */
    public String getIconImageUrl() {
        return null;
    }

    public String getHiResImageUrl() {
        return null;
    }
}
