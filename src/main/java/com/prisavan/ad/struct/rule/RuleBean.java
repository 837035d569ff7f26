/*
 * Rule holding game strings and plain AdBean arrays for each ad kind.
 */
package com.prisavan.ad.struct.rule;

import com.prisavan.ad.struct.ad.AdBean;

public class RuleBean {
	public String id;
	public String[] games;
	public AdBean[] interstitials;
	public AdBean[] banners;
	public AdBean[] pushs;
}
