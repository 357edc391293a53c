/*
 * The start: runs one entry of the app under Robolectric (its host here) with the stand-in servers,
 * and prints what it shows: visible texts and images, posted notifications, set alarms and started intents.
 * Entry (-Dentry=...): main, widget, settings, city, reminder, check.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.R;
import app.theme.vase.of.flowers.enjoywork.CityPickerDialog;
import app.theme.vase.of.flowers.enjoywork.MainActivity;
import app.theme.vase.of.flowers.enjoywork.SettingsActivity;
import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;
import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.WeatherSettings;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String entry = System.getProperty("entry", "main");
		Application app = RuntimeEnvironment.getApplication();
		StandInServers.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		System.out.println("== entry: " + entry);
		try {
			if (entry.equals("main")) {
				print(Robolectric.buildActivity(MainActivity.class).setup().get());
			} else if (entry.equals("widget")) {
				WeatherSettings.setWeatherLocation(app.getContentResolver(), "London,2643743");
				app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
				int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.weather_widget);
				Robolectric.buildService(WidgetUpdateService.class, shadowOf(app).peekNextStartedService()).create().startCommand(0, 1);
				Host.idleUntil(() -> false, 1500);
				print(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id));
			} else if (entry.equals("settings")) {
				Intent intent = new Intent(app, SettingsActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
				print(Robolectric.buildActivity(SettingsActivity.class, intent).setup().get());
			} else if (entry.equals("city")) {
				CityPickerDialog dialog = Robolectric.buildActivity(CityPickerDialog.class).setup().get();
				((EditText) dialog.findViewById(R.id.city_search)).setText("Lo");
				print(dialog);
			} else if (entry.equals("reminder") || entry.equals("check")) {
				app.sendBroadcast(new Intent(entry.equals("reminder") ? "app.selravio.launcher.notification.ACTION_UPDATE_NOTIFICATION"
						: "app.selravio.launcher.ACTION_CHECK_NEW_THEMES_AND_ICONS").setPackage(app.getPackageName()));
				Host.idleUntil(() -> false, 1500);
			} else {
				throw new IllegalArgumentException("no entry " + entry + ": main, widget, settings, city, reminder, check");
			}
			printPosted(app);
		} finally {
			StandInServers.stop();
		}
	}

	private static void print(Activity activity) throws InterruptedException {
		Host.idleUntil(() -> false, 1500);
		if (activity instanceof PreferenceActivity) {
			for (int i = 0; i < ((PreferenceActivity) activity).getPreferenceScreen().getPreferenceCount(); i++) {
				Preference preference = ((PreferenceActivity) activity).getPreferenceScreen().getPreference(i);
				System.out.println("preference: " + preference.getTitle() + (preference.getSummary() == null ? "" : " | " + preference.getSummary()));
			}
		}
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(view.getClass().getSimpleName().toLowerCase() + ": " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println("image" + (view.getId() == View.NO_ID ? "" : ": " + view.getResources().getResourceEntryName(view.getId())));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	private static void printPosted(Application app) {
		for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " -> " + shadowOf(notification.contentIntent).getSavedIntent());
		}
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			System.out.println("alarm in " + (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60000 + " min: "
					+ shadowOf(alarm.operation).getSavedIntent().getAction());
		}
		for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
			System.out.println("started activity: " + intent);
		}
		for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
			System.out.println("started service: " + intent);
		}
	}
}
