/*
 * Checks the two push rules. An app is ruled out when its id is in the given excludes array. It is
 * also ruled out once a push for that id has been recorded, within a 3600-second interval, while
 * other ids stay unaffected.
 */
package com.prisavan.ad.push;

import static com.prisavan.RhythmCat.GameFixture.app;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prisavan.ad.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushRulerTest {

    @Test
    public void excludedOrRecentlyPushedAppsAreRuledOut() {
        assertTrue(PushRuler.ruleByExclue("com.example.a", new String[] {"com.example.b", "com.example.a"}));
        assertFalse(PushRuler.ruleByExclue("com.example.a", new String[] {"com.example.b"}));

        // The cache directory is set up before any push record is read or written.
        ResourceUtil.initCacheDir(app());
        assertFalse(PushRuler.ruleByAlreadyPushed("com.example.drum", 3600));
        PushRuler.recordPush("com.example.drum");
        assertTrue(PushRuler.ruleByAlreadyPushed("com.example.drum", 3600));
        assertFalse(PushRuler.ruleByAlreadyPushed("com.example.flute", 3600));
    }
}
