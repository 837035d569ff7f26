/*
 * Starts the game with given online parameters, then calls the interstitial plugin directly with a
 * show logic that always answers yes. Which network really showed is read from Robolectric's
 * captured log lines, which hold each adapter's "show" message.
 */
package com.prisavan.ad;

import static com.prisavan.RhythmCat.GameFixture.launch;
import static com.prisavan.RhythmCat.GameFixture.putParams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prisavan.RhythmCat.AppActivity;
import com.prisavan.RhythmCat.GameFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdInstTest {

    @Test
    public void adChoiceFollowsWeightsAndSkipsANetworkNotReadyAfterLoadingIt() {
        // fb is set up under ads but given weight 0 in ads_weight, while admob has weight 1; the
        // log checks below require admob's adapter to show and fb's adapter never to.
        putParams("{'interstitial_on':1,'ads':[{'ad':'admob','id1':'banner-1','id2':'inter-1'},{'ad':'fb','id1':'fb-1','id2':'fb-2'}]}",
                "{'interstitial':{'op':0,'ad':1,'ads_weight':[{'id':'fb','weight':0},{'id':'admob','weight':1}]}}", "");
        launch();
        AdPlugin plugin = AppActivity.sAdPlugin;
        // Every location counts as show time, so only whether an ad is ready decides each call's
        // result.
        plugin.setInterstitialShowLogic(location -> true);
        assertEquals(-1, plugin.showInterstitialInCurrentThread("win"));
        assertEquals(0, plugin.showInterstitialInCurrentThread("win"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("AdMobInterstitialAdapter: show")));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("FbIntersitialAdapter: show")));
    }

    @Test
    public void networksWhoseLoadFailedOfflineLoadAgainOnceOnline() {
        putParams("{'interstitial_on':1,'ads':[{'ad':'fb','id1':'fb-1','id2':'fb-2'},{'ad':'applovin'}]}",
                "{'interstitial':{'op':0,'ad':1,'ads_weight':[{'id':'fb','weight':1}]},"
                        + "'vedio':{'ads_weight':[{'id':'applovin','weight':1}]}}", "");
        // The device goes offline before launch, so the first loads run with no network; in that
        // state the AppLovin preload reports failure. The network comes back only after launch
        // returns.
        Runnable online = GameFixture.goOffline();
        launch();
        online.run();
        AdPlugin plugin = AppActivity.sAdPlugin;
        plugin.setInterstitialShowLogic(location -> true);
        assertEquals(-1, plugin.showInterstitialInCurrentThread("win"));
        assertEquals(0, plugin.showInterstitialInCurrentThread("win"));
        // Video can show only if applovin loaded again after the network came back.
        assertTrue(plugin.canShowVideo());
    }

    @Test
    public void withoutOnlineWeightsOnlyOwnPromotionIsTried() {
        // The online weight parameter is empty, so fb has no weight entry even though it is set up
        // under ads.
        putParams("{'interstitial_on':1,'ads':[{'ad':'fb','id1':'fb-1','id2':'fb-2'}]}", "", "");
        launch();
        AppActivity.sAdPlugin.setInterstitialShowLogic(location -> true);
        assertEquals(-1, AppActivity.sAdPlugin.showInterstitialInCurrentThread("win"));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("FbIntersitialAdapter: show")));
    }
}
