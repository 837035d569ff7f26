/*
 * Adds tags and an intent target to the base ad fields.
 */
package com.prisavan.ad.struct.ad;

public class OwnAdBean extends AdBean {
	public String[] tags;
	public Intent intent;
	static class Intent {
		public String component;
		public String uri;
	}
}
