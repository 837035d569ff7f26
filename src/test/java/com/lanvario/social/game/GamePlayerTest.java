/*
 * Checks GamePlayer.getNickName: null gives an empty string, otherwise the first word cut to nine
 * characters, so the ten-letter Alexandria becomes Alexandri while the eight-letter Alexandr stays
 * whole.
 */
package com.lanvario.social.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GamePlayerTest {

    private static String nick(String name) {
        return new GamePlayer("id", name, "0", "1", null, null).getNickName();
    }

    @Test
    public void nickNameIsTheFirstWordCutToNineCharacters() {
        assertEquals("", nick(null));
        assertEquals("Tom", nick("Tom Cat"));
        assertEquals("Alexandri", nick("Alexandria Smith"));
        assertEquals("Alexandr", nick("Alexandr Smith"));
    }
}
