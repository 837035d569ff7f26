/*
 * Signs in through SocialPlugin's Google backend under Robolectric and checks that player-centred
 * score loading gives the current player's best score, through the callback and through the
 * deprecated synchronous call that caches its results.
 */
package com.lanvario.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.lanvario.social.game.GamePlayer;
import com.lanvario.social.game.SignInListener;
import com.prisavan.RhythmCat.GameFixture;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialPluginTest {

    @Test
    public void playerCenteredScoresHoldTheBestScoreOfTheCurrentPlayer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> signIns = new ArrayList<String>();
        SocialPlugin plugin = new SocialPlugin(activity, SocialPlugin.GOOGLE, new SignInListener() {
            @Override
            public void onSignInFailed() {
                signIns.add("failed");
            }

            @Override
            public void onSignInSucceeded() {
                signIns.add("succeeded");
            }
        });
        // onStart, signIn and a RESULT_OK result together must give one success callback and no
        // failure.
        plugin.onStart();
        plugin.signIn();
        plugin.onActivityResult(0, Activity.RESULT_OK, null); // the player allows the game
        assertEquals("[succeeded]", signIns.toString());
        // The lower second score must not replace 300: the board keeps the best, so the player
        // ranks first with 300.
        plugin.submitScore("board_best", 300);
        plugin.submitScore("board_best", 200);

        List<GamePlayer> scores = new ArrayList<GamePlayer>();
        plugin.loadPlayerCenteredScores("board_best", 5, scores::addAll);
        assertEquals(1, scores.size());
        assertEquals("300", scores.get(0).score);
        assertEquals("1", scores.get(0).rank);
        assertEquals(plugin.getCurrentPlayer().id, scores.get(0).id);

        assertNull(plugin.loadPlayerCenteredScores("board_best", 5)); // loads in the background
        // The synchronous call answers from mPlayerCenteredScoreMap, keyed by the leaderboard id
        // followed by maxResults, here board_best5; once the background load fills it, the same
        // call returns the list.
        GameFixture.waitFor(() -> plugin.mPlayerCenteredScoreMap.get("board_best5") != null);
        assertEquals("300", plugin.loadPlayerCenteredScores("board_best", 5).get(0).score);
    }
}
