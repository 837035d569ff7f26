package com.applovin.adview;

// Referenced classes of package com.applovin.adview:
//            AppLovinInterstitialActivity

class InterstitialRunnable
	implements Runnable
{

	InterstitialRunnable(AppLovinInterstitialActivity applovininterstitialactivity, com.applovin.impl.adview.u_2 u1)
	{
		activity = applovininterstitialactivity;
		button = u1;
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
