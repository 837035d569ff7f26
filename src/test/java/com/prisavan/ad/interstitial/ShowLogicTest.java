/*
 * Feeds a sequence of locations to a show logic and writes Y or n for each isShowTime answer. This
 * turns the counting rules into strings that can be read at a glance.
 */
package com.prisavan.ad.interstitial;

import static org.junit.Assert.assertEquals;

import com.prisavan.ad.util.UmengParamUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowLogicTest {

    private static String calls(ShowLogic logic, String... locations) {
        StringBuilder shown = new StringBuilder();
        for (String location : locations) {
            shown.append(logic.isShowTime(location) ? 'Y' : 'n');
        }
        return shown.toString();
    }

    @Test
    public void defaultLogicShowsEveryNthCallPerLocationOrInAll() {
        // With per-location counting and n = 3, the third "win" and the third "lose" show. With
        // one shared counter and n = 2, the 2nd and 4th calls show whatever their location.
        assertEquals("nnYnnnY", calls(new DefaultShowLogic(true, 3), "win", "win", "win", "lose", "lose", "win", "lose"));
        assertEquals("nYnY", calls(new DefaultShowLogic(false, 2), "win", "lose", "pause", "win"));
        // A count of 0 makes every call show.
        assertEquals("YY", calls(new DefaultShowLogic(true, 0), "win", "win"));
    }

    @Test
    public void firstPriorLogicShowsTheFirstCallThenEveryNth() {
        UmengParamUtils.sAppInfo = null; // two calls a show
        // Per location, each location's first call shows, then every second call after it: win,
        // win, win gives Y n Y, and lose, lose gives Y n. With a shared counter, the 1st and 3rd
        // of four calls show.
        assertEquals("YnYYn", calls(new FirstPriorShowLogic(true), "win", "win", "win", "lose", "lose"));
        assertEquals("YnYn", calls(new FirstPriorShowLogic(false), "win", "lose", "pause", "win"));
    }
}
