/*
 * Own ad plus a creative holding portrait and lanscape strings.
 */
package com.prisavan.ad.struct.ad;

public class BannerBean extends OwnAdBean {
	public Creative creative;
	public static class Creative {
		public String portrait;
		public String lanscape;
	}
}
