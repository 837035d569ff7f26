/*
 * Posts and cancels notifications that open an activity when tapped. Every overload funnels into
 * the ten-argument showNotification and fills in defaults: id MAIN_ID unless one is given, sound
 * and vibration off except in the SoundVibrate variant, and a ticker equal to the title or null.
 * Because that id is shared, each default-id call replaces the notification currently shown under
 * it.
 */
package com.prisavan.ad.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationUtil {

    /**
     * Default id for every overload without an id parameter, and the id that
     * cancelNotification(Context) removes.
     */
    public static final int MAIN_ID = 0;
    
    /**
     * Resolves the two string resources, then posts an ongoing notification whose ticker and title
     * are both the titleId text.
     */
    public static void showNotification(Context context, Class<?> targetClass, int iconResId, int titleId, int textId) {
		  CharSequence tickerText = context.getString(titleId); 
		  CharSequence contentText = context.getString(textId); 
		  showNotification(context, targetClass, iconResId, tickerText, contentText);
    }
    
    /**
     * Same resource lookup, but the result is ongoing with a null ticker.
     */
    public static void showNotificationWithoutTicker(Context context, Class<?> targetClass, int iconResId, int titleId, int textId) {
	      CharSequence tickerText = context.getString(titleId); 
	      CharSequence contentText = context.getString(textId); 
	      showNotificationWithoutTicker(context, targetClass, iconResId, tickerText, contentText);
	}
    
    public static void showNotification(Context context, Class<?> targetClass, int iconResId, CharSequence tickerText, CharSequence contentText) {
	      showNotification(context, targetClass, iconResId, tickerText, contentText, true, tickerText);
    }
    
    /**
     * Passes null as the ticker, so no ticker text is set while the title still fills EXTRA_TITLE.
     */
    public static void showNotificationWithoutTicker(Context context, Class<?> targetClass, int iconResId, CharSequence title, CharSequence contentText) {
	      showNotification(context, targetClass, iconResId, title, contentText, true, null);
    }
    
    /**
     * Non-ongoing counterpart, so the user can clear it, and the title doubles as the ticker.
     */
    public static void showNormalNotification(Context context, Class<?> targetClass, int iconResId, CharSequence title, CharSequence contentText) {
	      showNotification(context, targetClass, iconResId, title, contentText, false, title);
    }
    
    public static void showNotification(Context context, Class<?> targetClass, int iconResId, CharSequence title, CharSequence contentText, boolean ongoing, CharSequence tickerText) {
	      int notificationId = MAIN_ID;  
	      showNotification(context, notificationId,  targetClass,  iconResId, title, contentText, ongoing, tickerText);
    }
    
    public static void showNotification(Context context, 
    								int notificationId, 
    								Class<?> targetClass, 
    								int iconResId, 
    								CharSequence title, 
    								CharSequence contentText, 
    								boolean ongoing, CharSequence tickerText) {
	      // Explicit Intent to targetClass, and sound and vibrate are always off on this path.
	      Intent resultIntent = new Intent(context, targetClass);
	      showNotification(context, notificationId, resultIntent, iconResId, title, contentText, false, false, ongoing, tickerText);
	  }

    public static void showNormalNotification(Context context, Intent resultIntent, int iconResId, CharSequence title, CharSequence contentText) {
    	showNotification(context, NotificationUtil.MAIN_ID, resultIntent, iconResId, title, contentText, false, false, false, title);
    }
    
    public static void showNormalNotificationWithSoundVibrate(Context context, Intent resultIntent, int iconResId, CharSequence title, CharSequence contentText, boolean sound, boolean vibrate) {
    	// Apart from the full overload, this is the only one exposing sound and vibrate, and its
    	// result is never ongoing.
    	showNotification(context, NotificationUtil.MAIN_ID, resultIntent, iconResId, title, contentText, sound, vibrate, false, title);
    }
    
    public static void showNormalNotification(Context context, String targetClass, int iconResId, CharSequence title, CharSequence contentText) {
	      Intent resultIntent = new Intent();
	      // Resolves the activity by name within this context's package, so targetClass must be a
	      // fully qualified class name.
	      resultIntent.setClassName(context, targetClass);
	      showNotification(context, NotificationUtil.MAIN_ID, resultIntent, iconResId, title, contentText, false, false, false, title);
    }

    public static void showNotification(Context context, 
            int notificationId, 
            Intent resultIntent, 
            int iconResId, 
            CharSequence title, 
            CharSequence contentText, boolean sound, boolean vibrate, boolean ongoing, CharSequence tickerText) {

    	  NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE); 
	      long when = System.currentTimeMillis();
	      Notification n = new Notification(iconResId, tickerText, when);
	      // FLAG_ONGOING_EVENT keeps the notification from being cleared by the user.
	      if (ongoing) 
	    	  n.flags |= Notification.FLAG_ONGOING_EVENT;
	      if (vibrate)
	    	  n.defaults |= Notification.DEFAULT_VIBRATE;
	      if (sound)
	    	  n.defaults |= Notification.DEFAULT_SOUND;
	      // setFlags replaces any flags already on resultIntent. NEW_TASK allows starting an
	      // activity from a non-activity context, and CLEAR_TOP reuses an existing instance by
	      // finishing the activities above it.
	      resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      // Request code 0 with FLAG_UPDATE_CURRENT means an existing PendingIntent for an equal
	      // Intent is reused, with its extras replaced by this one's.
	      n.contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
	      n.extras.putCharSequence(Notification.EXTRA_TITLE, title);
	      n.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
    	  nm.notify(notificationId, n); 
    }
    
    public static void cancelNotification(Context context) {
	    // Remove the main notification.
	    NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE); 
	    nm.cancel(MAIN_ID);
    }
    
    public static void cancelNotification(Context context, int notificationId) {
	    // Remove the notification with the given id.
	    NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE); 
	    nm.cancel(notificationId);
    }
}
