/*
 * Holds two ints and a list of id-weight pairs.
 */
package com.prisavan.ad.json;

public class Weight {
	public int ad;
	public int op;
	public AdsWeight[] ads_weight; 
	
	public static class AdsWeight {
		public int weight;
		public String id;
	}
}
