// Stand-in for the AppLovin SDK's interstitial screen: one of its buttons.
package com.applovin.impl.adview;

public class u_2 {
}
