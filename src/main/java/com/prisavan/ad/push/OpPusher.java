package com.prisavan.ad.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.prisavan.ad.AdPluginReceiver;
import com.prisavan.ad.json.op.OpPush;
import com.prisavan.ad.json.op.PushContent;
import com.prisavan.ad.util.DateTimeUtil;
import com.prisavan.ad.util.LogUtil;
import com.prisavan.ad.util.NotificationUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class OpPusher {

    private static final String TAG = "OpPusher";

    private static PushContent selectPushItem(OpPush push, String pkgName) {
        int totalWeight = 0;
        List<PushContent> pushWeightList = new ArrayList<PushContent>();
        for (PushContent content : push.contents) {
            boolean excule = PushRuler.ruleByExclue(pkgName, content.excludes) || PushRuler.ruleByAlreadyPushed(content.id,
                    push.interval);
            if (!excule) {
                totalWeight += content.weight;
                for (int i = 0; i < content.weight; ++ i) {
                    pushWeightList.add(content);
                }
            }
        }
        if (totalWeight == 0) return null;
        int randomInt = new Random().nextInt(totalWeight);
        return pushWeightList.get(randomInt);
    }

    public static boolean doPush(Context context, OpPush push) {

        boolean pushed = false;

        try {
            Calendar startTime = DateTimeUtil.toCalendar(push.start, "MM/dd/yyyy HH:mm");
            Calendar endTime = DateTimeUtil.toCalendar(push.end, "MM/dd/yyyy HH:mm");

            Calendar now = Calendar.getInstance();

            if (now.after(startTime) && now.before(endTime)) {
                PushContent content = selectPushItem(push, context.getPackageName());
                if (content != null) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(content.getIntent().uri));
                    if (content.getIntent().component != null) {
                        intent.setPackage(content.getIntent().component);
                    }
                    LogUtil.i(TAG, "Push now:" + content.name);
                    NotificationUtil.showNormalNotificationWithSoundVibrate(context, intent,
                    		context.getApplicationInfo().icon, content.name, content.desc, content.audio != 0, content.vibrate != 0);
                    pushed = true;
                    PushRuler.recordPush(content.id);
                }
            } else if (!now.before(endTime)) {
            	LogUtil.i(TAG, "push starttime:" + push.start);
                LogUtil.i(TAG, "push endtime:" + push.end);
                LogUtil.i(TAG, "Push schedule expired now(" + push.start + "~" + push.end + "), cancel it");
                AlarmManager mAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent pushIntent = new Intent(context, AdPluginReceiver.class);
                pushIntent.setAction("com.telmeren.OP_PUSH_ACTION");
                mAlarm.cancel(PendingIntent.getBroadcast(context, 0, pushIntent, 0));
            }
        } catch (ParseException e) {
            LogUtil.e(TAG, e.getMessage());
        }

        return pushed;
    }

    public static boolean schedule(Context context, OpPush push) {

        AlarmManager mAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);

        LogUtil.i(TAG, "push starttime:" + push.start);
        LogUtil.i(TAG, "push endtime:" + push.end);
        LogUtil.i(TAG, "push interval:" + push.interval + "(s)");
        Intent pushIntent = new Intent(context, AdPluginReceiver.class);
        pushIntent.setAction("com.telmeren.OP_PUSH_ACTION");
        mAlarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), push.interval * 1000,
                PendingIntent.getBroadcast(context, 0, pushIntent, 0));

        Gson gson = new Gson();
        String pushJsonText = gson.toJson(push);
        mPrefer.edit().putString("com.telmeren.OP_PUSH_ACTION", pushJsonText).commit();

        return false;
    }

    public static void doPush(Context context) {
        SharedPreferences mPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();

        String pushJsonText = mPrefer.getString("com.telmeren.OP_PUSH_ACTION", null);

        if (pushJsonText != null) {
            OpPush item = gson.fromJson(pushJsonText, OpPush.class);
            doPush(context, item);
        }
    }

}
