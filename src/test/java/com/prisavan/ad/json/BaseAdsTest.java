package com.prisavan.ad.json;

import static org.junit.Assert.assertEquals;

import com.prisavan.ad.json.op.App;
import com.prisavan.ad.json.op.Interstitial;

import org.junit.Test;

public class BaseAdsTest {

    @Test
    public void defaultIntentAndCreativeUrlsFollowTheIdMarketAndPrefix() {
        Interstitial.Content content = new Interstitial.Content();
        content.id = "com.example.drum";
        // market 0, the default, gives a Play market link.
        assertEquals("market://details?id=com.example.drum", content.getIntent().uri);
        // The creative name comes from the last part of the id: img_ in front, and _l added for
        // landscape.
        assertEquals("http://cdn.example/d2/img_drum.png", content.getCreative().portrait);
        assertEquals("http://cdn.example/d2/img_drum_l.png", content.getCreative().landscape);

        App app = new App();
        app.id = "com.example.flute";
        app.market = 1;
        // market 1 gives an Amazon link.
        assertEquals("amzn://apps/android?p=com.example.flute", app.getIntent().uri);
        assertEquals("http://cdn.example/d2/ic_flute.png", app.getIcon());

        content = new Interstitial.Content();
        content.id = "com.example.harp";
        // url_prefix replaces the default creative prefix.
        content.url_prefix = "http://127.0.0.1/c/";
        assertEquals("http://127.0.0.1/c/img_harp.png", content.getCreative().portrait);
    }
}
