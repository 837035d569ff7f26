/*
 * Launches with an app_info that cuts off after its first pair and an empty op file. Both stored
 * results stay null, and every getter falls back to a default instead of a parsed value.
 */
package com.prisavan.ad.util;

import static com.prisavan.RhythmCat.GameFixture.launch;
import static com.prisavan.RhythmCat.GameFixture.putParams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.prisavan.ad.interstitial.ShowLogic;
import com.prisavan.ad.json.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UmengParamUtilsTest {

    @Test
    public void badOrMissingParametersLeaveTheDefaults() {
        // "{'banner_on':1," is unterminated JSON, so banner_on never takes effect; the online
        // weight has an empty video section and no interstitial weights.
        putParams("{'banner_on':1,", "{'vedio':{}}", "");
        launch();
        assertNull(UmengParamUtils.sAppInfo);
        assertNull(UmengParamUtils.sOpFile);
        assertFalse(UmengParamUtils.isShowBanner());
        assertFalse(UmengParamUtils.isShowInterstitial());
        assertFalse(UmengParamUtils.isShowSplash());
        assertEquals(AppInfo.WEIGHT_STRATEGY_RANDOM_NODOWN, UmengParamUtils.getInterstitialWeightStrategy());
        assertEquals(AppInfo.INTERSTITIAL_DISPLAY_COUNT, UmengParamUtils.getInterstitialDisplayCount());
        assertEquals(7, UmengParamUtils.getInterstitialDisplayType());
        assertEquals(ShowLogic.LOGIC_DEFAULT, UmengParamUtils.getInterstitialDisplayStrategy());
        // With no parsed weights the getter returns an empty array rather than null, so callers
        // can loop over it directly.
        assertEquals(0, UmengParamUtils.getInterstitialAdsWeight().length);
        assertEquals(0, UmengParamUtils.getPublishedMarket());
    }
}
