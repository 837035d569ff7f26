/*
 * Own ad extended with title, message and icon strings.
 */
package com.prisavan.ad.struct.ad;

public class PushBean extends OwnAdBean {
	public String title;
	public String message;
	public String icon;
}
