/*
 * Compares its stored button with the activity's y, then A, via equals, calling n() or p()
 * respectively; any other button does nothing.
 */
package com.applovin.adview;

class InterstitialRunnable
	implements Runnable
{

	InterstitialRunnable(AppLovinInterstitialActivity interstitialActivity, com.applovin.impl.adview.u_2 clickedButton)
	{
		activity = interstitialActivity;
		button = clickedButton;
	}

	@Override
	public void run()
	{
		if (button.equals(activity.y))
		{
			activity.n();
			return;
		}
		if (button.equals(activity.A))
			activity.p();
	}

	final AppLovinInterstitialActivity activity;
	final com.applovin.impl.adview.u_2 button;
}
