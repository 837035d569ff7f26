package com.applovin.adview;

import android.view.View;

// Referenced classes of package com.applovin.adview:
//            AppLovinInterstitialActivity

class InterstitialClickListener
	implements android.view.View.OnClickListener
{

	InterstitialClickListener(AppLovinInterstitialActivity applovininterstitialactivity)
	{
		activity = applovininterstitialactivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.x();
	}

	final AppLovinInterstitialActivity activity;
}
