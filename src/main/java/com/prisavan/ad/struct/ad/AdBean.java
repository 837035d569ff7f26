/*
 * Base ad fields, inherited via OwnAdBean and used directly by RuleBean.
 */
package com.prisavan.ad.struct.ad;

public class AdBean {
	public String id;
	public String start;
	public String end;
	public int weight;
}
