/*
 * Push schedule, with an interval, start and end strings, and the contents to push.
 */
package com.prisavan.ad.json.op;

public class OpPush{
	public int interval;
	public String start;
	public String end;
	public PushContent[] contents;
}
