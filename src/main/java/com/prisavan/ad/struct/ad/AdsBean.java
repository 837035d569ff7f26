/*
 * Groups ad lists by kind: banners, interstitials, pushs and more entries.
 */
package com.prisavan.ad.struct.ad;

public class AdsBean {
	public BannerBean[] banners;
	public InterstitialBean[] interstitials;
	public PushBean[] pushs;
	public MoreBean[] more;
}
