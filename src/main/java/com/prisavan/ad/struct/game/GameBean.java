/*
 * Game entry identified by an id and carrying a tag list.
 */
package com.prisavan.ad.struct.game;

public class GameBean {
	public String id;
	public String[] tags;
}
