/*
 * App entry extended with exclusions and the vibrate, audio and style settings.
 */
package com.prisavan.ad.json.op;

public class PushContent  extends App{

	public String[] excludes;
	public int vibrate;
	public int audio;
	public int style;
}
