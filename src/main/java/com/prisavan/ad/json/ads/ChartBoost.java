package com.prisavan.ad.json.ads;

public class ChartBoost{
	String token;
	String secret;
}
