// Stand-in for Google Play Games: the player signed in on a connected client.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    private final Player mPlayer = new Player("player_1", "Stand-in Player");

    public Player getCurrentPlayer(GoogleApiClient client) {
        return client.isConnected() ? mPlayer : null;
    }
}
