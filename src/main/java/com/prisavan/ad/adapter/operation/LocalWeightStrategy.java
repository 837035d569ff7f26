/*
 * A single shared instance builds and ranks promoted apps from the op JSON saved in the default
 * shared preferences. reload() parses that JSON into UmengParamUtils.sOpInfo and filters out this
 * app, installed apps, and entries whose includes or excludes lists rule this app out. Each
 * remaining entry is kept twice: with its raw weight in mOriginalAdsList and with an adjusted
 * weight (tag boost, show-count decay) in mAdsList, and its content goes into mInterstitialMap.
 * reload() also starts caching the creatives. selectAd() then picks an ad by sorting, by weighted
 * random with decay, or by weighted random without decay. Only getInst() is synchronized; the
 * lists themselves are not guarded.
 */
package com.prisavan.ad.adapter.operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.common.GamerUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prisavan.ad.json.AppInfo;
import com.prisavan.ad.json.OpInfo;
import com.prisavan.ad.json.Weight;
import com.prisavan.ad.json.op.Interstitial;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.PhoneUtil;
import com.prisavan.ad.util.ResourceUtil;
import com.prisavan.ad.util.UmengParamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LocalWeightStrategy {
  private static final String TAG = "LocalWeightStrategy";
  private static LocalWeightStrategy instance;

  private static final int WEIGHT_NONE = 0;
  /**
   * Upper bound on the weight that tag matching can reach.
   */
  private static final int WEIGHT_ULTRA = 32;
  /**
   * Number of shows per halving step of an ad's weight.
   */
  private static final int SHOW_INTERVAL_PER_WEIGHT = 3;

  /**
   * Keyed by package id; reload() adds entries but never clears the map, and selection only looks
   * up ids taken from the two lists.
   */
  public Map<String, Interstitial.Content> mInterstitialMap = new HashMap<String, Interstitial.Content>();
  public List<LocalAdsWeight> mAdsList = new ArrayList<LocalAdsWeight>();
  public List<LocalAdsWeight> mOriginalAdsList = new ArrayList<LocalAdsWeight>();

  private static class LocalAdsWeight extends Weight.AdsWeight {
    int showTimes;

    /**
     * Position within the current three-show cycle; for example, 7 shows gives 1.
     */
    public int getShowTimesInCycle() {
      return showTimes % SHOW_INTERVAL_PER_WEIGHT;
    }
  }

  private static class WeightDescComparator implements Comparator<LocalAdsWeight> {
    @Override
    public int compare(LocalAdsWeight ads0, LocalAdsWeight ads1) {
      // Orders by higher weight first, then by fewer shows in the current cycle, then by fewer
      // total shows. For example, at equal weight, 6 shows (cycle position 0) ranks ahead of 4
      // shows (cycle position 1).
      if (ads0.weight == ads1.weight) {
        if (ads0.getShowTimesInCycle() == ads1.getShowTimesInCycle()) {
          return ads0.showTimes - ads1.showTimes;
        } else {
          return ads0.getShowTimesInCycle() - ads1.getShowTimesInCycle();
        }
      }
      return ads1.weight - ads0.weight;
    }

  }

  public static synchronized LocalWeightStrategy getInst() {
    if (instance == null) {
      instance = new LocalWeightStrategy();
    }
    return instance;
  }

  private LocalWeightStrategy() {
  }

  public void reload(Context ctx) {
    SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(ctx);
    String jsonOp = mPrefer.getString("op_file_json", null);
    // The stored text may be encoded, and it is decoded only when GamerUtils recognises it as
    // encoded.
    if (GamerUtils.isEncryptText(jsonOp)) {
      jsonOp = GamerUtils.stringDecode(jsonOp);
    }

    final String self = ctx.getPackageName();
    Gson gson = new Gson();
    try {
      // A missing preference gives null JSON, which Gson parses to null; the early return then
      // leaves the lists from any earlier reload untouched.
      UmengParamUtils.sOpInfo = gson.fromJson(jsonOp, OpInfo.class);
      if (UmengParamUtils.sOpInfo == null) {
        return; // no op file saved yet
      }
      LogUtil.i(TAG, UmengParamUtils.sOpInfo.toString());

      // The lists are cleared only after a successful parse, but before filtering begins.
      mAdsList.clear();
      mOriginalAdsList.clear();
      LogUtil.i(TAG, "Total ads count:"+UmengParamUtils.sOpInfo.interstitial.apps.length);
      List<String> tagList = null;
      // Without the app's tags, no weight boost is applied.
      if (UmengParamUtils.sAppInfo == null) {
        tagList = null; // can not get tags from AppInfo
      } else {
        tagList = Arrays.asList(UmengParamUtils.sAppInfo.tags);
      }
      apps:
      for (Interstitial.Content entry : UmengParamUtils.sOpInfo.interstitial.apps) {
        if (self.equals(entry.id)) {
          LogUtil.i(TAG, entry.id + " is self, excluded!");
          continue;
        }
        if (PhoneUtil.isInstalled(entry.id)) {
          LogUtil.i(TAG, entry.id + " is installed, excluded!");
          continue;
        }
        // When an includes list is present, this app must appear in it for the entry to stay.
        if (entry.includes != null && !Arrays.asList(entry.includes).contains(self)) {
          LogUtil.i(TAG, self + " not in includes list, excluded!");
          continue;
        }
        if (entry.excludes != null) {
          for (String pkg : entry.excludes) {
            if (self.equals(pkg)) {
              LogUtil.i(TAG, pkg + " in excludes list, excluded!");
              // The labelled continue skips the whole entry, not just the inner loop.
              continue apps;
            }
          }
        }

        // Keeps the raw weight, untouched by tag boost or decay, for selectAdByRandomNoDown().
        LocalAdsWeight originalAw = new LocalAdsWeight();
        originalAw.id = entry.id;
        originalAw.weight = entry.weight;
        mOriginalAdsList.add(originalAw);

        mInterstitialMap.put(entry.id, entry);

        LocalAdsWeight aw = new LocalAdsWeight();
        aw.id = entry.id;
        aw.weight = entry.weight;
        if (tagList != null) {
          // Each matching tag doubles the weight up to 32; for example, 5 becomes 10 and then 20,
          // and a third match gives min(40, 32) = 32, after which further tags stop the loop. Tags
          // are compared lowercased.
          for (String t : entry.tags) {
            if (tagList.contains(t.toLowerCase())) {
              if (aw.weight >= WEIGHT_ULTRA) {
                break;
              }
              aw.weight = Math.min(aw.weight << 1, WEIGHT_ULTRA);
              LogUtil.i(TAG, entry.id + "["+t+"] match the app, weight doubled:" + aw.weight);
            }
          }
        }

        final String preferName = ResourceUtil.encodeText(aw.id + "_s");
        int showTimes = mPrefer.getInt(preferName, 0);
        aw.showTimes = showTimes;
        // Every three recorded shows halve the weight once; for example, weight 20 with 7 shows
        // gives 20 >> 2 = 5, while weight 2 with 6 shows drops to 0.
        int moveWeight = showTimes / SHOW_INTERVAL_PER_WEIGHT;
        aw.weight >>= moveWeight;
        LogUtil.i(TAG, entry.id + " ads weight is " + aw.weight + "/degrade " + moveWeight);
        // A zero-weight entry leaves only mAdsList; it stays in mOriginalAdsList and in the map.
        if (aw.weight == WEIGHT_NONE) {
          LogUtil.i(TAG, entry.id + " is no show weight, excluded!");
          continue;
        }

        mAdsList.add(aw);

        String pid = entry.id;
        // download both modes' images
        final String interstitialId = pid + "interstitial_version";
        // A stored value of -1 means no version has been recorded yet. A newer entry.version
        // forces a re-cache through the true flag, and either way the new version is stored.
        int version = mPrefer.getInt(interstitialId, -1);
        if (version == -1) {
          ResourceUtil.cacheResourceInThread(entry.getCreative().portrait);
          ResourceUtil.cacheResourceInThread(entry.getCreative().landscape);
          mPrefer.edit().putInt(interstitialId, entry.version).commit();
        } else if (version < entry.version) {
          // upgrade the rcs to newest
          ResourceUtil.cacheResourceInThread(entry.getCreative().portrait, true);
          ResourceUtil.cacheResourceInThread(entry.getCreative().landscape, true);
          mPrefer.edit().putInt(interstitialId, entry.version).commit();
        } else {
          ResourceUtil.cacheResourceInThread(entry.getCreative().portrait);
          ResourceUtil.cacheResourceInThread(entry.getCreative().landscape);
        }
      }
      LogUtil.i(TAG, "valid ads count(exclude installed):" + mOriginalAdsList.size());
      LogUtil.i(TAG, "Valid weight ads count(weihgt!=0):" + mAdsList.size());
    } catch (JsonSyntaxException e) {
      LogUtil.e(TAG, "invalid OpInfo: " + e.getMessage());
    }
  }

  public Interstitial.Content selectAd(int weightStrategy) {
    Interstitial.Content selected = null;
    switch (weightStrategy) {
      // The sort and random strategies return null on an empty list, and any other value falls
      // through to the no-decay random pick.
      case AppInfo.WEIGHT_STRATEGY_SORT:
        if (!mAdsList.isEmpty()) {
          selected = selectAdBySort();
        }
        break;
      case AppInfo.WEIGHT_STRATEGY_RANDOM:
        if (!mAdsList.isEmpty()) {
          selected = selectAdByRandom();
        }
        break;
      default:
        selected = selectAdByRandomNoDown();
        break;
    }
    return selected;
  }

  private void updateAds(LocalAdsWeight aw) {
    // The count changes only in memory; nothing here writes it back to preferences.
    aw.showTimes += 1;

    // Every third show halves the weight; for example, weight 8 going from 2 to 3 shows drops to
    // 4, and the ad leaves mAdsList once the weight reaches 0.
    if (aw.getShowTimesInCycle() == 0) {
      // after a full show cycle halve the weight, dropping the ad once it reaches zero
      aw.weight >>= 1;
      LogUtil.i(TAG, "ads degrade to " + aw.weight);
      if (aw.weight == 0) {
        mAdsList.remove(aw);
      }
    }
  }

  public Interstitial.Content selectAdByRandom() {
    LogUtil.i(TAG, "start selectAdByRandom, total op: " + mAdsList.size());
    int totalWeight = 0;
    List<LocalAdsWeight> weightList = new ArrayList<LocalAdsWeight>();
    // Each weight unit gets one slot; for example, A with weight 3 and B with weight 1 give slots
    // A, A, A, B, so r in 0..3 picks A three times in four.
    for (LocalAdsWeight aw : mAdsList) {
      totalWeight += aw.weight;
      for (int i = 0; i < aw.weight; i++) {
        weightList.add(aw);
      }
    }
    // mAdsList holds only positive weights, so this happens only when the list is empty.
    if (totalWeight == 0) {
      return null;
    }
    Random random = new Random();
    int r = random.nextInt(totalWeight);
    LocalAdsWeight targetAd = weightList.get(r);

    // update ads
    updateAds(targetAd);

    LogUtil.i(TAG, (targetAd.id+": "+targetAd.weight+","+targetAd.getShowTimesInCycle()+","+targetAd.showTimes));
    return mInterstitialMap.get(targetAd.id);
  }

  public Interstitial.Content selectAdByRandomNoDown() {
    LogUtil.i(TAG, "start selectAdByRandomNoDown, total op: " + mOriginalAdsList.size());
    int totalWeight = 0;
    List<LocalAdsWeight> weightList = new ArrayList<LocalAdsWeight>();
    // Uses the raw weights and never updates show counts, so the odds stay the same from call to
    // call.
    for (LocalAdsWeight aw : mOriginalAdsList) {
      totalWeight += aw.weight;
      for (int i = 0; i < aw.weight; i++) {
        weightList.add(aw);
      }
    }
    if (totalWeight == 0) {
      return null;
    }
    Random random = new Random();
    int r = random.nextInt(totalWeight);
    LocalAdsWeight targetAd = weightList.get(r);

    LogUtil.i(TAG, (targetAd.id+": "+targetAd.weight+","+targetAd.getShowTimesInCycle()+","+targetAd.showTimes));
    return mInterstitialMap.get(targetAd.id);
  }

  public Interstitial.Content selectAdBySort() {
    Interstitial.Content selected = null;
    LocalAdsWeight ads = null;

    LogUtil.i(TAG, "start selectAdBySort, total op: " + mAdsList.size());
    // Sorts mAdsList in place, so the new order persists for later random picks.
    Collections.sort(mAdsList, new WeightDescComparator());
    // take the top ad
    if (!mAdsList.isEmpty()) {
      ads = mAdsList.get(0);
    }

    if (ads != null) {
      // Updating may remove the ad from mAdsList, but its content is still returned for this show.
      updateAds(ads);

      LogUtil.i(TAG, (ads.id+": "+ads.weight+","+ads.getShowTimesInCycle()+","+ads.showTimes));
      selected = mInterstitialMap.get(ads.id);
    }
    return selected;
  }
}
