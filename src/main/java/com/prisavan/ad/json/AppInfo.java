/*
 * App-level settings holder, with switches, counts and share text, along with defaults that stay
 * in place when a field is not assigned.
 */
package com.prisavan.ad.json;

public class AppInfo {
	public int banner_on;
	public int interstitial_on;
	public int vedio_on;
	public int splash_on;
	public int push_on;
	public int banner_ds;
	public int interstitial_ds;
	public int interstitial_ws = 2;
	public int interstitial_count = 2;
	public int interstitial_type = 7;
	public String[] tags;
	public String share_title;
	public String share_text;
	public AdInfo[] ads;
	public int splash = 5;
	public int op_show = 3;
	public int back_key = 1;

	/**
	 * The interstitial constants are bit flags 1, 2 and 4, so the default interstitial_type of 7
	 * sets all three.
	 */
	public static final int INTERSTITIAL_FULLSCREEN = 0x1;
	public static final int INTERSTITIAL_CHARTBOOST = 0X2;
	public static final int INTERSTITIAL_ADMOB      = 0X4;
	/**
	 * The weight strategy values are plain codes 0, 1 and 2, not flags.
	 */
	public static final int WEIGHT_STRATEGY_RANDOM = 0x0;
	public static final int WEIGHT_STRATEGY_SORT   = 0x1;
	public static final int WEIGHT_STRATEGY_RANDOM_NODOWN = 0x2;
	public static final int INTERSTITIAL_DISPLAY_COUNT = 0x2;

}
