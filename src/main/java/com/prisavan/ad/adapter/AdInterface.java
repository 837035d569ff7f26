package com.prisavan.ad.adapter;

import com.prisavan.ad.AdPlugin;

public interface AdInterface {

    boolean isReady();

    // firstly load the ad
    boolean load();

    // then display the ad
    boolean show(AdPlugin.adShowListener adListener);
}
