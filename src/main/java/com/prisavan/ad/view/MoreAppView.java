/*
 * Builds a full-screen "More" overlay that lists other apps, skipping the running one. A title bar
 * carries a close button that hides the overlay. Each app row is built by newItemView with its
 * icon, name, price and store label. Tapping a row logs an analytics event and opens that app's
 * listing through SocialUtil, using the same published-market code that picks the store label.
 */
package com.prisavan.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvario.social.util.SocialUtil;
import com.prisavan.ad.json.op.App;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Declared abstract and holds only static methods, so it is used without an instance.
 */
public abstract class MoreAppView {
	public static View createView(final App[] apps, final Activity activity) {
		final LinearLayout uiLayout = new LinearLayout(activity);
		uiLayout.setOrientation(LinearLayout.VERTICAL);
		uiLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		uiLayout.setLayoutParams(lp);
		// getIdentifier returns 0 when the host app has no drawable named quit_background, so the
		// overlay falls back to a plain black background.
		int id = activity.getResources().getIdentifier("quit_background", "drawable", activity.getPackageName());  
		if(id == 0)
			uiLayout.setBackgroundColor(Color.BLACK);
		else
			uiLayout.setBackgroundResource(id);
		// The empty listener makes the root clickable, so taps on blank areas are consumed here
		// instead of reaching views beneath the overlay.
		uiLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});
		
		/* title bar */
	    LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout titleLayout = new RelativeLayout(activity);
		uiLayout.addView(titleLayout, lpTitle);
		
		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lpView.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView title = new TextView(activity);
		title.setTextAppearance(activity, android.R.style.TextAppearance_Large);
		title.setText("More");
		titleLayout.addView(title, lpView);
		
		RelativeLayout.LayoutParams lpButton = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpButton.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView closeView = new ImageView(activity); 
		int id1 = activity.getResources().getIdentifier("close", "drawable", activity.getPackageName());
		// A custom close drawable is set as the background, while the system fallback is set as
		// the image.
		if(id1 == 0)
			closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		else
			closeView.setBackgroundResource(id1);
		titleLayout.addView(closeView, lpButton);
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This only hides the overlay and leaves it attached to its parent, so the caller
				// can show it again by making the returned view visible.
				uiLayout.setVisibility(View.GONE);
			}
		});
		
		/* more application UI */
	    LinearLayout.LayoutParams lpMore = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		ScrollView scrollView = new ScrollView(activity);
		uiLayout.addView(scrollView, lpMore);
		
		LinearLayout moreLayout = new LinearLayout(activity);
		moreLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(moreLayout, lpMore);
		
		LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		int margin = 5;
		lpItem.setMargins(20, margin, 20, margin);
		// apps must be non-null. An empty array yields an overlay with only the title bar.
		for(final App app:apps) {
			// The entry whose id equals this app's package name is skipped, so the app never lists
			// itself. A null id fails equals and still gets a row.
			if(!activity.getPackageName().equals(app.id)) {
				View appItem = newItemView(activity, app);
				moreLayout.addView(appItem, lpItem);
				
				appItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The event is logged before the market call, so it is recorded even if
						// opening the listing fails.
						MobclickAgent.onEvent(activity, "onMoreClick", app.id);
						SocialUtil.viewInMarket(activity, app.id, UmengParamUtils.getPublishedMarket(), 
								app.getIntent().component);
					}
				});
			}
		}
		
		return uiLayout;
	}
	
	private static View newItemView(Context context, App app) {
	    LinearLayout itemLayout = new LinearLayout(context);
	    itemLayout.setOrientation(LinearLayout.HORIZONTAL);
	    itemLayout.setBackgroundColor(Color.DKGRAY);
	    // Alpha 208 of 255 gives about 82% opacity on the color drawable that setBackgroundColor
	    // installed.
	    itemLayout.getBackground().setAlpha(208);	// translucent
	    
	    /* app icon */
	    ImageView icon = new ImageView(context);
	    // decodeFile returns null when the cached icon file is missing or cannot be decoded, which
	    // selects the system default icon below.
	    Bitmap bm = BitmapFactory.decodeFile(ResourceUtil.getLocalPath(app.getIcon()));
	    if(bm != null)
	    	icon.setImageBitmap(bm);
	    else
	    	icon.setImageResource(android.R.drawable.sym_def_app_icon);
	    icon.setPadding(6, 6, 6, 6);
	    LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.FILL_PARENT);
	    itemLayout.addView(icon, lpIcon);
	    
	    /* description */
	    LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	    int margin = 5;
	    lpText.setMargins(10, margin, 10, margin);
	    LinearLayout textLayout = new LinearLayout(context);
	    textLayout.setOrientation(LinearLayout.VERTICAL);
	    itemLayout.addView(textLayout, lpText);

	    TextView nameText = new TextView(context);
	    nameText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
	    nameText.setText(app.name);

	    textLayout.addView(nameText);
	    
	    TextView price = new TextView(context);
	    // A null or empty price both display "FREE".
	    price.setText(TextUtils.isEmpty(app.price) ? "FREE" : app.price);
	    textLayout.addView(price);
	    
	    TextView desc = new TextView(context);
	    int pubMarket = UmengParamUtils.getPublishedMarket();
	    // The market code is read again for each row. Any value other than 1 gets the Google Play
	    // label.
	    switch(pubMarket) {
	    case 1:	// Amazon Appstore
	    	desc.setText("on Amazon Appstore");
	    	break;
	    	
	    default:
	    	desc.setText("on Google Play");
	    	break;
	    
	    }
	    textLayout.addView(desc);
	    
	    return itemLayout;
	}
}
