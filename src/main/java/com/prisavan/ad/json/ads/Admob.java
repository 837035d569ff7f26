/*
 * Holds two package-private ids, with no accessors.
 */
package com.prisavan.ad.json.ads;

public class Admob{
	String interstitial_id;
	String banner_id;
}
