/*
 * Forwards each click on its attached view to x() on the interstitial activity given at
 * construction.
 */
package com.applovin.adview;

import android.view.View;

class InterstitialClickListener
	implements View.OnClickListener
{

	InterstitialClickListener(AppLovinInterstitialActivity interstitialActivity)
	{
		activity = interstitialActivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.x();
	}

	final AppLovinInterstitialActivity activity;
}
