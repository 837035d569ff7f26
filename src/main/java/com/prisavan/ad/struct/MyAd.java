/*
 * Top-level holder tying together ad lists, game entries and rule entries.
 */
package com.prisavan.ad.struct;

import com.prisavan.ad.struct.ad.AdsBean;
import com.prisavan.ad.struct.game.GameBean;
import com.prisavan.ad.struct.rule.RuleBean;

public class MyAd {
	public AdsBean ads;
	public GameBean[] games;
	public RuleBean[] rules;
}
