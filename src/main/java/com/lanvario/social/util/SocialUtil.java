/*
 * Builds implicit Android intents from the context's package name to share a store link or open
 * the app's store page. The shorter viewInMarket overloads fill in the current package, market 0
 * and no target package, then delegate to the four-argument form. A missing handler activity is
 * logged instead of thrown.
 */
package com.lanvario.social.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prisavan.ad.util.LogUtil;

public abstract class SocialUtil {
	private static final String TAG = "====SocialUtil====";
	
	public static void share(Context activity, String gameName) {
		String pkgName = activity.getPackageName();
		String storeUrl = "market://details?id="+ pkgName;
		// Substitutes the game name literally, so a gameName of "Tetra" gives "Tetra - Play
		// Free!".
		String subject = "%s - Play Free!".replace("%s", gameName);
		String content = "Tap %u to start.".replace("%u", storeUrl);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, subject);
		share.putExtra(Intent.EXTRA_TEXT, content);
		try {
			activity.startActivity(share);
		} catch (ActivityNotFoundException ne) {
			LogUtil.e(TAG, ne.getMessage());
		}
	}
	
	public static void viewInMarket(Context activity) {
		viewInMarket(activity, 0);
	}
	
	public static void viewInMarket(Context activity, int market) {
		viewInMarket(activity, activity.getPackageName(), market, null);
	}
	public static void viewInMarket(Context activity, String pkgName, int market) {
		viewInMarket(activity, pkgName, market, null);
	}
	
	public static void viewInMarket(Context activity, String pkgName, int market, String pkgOnMarket) {
		String storeUrl = "market://details?id=" + pkgName;
		switch (market) {
		case 1:
			storeUrl = "amzn://apps/android?p=" + pkgName;	//Amazon
			break;
		}
		
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(storeUrl));
		// When given, restricts the intent to that store app's package instead of letting the
		// system choose.
		if (pkgOnMarket != null)
			marketIntent.setPackage(pkgOnMarket);
		
		try {
			activity.startActivity(marketIntent);
		} catch (ActivityNotFoundException ne) {
			LogUtil.e(TAG, ne.getMessage());
		}
	}
	

}
