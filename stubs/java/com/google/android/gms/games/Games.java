// Stand-in for Google Play Games: the API handle and its entry points.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games {
    public static final Object API = new Object();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Players Players = new Players();

    // the stand-in keeps no session beyond the client's connection
    public static void signOut(GoogleApiClient client) {
    }
}
