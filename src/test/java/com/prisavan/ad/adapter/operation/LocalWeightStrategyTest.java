/*
 * Checks how LocalWeightStrategy builds and picks from its weight lists. Each test stores an op
 * file in the default preferences, seeds how many times given apps were shown, and reloads the
 * shared instance. The lists are then compared as "id:weight" strings in list order. setUp gives
 * this app the single tag "music", which reload compares with each entry's tags.
 */
package com.prisavan.ad.adapter.operation;

import static com.prisavan.RhythmCat.GameFixture.DRUM;
import static com.prisavan.RhythmCat.GameFixture.SELF;
import static com.prisavan.RhythmCat.GameFixture.app;
import static com.prisavan.RhythmCat.GameFixture.putStoredOp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.prisavan.ad.json.AppInfo;
import com.prisavan.ad.json.Weight;
import com.prisavan.ad.util.PhoneUtil;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalWeightStrategyTest {
    private static final String NO_TAGS = "'tags':[]";
    private final LocalWeightStrategy mStrategy = LocalWeightStrategy.getInst();

    @Before
    public void setUp() {
        ResourceUtil.initCacheDir(app());
        UmengParamUtils.sAppInfo = new AppInfo();
        UmengParamUtils.sAppInfo.tags = new String[] {"music"};
    }

    /** Reloads the op file with these apps, each shown the given times. */
    private void reload(String apps, String... shownTimes) {
        // Each entry() ends with a comma, so the last character is cut off; apps must not be
        // empty, since substring(0, -1) throws.
        putStoredOp("{'interstitial':{'apps':[" + apps.substring(0, apps.length() - 1) + "]}}", 1);
        // The arguments come in pairs of id and count, stored under the encoded key id + "_s"; an
        // odd number of arguments throws at the missing count.
        for (int i = 0; i < shownTimes.length; i += 2) {
            PreferenceManager.getDefaultSharedPreferences(app()).edit()
                    .putInt(ResourceUtil.encodeText(shownTimes[i] + "_s"), Integer.parseInt(shownTimes[i + 1])).commit();
        }
        mStrategy.reload(app());
    }

    private static String weights(List<? extends Weight.AdsWeight> list) {
        StringBuilder text = new StringBuilder();
        for (Weight.AdsWeight aw : list) {
            text.append(aw.id).append(':').append(aw.weight).append(' ');
        }
        // trim() drops the trailing space; an empty list gives "".
        return text.toString().trim();
    }

    private static String entry(String id, int weight, String extra) {
        return "{'id':'" + id + "','weight':" + weight + "," + extra + "},";
    }

    @Test
    public void reloadBeforeAnyOpFileIsSavedLeavesNoOp() {
        // Nothing has been stored under the op file key in this test, so reload finds no op file.
        mStrategy.reload(app());
        assertNull(UmengParamUtils.sOpInfo);
    }

    @Test
    public void reloadExcludesSelfInstalledAndListedAppsDoublesMatchingTagsAndDegradesByShows() {
        PhoneUtil.updateNewApp("com.example.installed");
        reload(entry(SELF, 4, NO_TAGS) + entry("com.example.installed", 4, NO_TAGS)
                + entry("com.example.other", 4, "'includes':['com.example.other']")
                + entry("com.example.banned", 4, "'excludes':['" + SELF + "']")
                + entry(DRUM, 4, "'tags':['Music','rock']") + entry("com.example.flute", 4, NO_TAGS)
                + entry("com.example.harp", 1, NO_TAGS),
                "com.example.flute", "3", "com.example.harp", "3");
        // Excluded: this game itself, the app marked installed, the app whose includes list names
        // only itself, and the app whose excludes list names this game. The remaining three keep
        // their stored weights in the original list.
        assertEquals(DRUM + ":4 com.example.flute:4 com.example.harp:1", weights(mStrategy.mOriginalAdsList));
        // DRUM's tag "Music" matches "music" despite the case, so its weight doubles from 4 to 8.
        // Flute, shown 3 times, drops from 4 to 2. Harp, weight 1 and shown 3 times, is left out
        // of the working list.
        assertEquals(DRUM + ":8 com.example.flute:2", weights(mStrategy.mAdsList));
    }

    @Test
    public void sortTakesTheHeaviestAndHalvesItAfterEachCycle() {
        reload(entry(DRUM, 4, NO_TAGS) + entry("com.example.flute", 2, NO_TAGS));
        for (int i = 0; i < 3; i++) {
            // With DRUM at 4 and flute at 2, the first three picks are DRUM.
            assertEquals(DRUM, mStrategy.selectAd(AppInfo.WEIGHT_STRATEGY_SORT).id);
        }
        assertEquals("com.example.flute", mStrategy.selectAd(AppInfo.WEIGHT_STRATEGY_SORT).id);
        // After those four picks both weigh 2, and flute is listed first.
        assertEquals("com.example.flute:2 " + DRUM + ":2", weights(mStrategy.mAdsList));
    }

    @Test
    public void randomChoosesFromDegradedWeightsAndNoDownFromTheOriginal() {
        reload(entry("com.example.harp", 1, NO_TAGS), "com.example.harp", "3");
        // Harp's 3 shows remove it from the degraded list, so both random and sort find nothing to
        // pick.
        assertNull(mStrategy.selectAd(AppInfo.WEIGHT_STRATEGY_RANDOM));
        assertNull(mStrategy.selectAd(AppInfo.WEIGHT_STRATEGY_SORT));
        // The no-down strategy picks from the original list, where harp still has weight 1.
        assertEquals("com.example.harp", mStrategy.selectAd(AppInfo.WEIGHT_STRATEGY_RANDOM_NODOWN).id);
    }
}
