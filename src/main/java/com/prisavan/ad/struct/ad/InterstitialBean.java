/*
 * Adds no fields, so an interstitial has exactly a banner's shape.
 */
package com.prisavan.ad.struct.ad;

public class InterstitialBean extends BannerBean {
}
