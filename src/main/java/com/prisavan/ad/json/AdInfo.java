/*
 * Plain holder of three public strings, with no behaviour.
 */
package com.prisavan.ad.json;

public class AdInfo{
	public String id1;
	public String ad;
	public String id2;
}
