/*
 * Shows a push interstitial for DRUM from a bare activity and reads the style extra from each
 * started intent. For each interstitial_type tried, every one of 20 shows must start the view with
 * the same style: type 1 gives style 0, type 2 gives style 1, and type 4 gives style 2.
 * getNextStartedActivity consumes the intent it returns, so each check sees the intent from the
 * show just before it.
 */
package com.prisavan.ad.adapter.operation;

import static com.prisavan.RhythmCat.GameFixture.DRUM;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.prisavan.ad.json.AppInfo;
import com.prisavan.ad.json.op.Interstitial;
import com.prisavan.ad.util.UmengParamUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpAdapterTest {

    @Test
    public void showFallsBackToAStyleThatInterstitialTypeSwitchesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Interstitial.Content content = new Interstitial.Content();
        content.id = DRUM;
        OpAdapter adapter = new OpAdapter(activity, content);
        UmengParamUtils.sAppInfo = new AppInfo();
        int[][] typeAndStyle = {{1, 0}, {2, 1}, {4, 2}};
        for (int[] pair : typeAndStyle) {
            UmengParamUtils.sAppInfo.interstitial_type = pair[0];
            for (int i = 0; i < 20; i++) {
                adapter.show(null);
                assertEquals(pair[1], shadowOf(activity).getNextStartedActivity().getIntExtra("view.style", -1));
            }
        }
    }
}
