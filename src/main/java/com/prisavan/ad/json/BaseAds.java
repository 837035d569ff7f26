/*
 * Weighted entry that carries a market code and builds a store link for its id on demand.
 */
package com.prisavan.ad.json;

public class BaseAds extends Weight.AdsWeight{
	public int version;
	public int market;
	public Intent intent;
	
	public static class Intent {
		public String uri;
		public String component;
	}
	
	public Intent getIntent() {
		
		// The intent is built once and cached, so later changes to market or id are not reflected.
		if (intent == null) {
			intent = new Intent();
			
			switch(market) {
			case 1:
				intent.uri = "amzn://apps/android?p=" + this.id;
				break;
			default:
				intent.uri = "market://details?id=" + this.id;
				break;
			}
		}
		
		return intent;
	}
	
}
