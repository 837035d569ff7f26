/*
 * Stores a push item as JSON in the default shared preferences and sets a repeating alarm that
 * broadcasts a push action to AdPluginReceiver. doPush shows an item as a notification. The
 * overloads that take no item read the stored JSON back, so they do nothing until
 * schedule(context, item, days) has stored one.
 */
package com.prisavan.ad.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prisavan.ad.AdPluginReceiver;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.NotificationUtil;

public class Pusher {
	
	private static final String TAG = "Pusher";

    public static boolean doPush(Context context, PushItem item) {
        NotificationUtil.showNormalNotification(context, item.cls, item.iconId, item.title, item.text);
        return false;
    }

    public static void schedule(Context context, PushItem item, int days) {
        AlarmManager mAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);

        mPrefer.edit().putInt("push.interval", days).commit();
        Gson gson = new Gson();
        String pushJsonText = gson.toJson(item);
        LogUtil.i(TAG, pushJsonText);
        mPrefer.edit().putString("com.telmeren.PUSH_ACTION", pushJsonText).commit();

        LogUtil.i(TAG, "schedule push:" + days + " days");
        Intent nightIntent = new Intent(context, AdPluginReceiver.class);
        nightIntent.setAction("com.telmeren.PUSH_ACTION");
        // The first alarm fires after the given number of days, so 2 means 48 hours from now, and
        // then it repeats daily. The 24L forces long arithmetic so large day counts cannot
        // overflow an int.
        mAlarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + days * 24L * 3600 * 1000,
                24 * 3600 * 1000,
                PendingIntent.getBroadcast(context, 0, nightIntent, 0));
    }

    public static void doPush(Context context) {
        SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();

        String pushJsonText = mPrefer.getString("com.telmeren.PUSH_ACTION", null);

        // A missing item means nothing is shown.
        if (pushJsonText != null) {
            try {
                PushItem item = gson.fromJson(pushJsonText, PushItem.class);
                doPush(context, item);
            } catch (JsonSyntaxException jse) {
            }
        }
    }

    /**
     * Re-arms the alarm with a new interval, using the last stored item.
     */
    public static void schedule(Context context, int days) {
        SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();

        String pushJsonText = mPrefer.getString("com.telmeren.PUSH_ACTION", null);

        if (pushJsonText != null) {
            try {
                PushItem item = gson.fromJson(pushJsonText, PushItem.class);
                schedule(context, item, days);
            } catch (JsonSyntaxException jse) {
            }
        }
    }

}
