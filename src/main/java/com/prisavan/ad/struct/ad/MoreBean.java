/*
 * Stand-alone entry that shares OwnAdBean's Intent type but has no AdBean fields.
 */
package com.prisavan.ad.struct.ad;

public class MoreBean {
	public String name;
	public String desc;
	public String icon;
	public OwnAdBean.Intent intent;
}
