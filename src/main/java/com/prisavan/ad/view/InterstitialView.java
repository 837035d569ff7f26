/*
 * Builds the on-screen view for an interstitial ad in one of three layouts: a full-screen image, a
 * framed image on a black (optionally translucent) backdrop, or a centered image on a dark
 * gradient. The constructor reads the display metrics, then hands the shared mInterstitialImage to
 * the builder for the chosen style, and setInterstitialImage sizes it for that style and loads the
 * creative picked by the current orientation. Tapping the image notifies the OpListener, then
 * either runs a timed progress dialog that ends by opening a local package file in the installer,
 * or opens the app in a market through SocialUtil. Every close button finishes the hosting
 * activity.
 */
package com.prisavan.ad.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.lanvario.social.util.SocialUtil;
import com.prisavan.ad.json.op.Interstitial;
import com.prisavan.ad.json.op.Interstitial.Content;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.PhoneUtil;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;

import java.io.File;

public class InterstitialView {
	private static final String TAG = "InterstitialView";
	
	/**
	 * Holds the Activity passed to the constructor; the close listener casts it back to Activity
	 * to finish it, and the installer is started from it.
	 */
	private Context mContext;
	int mStyle;
	/**
	 * Root view returned by getDisplayedView; it stays null if the constructor gets a style value
	 * outside the four constants.
	 */
	View mInterstialView;
	/**
	 * One ImageView per instance, created before any builder runs so that the builders and
	 * setInterstitialImage all configure the same view.
	 */
	ImageView mInterstitialImage;
	DisplayMetrics mMetric;
	public OpListener mOpListener;
	
	public static final int VIEW_STYLE_FULLSCREEN = 0;
	public static final int VIEW_STYLE_CHARTBOOST = 1;
	public static final int VIEW_STYLE_ADMOB = 2;
	public static final int VIEW_STYLE_CHARTBOOST_SPLASH = 3;

	final int CLOSE_BUTTON_WIDTH = 48;
	
	/*
	 * Preferred portrait size is 280*400 (560*800 on pads), displayed at the middle of the ad container.
	 * In landscape the width and height are swapped.
	 */
	static final int ADMOB_WIDTH = 280;
	static final int ADMOB_HEIGHT = 400;
	static final int ADMOB_WIDTH_IN_PAD = 560;
	static final int ADMOB_HEIGHT_IN_PAD = 800;
	
	/**
	 * The metrics are filled before the switch because the builders and the sizing code convert dp
	 * sizes with mMetric.density.
	 */
	public InterstitialView(Activity activity, Interstitial.Content content,
			int style) {
		mContext = activity;
		mStyle = style;
		mMetric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(mMetric);
		
		mInterstitialImage = new ImageView(mContext);
		switch(style) {
		case VIEW_STYLE_CHARTBOOST_SPLASH:
		case VIEW_STYLE_CHARTBOOST:
			mInterstialView = createChartboostView(mMetric, content, style);
			break;
		case VIEW_STYLE_ADMOB:
			mInterstialView = createAdmobView(mMetric, content);
			break;
		case VIEW_STYLE_FULLSCREEN:
			mInterstialView = createInterstialView(mMetric, content);
		    break;
		}
	}
	
	public void setListener(OpListener listener) {
		mOpListener = listener;
	}
	
	public View getDisplayedView() {
		return mInterstialView;
	}
	
	/**
	 * Gives the ad image a style-specific pixel box and then decodes the file into it; for the
	 * full-screen style only the decode step runs, so the image keeps the fill-parent params its
	 * builder set.
	 */
	public void setInterstitialImage(String filename) {
		switch(mStyle) {
		case VIEW_STYLE_ADMOB:
			Configuration config = mContext.getResources().getConfiguration();
			int width,height;
			// The dp box is swapped in landscape and rounded to pixels with +0.5; on a phone with
			// density 2.0 in landscape this gives width 400*2+0.5 = 800 and height 280*2+0.5 =
			// 560, on a pad 1600 by 1120.
			if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				height = (int)((PhoneUtil.sIsPad ? ADMOB_WIDTH_IN_PAD : ADMOB_WIDTH) * mMetric.density + 0.5f);
				width = (int)((PhoneUtil.sIsPad ? ADMOB_HEIGHT_IN_PAD : ADMOB_HEIGHT) * mMetric.density + 0.5f);
			} else {
				width = (int)((PhoneUtil.sIsPad ? ADMOB_WIDTH_IN_PAD : ADMOB_WIDTH) * mMetric.density + 0.5f);
				height = (int)((PhoneUtil.sIsPad ? ADMOB_HEIGHT_IN_PAD : ADMOB_HEIGHT) * mMetric.density + 0.5f);
			}
			LayoutParams lpInterstitial = new FrameLayout.LayoutParams(
					width, 
					height);
			lpInterstitial.gravity = Gravity.CENTER;
			mInterstitialImage.setLayoutParams(lpInterstitial);
			break;
		// Both Chartboost styles share one box and also place the close button; mCloseButton must
		// already exist here, which createChartboostView ensures by creating it before calling
		// this method.
		case VIEW_STYLE_CHARTBOOST:
		case VIEW_STYLE_CHARTBOOST_SPLASH:
			CbPosition cbPos = getChartBoostWidth();
			lpInterstitial = new FrameLayout.LayoutParams(
					cbPos.width, 
					cbPos.height);
			lpInterstitial.gravity = Gravity.CENTER;
			mInterstitialImage.setLayoutParams(lpInterstitial);
			
			LayoutParams lpButton = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, 
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lpButton.gravity = Gravity.RIGHT | Gravity.TOP;
			lpButton.topMargin = cbPos.closeTopMargin;
			lpButton.rightMargin = cbPos.closeRightMargin;
			mCloseButton.setLayoutParams(lpButton);
			break;

		}
		
		// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
		// which leaves the ImageView with no bitmap.
		mInterstitialImage.setImageBitmap(BitmapFactory.decodeFile(
				filename, null));
	}
	
	Button mCloseButton;
	/**
	 * Shared by the close buttons of all three layouts: closing the ad closes the whole activity.
	 */
	View.OnClickListener mColseButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			((Activity)mContext).finish();
		}
	};
	
	View.OnClickListener mOpImageClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(mOpListener != null)
				mOpListener.onClickAd();
			
			// The builders store the Content as the image's tag, so the click can read its intent
			// without another field; a component of exactly "down" picks the local install path,
			// anything else goes to the market using the content id.
			Interstitial.Content content =(Interstitial.Content) view.getTag();
			if("down".equals(content.getIntent().component))
				down2InstallApp(content);
			else			
				SocialUtil.viewInMarket(mContext, content.id, UmengParamUtils.getPublishedMarket(),
						content.getIntent().component);
		}
	};

	/**
	 * Picks the portrait creative only when the orientation is portrait; landscape and any other
	 * orientation value use the landscape creative.
	 */
	private String getFilePath(Content mContent) {
		Configuration config = mContext.getResources().getConfiguration();
		String fileName;
		if(config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			fileName = ResourceUtil.getLocalPath(mContent
					.getCreative().portrait);
		} else {
			fileName = ResourceUtil.getLocalPath(mContent
					.getCreative().landscape);
		}
		
		return fileName;
	}
	
	public interface OpListener {
		public void onShowAd();
		public void onClickAd();
		public void onDismissAd();
	}	
	
	/**
	 * Full-screen layout: the image fills the whole container with FIT_XY stretching, and a close
	 * button sits in the top-right corner.
	 */
	public View createInterstialView(DisplayMetrics mMetric, final Content mContent) {
		FrameLayout uiLayout = new FrameLayout(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, 
				FrameLayout.LayoutParams.FILL_PARENT);
		uiLayout.setLayoutParams(lp);
		uiLayout.setFocusable(true);
		// getIdentifier returns 0 when the app has no drawable of that name, so the background
		// falls back to plain black.
		int id = mContext.getResources().getIdentifier("quit_background", "drawable", mContext.getPackageName());  
		if(id == 0)
			uiLayout.setBackgroundColor(Color.BLACK);
		else
			uiLayout.setBackgroundResource(id);
		// An empty listener makes the backdrop clickable, so taps that miss the image are consumed
		// instead of reaching views underneath.
		uiLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});
		
		FrameLayout.LayoutParams lpInterstitial = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, 
				FrameLayout.LayoutParams.FILL_PARENT);
		lpInterstitial.gravity = Gravity.CENTER;
		String opImageFile = getFilePath(mContent);
		mInterstitialImage.setScaleType(ScaleType.FIT_XY);
		mInterstitialImage.setImageBitmap(BitmapFactory.decodeFile(opImageFile, null));
		uiLayout.addView(mInterstitialImage, lpInterstitial);
		mInterstitialImage.setTag(mContent);
		mInterstitialImage.setOnTouchListener(mTouchListener);
		mInterstitialImage.setOnClickListener(mOpImageClick);
		
		LayoutParams lpButton = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, 
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lpButton.gravity = Gravity.RIGHT | Gravity.TOP;
		ImageButton closeButton = new ImageButton(mContext);
		closeButton.setBackgroundColor(0);
		int id1 = mContext.getResources().getIdentifier("close", "drawable", mContext.getPackageName());
		// A custom "close" drawable is applied as the button background; without it the platform
		// btn_dialog icon is used as the image.
		if(id1 == 0)
			closeButton.setImageResource(android.R.drawable.btn_dialog);
		else
			closeButton.setBackgroundResource(id1);
		uiLayout.addView(closeButton, lpButton);
		closeButton.setOnClickListener(mColseButtonClick);
		
		return uiLayout;
	}
	
	/**
	 * Pixel results of getChartBoostWidth: the size of the ad image box and the close button's top
	 * and right margins.
	 */
	class CbPosition {
		int width,height;
		int closeTopMargin,closeRightMargin;
	}
	
	/**
	 * Chooses a dp size and margins by screen density bucket, then converts them to pixels with
	 * mMetric.density, rounding by adding 0.5 before truncating.
	 */
	private CbPosition getChartBoostWidth() {
		CbPosition cbPos = new CbPosition();
		int width = 240;
		int height = 350;
		int closeTopMargin=58;
		int closeRightMargin=4;
		// Densities without a case keep the initial values, which equal the high-density ones; the
		// low case halves 440x632 to 220x316 with margins 24 and 6.
		switch(PhoneUtil.sPhoneDensity) {
		case DisplayMetrics.DENSITY_LOW: width = (int) (440 * 0.5f); height = (int) (632 * 0.5f); 
				closeTopMargin = (int) (48*0.5f); closeRightMargin = (int) (12*0.5f); break;
		case DisplayMetrics.DENSITY_MEDIUM: width = 240; height = 350; closeTopMargin = 30; closeRightMargin = 3; break;
		case DisplayMetrics.DENSITY_HIGH: width = 240; height = 350; closeTopMargin = 58; closeRightMargin = 4; break;
		case DisplayMetrics.DENSITY_XHIGH: width = (int) (552 * 0.5f); height = (int) (800 * 0.5f); 
				closeTopMargin = (int) (176*0.5f); closeRightMargin = (int) (8*0.5f); break;
		}
		
		Configuration config = mContext.getResources().getConfiguration();
		// Landscape swaps width with height and also top margin with right margin; pads ignore the
		// density table and use 460x667 dp with margins 84 and 24.
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			cbPos.height = (int) ((PhoneUtil.sIsPad ? 460 : width) * mMetric.density + 0.5f);
			cbPos.width = (int) ((PhoneUtil.sIsPad ? 667 : height) * mMetric.density + 0.5f);
			cbPos.closeRightMargin = (int) ((PhoneUtil.sIsPad ? 84 : closeTopMargin) * mMetric.density + 0.5f);
			cbPos.closeTopMargin = (int) ((PhoneUtil.sIsPad ? 24 : closeRightMargin) * mMetric.density + 0.5f);
		} else {
			// Example, high-density phone at density 1.5 in portrait: width 240*1.5+0.5 = 360,
			// height 525, top margin 87, right margin 6.
			cbPos.width = (int) ((PhoneUtil.sIsPad ? 460 : width) * mMetric.density + 0.5f);
			cbPos.height = (int) ((PhoneUtil.sIsPad ? 667 : height) * mMetric.density + 0.5f);
			cbPos.closeTopMargin = (int) ((PhoneUtil.sIsPad ? 84 : closeTopMargin) * mMetric.density + 0.5f);
			cbPos.closeRightMargin = (int) ((PhoneUtil.sIsPad ? 24 : closeRightMargin) * mMetric.density + 0.5f);
		}
		return cbPos;
	}
	
	/*
	 * component structure:
	 * uiLayout - translucent background
	 * - frameImage - ad frame image
	 * - mInterstitialImage - ad banner
	 * - mCloseButton - close button
	 */
	public View createChartboostView(DisplayMetrics mMetric, final Content mContent, int viewStyle) {
		FrameLayout uiLayout = new FrameLayout(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, 
				FrameLayout.LayoutParams.FILL_PARENT);
		uiLayout.setLayoutParams(lp);
		uiLayout.setFocusable(true);
		uiLayout.setBackgroundColor(Color.BLACK);
		// Alpha 208 of 255 lets the screen behind show through for the plain Chartboost style; the
		// splash style keeps an opaque black backdrop.
		if(VIEW_STYLE_CHARTBOOST == viewStyle)
			uiLayout.getBackground().setAlpha(208);	// translucent
		uiLayout.setOnClickListener(mEmptyClick);
		
		FrameLayout.LayoutParams lpframe = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, 
				FrameLayout.LayoutParams.FILL_PARENT);
		lpframe.gravity = Gravity.CENTER;
		ImageView frameImage = new ImageView(mContext);
		int frameId = mContext.getResources().getIdentifier("cb_frame", "drawable", mContext.getPackageName());
		frameImage.setImageResource(frameId);
		uiLayout.addView(frameImage, lpframe);
		
		//--------------------ad image------------------------------
		String opImageFile = getFilePath(mContent);
		LogUtil.i(TAG, "image file: " + opImageFile);
		
		mInterstitialImage.setScaleType(ScaleType.FIT_XY);
		mInterstitialImage.setImageBitmap(BitmapFactory.decodeFile(opImageFile, null));
		
		// The image and close button are added without layout params; setInterstitialImage at the
		// end of this builder replaces them with the sized, centered box and the offset corner
		// position, so it must run after mCloseButton is created.
		uiLayout.addView(mInterstitialImage);
		mInterstitialImage.setTag(mContent);
		mInterstitialImage.setOnTouchListener(mTouchListener);
		mInterstitialImage.setOnClickListener(mOpImageClick);
		
		//-------------------close button-----------------------
		mCloseButton = new Button(mContext);
		mCloseButton.setText("Close");
		int id1 = mContext.getResources().getIdentifier("cb_close", "drawable", mContext.getPackageName());
		mCloseButton.setBackgroundResource(id1);
		uiLayout.addView(mCloseButton);
		mCloseButton.setOnClickListener(mColseButtonClick);
		
		//-----------------------------------------
		setInterstitialImage(opImageFile);
		
		return uiLayout;
	}
	
	/*
	 * component structure:
	 * uiLayout - gradient color background
	 * - mInterstitialImage - ad banner
	 * - closeButton - close button
	 */
	public View createAdmobView(DisplayMetrics mMetric, final Content mContent) {
		FrameLayout uiLayout = new FrameLayout(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, 
				FrameLayout.LayoutParams.FILL_PARENT);
		uiLayout.setLayoutParams(lp);
		uiLayout.setFocusable(true);
		// The gradient runs top to bottom from dark grey to black behind the centered image.
		Drawable mDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, 
				new int[] {0xff222222, 0xff111111, Color.BLACK});
		uiLayout.setBackgroundDrawable(mDrawable);
		uiLayout.setOnClickListener(mEmptyClick);
		
		String opImageFile = getFilePath(mContent);
		
		mInterstitialImage.setScaleType(ScaleType.FIT_XY);
		uiLayout.addView(mInterstitialImage);
		mInterstitialImage.setTag(mContent);
		mInterstitialImage.setOnTouchListener(mTouchListener);
		mInterstitialImage.setOnClickListener(mOpImageClick);
		
		// Sizing happens after the image is added, giving it the centered fixed-size box from the
		// ADMOB constants.
		setInterstitialImage(opImageFile);
		
		/* close button */
		LayoutParams lpButton = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, 
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// This close button is placed at the top-left and always uses the platform btn_dialog
		// icon.
		lpButton.gravity = Gravity.LEFT | Gravity.TOP;
		ImageButton closeButton = new ImageButton(mContext);
		closeButton.setBackgroundColor(0);
		closeButton.setImageResource(android.R.drawable.btn_dialog);
		uiLayout.addView(closeButton, lpButton);
		closeButton.setOnClickListener(mColseButtonClick);
		
		return uiLayout;
	}

	/**
	 * Does nothing; setting it only makes the backdrop clickable so stray taps are swallowed.
	 */
	View.OnClickListener mEmptyClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			
		}
	};
	
	/**
	 * Darkens the image's drawable with a multiply filter while the finger is down, and removes it
	 * on release or cancel.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent action) {
    		ImageView v = (ImageView) view;
            Drawable d = v.getDrawable();
            switch (action.getAction()) {
            case MotionEvent.ACTION_DOWN:
                d.setColorFilter(0xff888888, Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                d.clearColorFilter();
                break;
            }
			// Returning false leaves the event unconsumed so the image's click listener still
			// fires.
			return false;
		}
	};
	    
	/**
	 * Uses the content's intent uri as a local file path; when that file does not exist the click
	 * does nothing further.
	 */
	private void down2InstallApp(Content mContent) {
		String filePath = ResourceUtil.getLocalPath(mContent.getIntent().uri);
		File file = new File(filePath);
		if(file.exists()) {
			FakeDownloader fd = new FakeDownloader(filePath);
			fd.down();
		}
	}
    
    /**
     * Shows a horizontal progress dialog that fills over a fixed time, then hands the given
     * package file to the system installer.
     */
    class FakeDownloader {
    	ProgressDialog mProgressDialog;
    	String mFilePath;
    	final int PROGRESS_MAX = 100;
    	final int SLEEP_INTERVAL = 20;
    	
    	FakeDownloader(String apkFilePath) {
    		mFilePath = apkFilePath;
    		mProgressDialog = new ProgressDialog(mContext);
    		mProgressDialog.setTitle("");
    		mProgressDialog.setMessage("Download game...");
    		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    		// The dialog is shown as soon as the object is built, with its maximum set to 100 and
    		// progress reset to 0.
    		mProgressDialog.show();
    		mProgressDialog.setMax(PROGRESS_MAX);
    		mProgressDialog.setProgress(0);
    	}
    	
	    /**
	     * A background thread posts 100 empty messages, 20 ms apart, so the bar takes about two
	     * seconds to fill; each message is handled on the handler's thread.
	     */
	    public void down() {
	    	new Thread() {
	    		public void run() {
	    			for(int i=0; i<PROGRESS_MAX; i++) {
	    				try {
							mHandler.sendEmptyMessage(0);
							sleep(SLEEP_INTERVAL);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
	    			}
	    		}
	    	}.start();
	    }
	    
	    /**
	     * Created with the no-argument Handler constructor, so it is bound to the looper of the
	     * thread that built the FakeDownloader; each message adds 1 and, on reaching 100, closes
	     * the dialog and launches the installer.
	     */
	    Handler mHandler = new Handler() {
	    	public void handleMessage(Message msg) {
	    		mProgressDialog.incrementProgressBy(1);
	    		if(mProgressDialog.getProgress() == PROGRESS_MAX) {
	    			mProgressDialog.dismiss();
	    			
	    			//launch installer
	    			Intent intent = new Intent(Intent.ACTION_VIEW);
	    			intent.setDataAndType(Uri.parse("file://" + mFilePath), "application/vnd.android.package-archive");
	    			mContext.startActivity(intent);
	    		}
	    	}
	    };
    }
}
