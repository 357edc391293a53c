package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

/**
 * Sets the alarm that syncs the widget's weather.
 */
public class WidgetUpdater {

	/**
	 * Sets the sync alarm for the chosen frequency, or none for "-1"
	 * @param context
	 */
	public static void scheduleUpdate(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, WidgetUpdateService.class).setAction(WidgetUpdateService.ACTION_SYNC);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pendingIntent);
		long minutes = Long.parseLong(WeatherSettings.getSyncFrequency(context.getContentResolver()));
		if (minutes > 0) {
			long interval = minutes * 60 * 1000;
			am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, pendingIntent);
		}
	}
}
