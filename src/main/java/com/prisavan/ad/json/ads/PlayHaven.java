package com.prisavan.ad.json.ads;

public class PlayHaven{
	String app_id;
	String app_sign;
}
