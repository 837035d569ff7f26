/*
 * Decides whether a cross-promotion interstitial for another app may be shown, and launches it.
 * isReady() passes only when the app is not installed, its stored show count is below the
 * configured op_show limit, the locale rule allows it, and the creative for the current
 * orientation is already cached locally. load() starts caching that creative in the background.
 * show() and showSplash() pick a random view style and start PluginActivity, passing the content
 * id, duration and back-key setting as extras.
 */
package com.prisavan.ad.adapter.operation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.prisavan.ad.AdPlugin;
import com.prisavan.ad.adapter.AdInterface;
import com.prisavan.ad.json.op.Interstitial;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.PhoneUtil;
import com.prisavan.ad.util.PreferencesUtil;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;
import com.prisavan.ad.view.InterstitialView;
import com.prisavan.ad.view.PluginActivity;

import java.io.File;
import java.util.Random;

public class CopyOfOpAdapter implements AdInterface {
  private static final String TAG = "OpAdapter";

  public AdPlugin      mAdPlugin;
  public Activity      mActivity;
  public Interstitial.Content mContent;

  public CopyOfOpAdapter(AdPlugin adPlugin, Interstitial.Content content) {
    mAdPlugin = adPlugin;
    mActivity = adPlugin.mActivity;
    mContent  = content;
  }

  @Override
  public boolean isReady() {
    boolean isReady = false;
    // The checks run in this order, so only the first failing reason gets logged.
    if (PhoneUtil.isInstalled(mContent.id)) {
      LogUtil.i(TAG, "app("+mContent.id+")  is already installed");
    } else if (!isShowTimes(mContent.id)) {
      // the show time is more that user like
    } else if (!isValidLocale(mContent.locale)) {
      LogUtil.i(TAG, "app("+mContent.id+", locale:"+mContent.locale+
          ")  is not in valid locale");
    } else {
      // ready only when the creative is cached locally
      isReady = new File(getFilePath()).exists();
    }
    return isReady;
  }

  private boolean isShowTimes(String id) {
    boolean result = false;
    // The count lives under the encoded key "<id>_s", the same key LocalWeightStrategy.reload()
    // reads.
    String preferName = ResourceUtil.encodeText(id+"_s");
    int showTimes = PreferencesUtil.getInt(preferName, 0);

    // With op_show set to 3, stored counts 0, 1 and 2 pass, while 3 or more fail.
    if (showTimes < UmengParamUtils.sAppInfo.op_show) {
      result = true;
    } else {
      LogUtil.i(TAG, "app("+mContent.id+") show too many times["+showTimes+
          ", "+UmengParamUtils.sAppInfo.op_show+
          "], user is no intersting");
    }
    return result;
  }

  private boolean isValidLocale(int locale) {
    boolean result = true;
    // Locale 129 is allowed only outside China, locale 1 only inside it, and any other value
    // everywhere.
    switch (locale) {
      case 129:
        if (PhoneUtil.sInChinaPRC) result = false;
        break;
      case 1:
        result = PhoneUtil.sInChinaPRC;
        break;
      default:
        result = true;
        break;
    }
    return result;
  }

  public String getFilePath() {
    // The path depends on the current orientation, so it matches the image load() cached only if
    // the screen has not rotated in between.
    int orientation = mActivity.getResources().getConfiguration().orientation;
    String path = (orientation == Configuration.ORIENTATION_PORTRAIT) ?
        ResourceUtil.getLocalPath(mContent.getCreative().portrait) :
        ResourceUtil.getLocalPath(mContent.getCreative().landscape);
    return path;
  }

  @Override
  public boolean load() {
    // Uses the same install and show-limit gates as isReady(), but not the locale check.
    if (!PhoneUtil.isInstalled(mContent.id) && isShowTimes(mContent.id)) {
      String url = mContent.getCreative().portrait;
      int orientation = mActivity.getResources().getConfiguration().orientation;
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        url = mContent.getCreative().landscape;
      }
      // Returns straight away, and the download continues on another thread.
      ResourceUtil.cacheResourceInThread(url);
    }
    return false;
  }

  @Override
  public boolean show(AdPlugin.adShowListener listener) {
    // nextInt(3) yields a style of 0, 1 or 2, and the back-key behaviour comes from the remote app
    // config.
    int style = new Random().nextInt(3);
    return show(0, UmengParamUtils.sAppInfo.back_key, style);
  }

  public boolean showSplash(int duration) {
    int style = new Random().nextInt(3);
    // A splash swaps the chartboost style for its splash variant and always passes a back-key
    // value of 1.
    if (style == InterstitialView.VIEW_STYLE_CHARTBOOST) style = InterstitialView.VIEW_STYLE_CHARTBOOST_SPLASH;
    return show(duration, 1, style);
  }

  /**
   * show() passes a duration of 0; PluginActivity reads the extras under these keys.
   */
  private boolean show(int duration, int backKey, int style) {
    Intent intent = new Intent();
    intent.setClass(mActivity, PluginActivity.class);
    intent.putExtra("view.style", style);
    intent.putExtra("view.duration", duration);
    intent.putExtra("content.id", mContent.id);
    intent.putExtra("view.back.key", backKey);
    mActivity.startActivity(intent);

    // Only the chartboost style gets a fade transition, while the other styles use the default
    // one; the result is always false.
    switch (style) {
      case InterstitialView.VIEW_STYLE_CHARTBOOST:
        mActivity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        break;
    }
    return false;
  }
}
