/*
 * Builds a full-screen quit-confirmation overlay entirely in code, laid out either vertically
 * (portrait) or horizontally (landscape), with a title image, an optional more-apps button, cancel
 * and OK buttons and a slot for a caller-supplied ad view. Each image is looked up by drawable
 * name in the host app's package and falls back to a built-in Android icon when that name is
 * missing. Cancel hides the overlay, OK finishes the activity and ends the process, and more calls
 * showMoreApps on the passed AdInst. The returned view is not attached anywhere, so the caller
 * must add it to a layout or window.
 */
package com.prisavan.ad.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisavan.ad.AdInst;

public abstract class QuitView {

	/**
	 * Portrait form: a vertical root split by weights 1 (title), 1 (more), 5 (ad) and 2 (buttons)
	 * out of 9, so a 900px-tall screen gives rows of about 100, 100, 500 and 200px. plugin must be
	 * non-null because its mActivity is read first. mRectAdsView may be null, which leaves the ad
	 * row empty.
	 */
	public static View createAdQuitView(View mRectAdsView,final  AdInst plugin,boolean isMoreVisible) {
		final Activity activity = plugin.mActivity;

		final LinearLayout uiLayout =  new LinearLayout(activity);
		uiLayout.setOrientation(LinearLayout.VERTICAL);
		uiLayout.setGravity(Gravity.CENTER);
		android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		uiLayout.setLayoutParams(lp);

		// getIdentifier returns 0 when the package has no drawable with that name, and that case
		// selects the fallback.
		int backgroundDrawableId =activity.getResources().getIdentifier("quit_background", "drawable", activity.getPackageName());
		if(backgroundDrawableId==0){
			uiLayout.setBackgroundColor(Color.BLACK);
			// Alpha 208 of 255 leaves the black about 82% opaque, so the screen behind shows
			// through faintly.
			uiLayout.getBackground().setAlpha(208);
		}else{
			uiLayout.setBackgroundResource(backgroundDrawableId);
		}

		// The empty listener makes the root clickable, so taps on blank parts of the overlay are
		// consumed here instead of reaching views beneath it.
		uiLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		// Zero height plus a weight lets the parent split its height among rows in proportion to
		// their weights.
		android.widget.LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		LinearLayout titleLayout = new LinearLayout(activity);
		lpTitle.weight = 1;
		titleLayout.setGravity(Gravity.CENTER);
		uiLayout.addView(titleLayout, lpTitle);

		android.widget.LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView title = new TextView(activity);
		int titleDrawableId=activity.getResources().getIdentifier("quit", "drawable", activity.getPackageName());
		if(titleDrawableId==0){
			title.setBackgroundResource(android.R.drawable.sym_action_chat);
		}else{
			title.setBackgroundResource(titleDrawableId);
		}
		titleLayout.addView(title, lpView);



		LinearLayout moreLayout = new LinearLayout(activity);
		moreLayout.setGravity(Gravity.CENTER);
		// Reuses lpTitle, so the more row gets the same weight 1 share as the title row; changing
		// that params object changes both rows.
		uiLayout.addView(moreLayout, lpTitle);

		Button btnMore = new Button(activity);
		int moreDrawableId=activity.getResources().getIdentifier("more", "drawable", activity.getPackageName());
		if(moreDrawableId==0){
			btnMore.setBackgroundResource(android.R.drawable.ic_menu_more);
		}else{
			btnMore.setBackgroundResource(moreDrawableId);
		}

		if (!isMoreVisible) {
			// INVISIBLE, unlike GONE, keeps the button's space, so the row looks the same whether
			// or not the button shows.
			btnMore.setVisibility(View.INVISIBLE);
		}
		moreLayout.addView(btnMore, lpView);
		btnMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				plugin.showMoreApps();
			}
		});




		android.widget.LinearLayout.LayoutParams lpAd = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		LinearLayout adLayout = new LinearLayout(activity);
		lpAd.weight = 5;
		adLayout.setGravity(Gravity.CENTER);
		adLayout.setBackgroundColor(Color.BLACK);
		// Alpha 0 makes the black background fully transparent, leaving only the ad view visible
		// in this row.
		adLayout.getBackground().setAlpha(0);
		uiLayout.addView(adLayout, lpAd);


		android.widget.LinearLayout.LayoutParams lpButtonGroup = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		lpButtonGroup.weight = 2;

		LinearLayout btnGroupLayout = new LinearLayout(activity);
		btnGroupLayout.setOrientation(LinearLayout.HORIZONTAL);
		btnGroupLayout.setGravity(Gravity.CENTER);

		uiLayout.addView(btnGroupLayout, lpButtonGroup);

		// Both cell layouts share these params with weight 1, so cancel and OK each get half the
		// row width.
		android.widget.LinearLayout.LayoutParams lpButtonLayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lpButtonLayout.gravity = Gravity.CENTER;
		lpButtonLayout.weight = 1;
		LinearLayout btnCancelLayout = new LinearLayout(activity);
		btnCancelLayout.setGravity(Gravity.CENTER);
		btnGroupLayout.addView(btnCancelLayout, lpButtonLayout);

		Button btnCancel = new Button(activity);
		int cancelDrawableId =activity.getResources().getIdentifier("cancel", "drawable", activity.getPackageName());
		if(cancelDrawableId==0){
			btnCancel.setBackgroundResource(android.R.drawable.ic_menu_call);
		}else{
			btnCancel.setBackgroundResource(cancelDrawableId);
		}
		btnCancelLayout.addView(btnCancel, lpView);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hides rather than removes the overlay; it stays in its parent and can be made
				// visible again.
				uiLayout.setVisibility(View.GONE);
			}
		});

		LinearLayout btnOKLayout = new LinearLayout(activity);
		btnOKLayout.setGravity(Gravity.CENTER);
		btnGroupLayout.addView(btnOKLayout, lpButtonLayout);

		Button btnOK = new Button(activity);
		int okDrawableId =activity.getResources().getIdentifier("ok", "drawable", activity.getPackageName());
		if(okDrawableId==0){
			btnOK.setBackgroundResource(android.R.drawable.ic_menu_compass);
		}else{
			btnOK.setBackgroundResource(okDrawableId);
		}
		btnOKLayout.addView(btnOK, lpView);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// After finish is requested, System.exit(0) ends the whole process at once.
				activity.finish();
				System.exit(0);
			}
		});
		// Adding a view that already has a parent throws IllegalStateException, so the ad view
		// must be detached before it is passed in.
		if(mRectAdsView!=null){
			adLayout.addView(mRectAdsView);
		}
		return uiLayout;
	}





	/**
	 * Landscape form: a horizontal root with a controls column of weight 2 and an ad column of
	 * weight 3, so a 1000px-wide screen gives about 400 and 600px. The controls column splits its
	 * height 1 (title) to 4 (buttons), and all three buttons stack in one vertical group.
	 */
	public static View createAdQuitViewLandscape(View mRectAdsView,final  AdInst plugin,boolean isMoreVisible) {
		final Activity activity = plugin.mActivity;
		
		final LinearLayout uiLayout =  new LinearLayout(activity);
		uiLayout.setOrientation(LinearLayout.HORIZONTAL);
		uiLayout.setGravity(Gravity.CENTER);
		android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		uiLayout.setLayoutParams(lp);
		int backgroundDrawableId =activity.getResources().getIdentifier("quit_background", "drawable", activity.getPackageName());
		if(backgroundDrawableId==0){
			uiLayout.setBackgroundColor(Color.BLACK);
			uiLayout.getBackground().setAlpha(208);
		}else{
			uiLayout.setBackgroundResource(backgroundDrawableId);
		}
		uiLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});


		android.widget.LinearLayout.LayoutParams lpFeature = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		lpFeature.weight =2;
		LinearLayout featureLayout = new LinearLayout(activity);
		featureLayout.setOrientation(LinearLayout.VERTICAL);
		featureLayout.setGravity(Gravity.CENTER);
		uiLayout.addView(featureLayout,lpFeature);

		android.widget.LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		lpTitle.weight = 1;
		LinearLayout titleLayout = new LinearLayout(activity);
		titleLayout.setGravity(Gravity.CENTER);
		titleLayout.setClickable(false);
		featureLayout.addView(titleLayout, lpTitle);

		android.widget.LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView title = new TextView(activity);
		int titleDrawableId=activity.getResources().getIdentifier("quit", "drawable", activity.getPackageName());
		if(titleDrawableId==0){
			title.setBackgroundResource(android.R.drawable.sym_action_chat);
		}else{
			title.setBackgroundResource(titleDrawableId);
		}
		titleLayout.addView(title, lpView);


		android.widget.LinearLayout.LayoutParams lpButtonGroup = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		lpButtonGroup.weight = 4;
		titleLayout.setGravity(Gravity.CENTER);
		LinearLayout buttonGroupLayout = new LinearLayout(activity);
		buttonGroupLayout.setOrientation(LinearLayout.VERTICAL);
		buttonGroupLayout.setGravity(Gravity.CENTER);
		featureLayout.addView(buttonGroupLayout, lpButtonGroup);
		
		Button btnMore = new Button(activity);
		int moreDrawableId=activity.getResources().getIdentifier("more", "drawable", activity.getPackageName());
		if(moreDrawableId==0){
			btnMore.setBackgroundResource(android.R.drawable.ic_menu_more);
		}else{
			btnMore.setBackgroundResource(moreDrawableId);
		}
		if (!isMoreVisible) {
			btnMore.setVisibility(View.INVISIBLE);
		}
		// lpView is shared by the title and all three buttons, so each keeps its wrap-content
		// size.
		buttonGroupLayout.addView(btnMore, lpView);
		btnMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				plugin.showMoreApps();
			}
		});




		Button btnCancel = new Button(activity);
		int cancelDrawableId =activity.getResources().getIdentifier("cancel", "drawable", activity.getPackageName());
		if(cancelDrawableId==0){
			btnCancel.setBackgroundResource(android.R.drawable.ic_menu_call);
		}else{
			btnCancel.setBackgroundResource(cancelDrawableId);
		}
		// Buttons are added in the order more, cancel, OK, so they stack top to bottom that way;
		// an invisible more button still holds the top slot.
		buttonGroupLayout.addView(btnCancel, lpView);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				uiLayout.setVisibility(View.GONE);
			}
		});

		Button btnOK = new Button(activity);
		int okDrawableId =activity.getResources().getIdentifier("ok", "drawable", activity.getPackageName());
		if(okDrawableId==0){
			btnOK.setBackgroundResource(android.R.drawable.ic_menu_compass);
		}else{
			btnOK.setBackgroundResource(okDrawableId);
		}
		buttonGroupLayout.addView(btnOK, lpView);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same exit path as the portrait OK button: finish, then end the process.
				activity.finish();
				System.exit(0);
			}
		});
		

		android.widget.LinearLayout.LayoutParams lpAd = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		lpAd.weight = 3;
		LinearLayout adLayout = new LinearLayout(activity);
		adLayout.setGravity(Gravity.CENTER);
		adLayout.setBackgroundColor(Color.BLACK);
		// This second call replaces the black set just before, so the ad column's background ends
		// up transparent.
		adLayout.setBackgroundColor(Color.TRANSPARENT);
		uiLayout.addView(adLayout, lpAd);
		

		// Same rule as portrait: a null ad view leaves the column empty, and the view must not
		// already have a parent.
		if(mRectAdsView!=null){
			adLayout.addView(mRectAdsView);
		}
		return uiLayout;
	}
}
