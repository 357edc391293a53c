package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.selravio.launcher.theme.lib.receiver.NotificationReceiver;
import app.theme.R;

import java.util.Calendar;

/**
 * Posts recommendation notifications and schedules the alarms for them; every alarm and the cobo
 * click go to NotificationReceiver.
 */
public class NotificationHelper {

    /**
     * Serves as both the PendingIntent request code and the notification ID. An unknown type keeps
     * the previous value and posts with no click intent.
     */
    private static int requestCode = 0;

    /**
     * shows the notification
     *
     * @param context
     * @param contentText
     * @param type
     */
    public static void showNotification(Context context, String contentText, String type) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String contentTitle = context.getString(R.string.app_name);
        Notification notification = new Notification(R.drawable.ic_notification, contentTitle,
                System.currentTimeMillis());
        PendingIntent contentIntent = null;
        if ("recommend_cobo".equals(type)) {
            Intent clickIntent = new Intent(context, NotificationReceiver.class);
            clickIntent.setAction("app.selravio.themes.tab.notification.to.gp.reporter");
            requestCode = 0;
            contentIntent = PendingIntent.getBroadcast(context, requestCode, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Each cobo notification steps the interval from one hour, to one day, to stopped
            // (-1).
            updateSyncInterval(context);
        } else if ("recommend_themes".equals(type)) {
            Intent clickIntent = AppHelper.newActivityIntent(context);
            // currenttab picks the tab opened on click: 1 for themes, 2 for icon packs.
            clickIntent.putExtra("currenttab", 1);
            requestCode = 1;
            contentIntent = PendingIntent.getActivity(context, requestCode, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else if ("recommend_iconpacks".equals(type)) {
            Intent clickIntent = AppHelper.newActivityIntent(context);
            clickIntent.putExtra("currenttab", 2);
            requestCode = 2;
            contentIntent = PendingIntent.getActivity(context, requestCode, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;
        // The ID is fixed per type, so a new notification replaces the old one of the same type,
        // while other types stay.
        notificationManager.notify(requestCode, notification);

    }

    /**
     * The interval grows from one hour to one day, after which no more notifications follow
     * @param context
     */
    private static void updateSyncInterval(Context context) {
        // 3600 becomes 86400. 86400, or any other value, becomes -1, which stops scheduling.
        if (getSyncInterval(context) == 86400) {
            saveSyncInterval(context, -1);
        } else if (getSyncInterval(context) == 3600) {
            saveSyncInterval(context, 86400);
        } else {
            saveSyncInterval(context, -1);
        }

    }

    /**
     * save notification interval time in seconds
     *
     * @param context
     * @param second
     */
    public static void saveSyncInterval(Context context, int second) {
        SharedPreferences sp = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the next getSyncInterval sees the new value.
        sp.edit().putInt("notification_syn", second).commit();

    }

    /**
     *
     * @param context
     * @return notification interval time in seconds
     */
    public static int getSyncInterval(Context context) {
        SharedPreferences sp = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
        // defaults to one hour
        return sp.getInt("notification_syn", 3600);
    }

    /**
     * cancel the alarm for the given type
     */
    public static void cancelAlarm(Context c, String type) {
        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        // Any type other than "check_new" cancels the update alarm.
        if ("check_new".equals(type)) {
            am.cancel(getCheckNewPendingIntent(c));
        } else {
            am.cancel(getUpdatePendingIntent(c));
        }
    }

    /**
     * schedule the next recommendation notification
     *
     * @param context
     */
    public static void scheduleNotification(Context context) {
        // interval in seconds
        int syncInterval = getSyncInterval(context);
        // -1 ends the sequence: the alarm is cancelled and nothing new is set.
        if (syncInterval == -1) {
            cancelAlarm(context, "recommend_cobo");
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // For example, 3600 puts the alarm one hour from now.
        c.add(Calendar.SECOND, syncInterval);
        //plan notification initial
        cancelAlarm(context, "recommend_cobo");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; a sleeping device gets the alarm when it next wakes.
        am.set(AlarmManager.RTC, c.getTimeInMillis(), getUpdatePendingIntent(context));
    }


    /**
     * broadcast intent for updating the notification
     *
     * @param context
     * @return PendingIntent
     */
    private static PendingIntent getUpdatePendingIntent(Context context) {
        Intent updateIntent = new Intent(context, NotificationReceiver.class);
        updateIntent.setAction("app.selravio.launcher.notification.ACTION_UPDATE_NOTIFICATION");
        // Both alarm intents use request code 0 but differ in action, so each can be cancelled on
        // its own.
        return PendingIntent.getBroadcast(context, 0, updateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * schedule the check for new themes and icon packs
     *
     * @param context
     */
    public static void scheduleNewCheck(Context context) {
        cancelAlarm(context, "check_new");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //check for new themes or icon packs in 8 hours
        am.set(AlarmManager.RTC, System.currentTimeMillis() + 28800000L, getCheckNewPendingIntent(context));
    }


    /**
     * broadcast intent for the new themes and icon packs check
     *
     * @param context
     * @return PendingIntent
     */
    private static PendingIntent getCheckNewPendingIntent(Context context) {
        Intent updateIntent = new Intent(context, NotificationReceiver.class);
        updateIntent.setAction("app.selravio.launcher.ACTION_CHECK_NEW_THEMES_AND_ICONS");
        return PendingIntent.getBroadcast(context, 0, updateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
