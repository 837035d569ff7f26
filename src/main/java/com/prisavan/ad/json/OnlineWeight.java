/*
 * Holds weight settings for interstitials and videos.
 */
package com.prisavan.ad.json;

public class OnlineWeight {

	public Weight interstitial;
	public Weight vedio;
}
