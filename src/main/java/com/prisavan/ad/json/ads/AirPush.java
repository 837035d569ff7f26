/*
 * Holds two package-private strings, with no accessors.
 */
package com.prisavan.ad.json.ads;

public class AirPush{
	String app_id;
	String api_key;
}
