/*
 * Groups an interstitial set, a push set and a list of apps.
 */
package com.prisavan.ad.json;

import com.prisavan.ad.json.op.App;
import com.prisavan.ad.json.op.Interstitial;
import com.prisavan.ad.json.op.OpPush;

public class OpInfo {
		public Interstitial interstitial;
		public OpPush push;
        public App[]  more;
}
