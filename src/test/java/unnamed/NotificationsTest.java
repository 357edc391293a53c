package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import app.selravio.launcher.theme.lib.receiver.NotificationReceiver;

import com.google.gson.JsonElement;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandInLauncher;
import standin.StandInServers;

public class NotificationsTest extends AppTestBase {

	private void receive(String action) throws InterruptedException {
		// The broadcast is limited to this app's package. The idle gives the server requests time
		// to finish.
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
		idle(1500);
	}

	private List<Notification> posted() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private static long hoursAhead(ShadowAlarmManager.ScheduledAlarm alarm) {
		// Rounds to whole hours, so 23.99 hours ahead reads as 24.
		return Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 3600000.0);
	}

	@Test
	public void reminderAsksForTheLauncherPostsAndSetsTheNextAlarm() throws Exception {
		// The first reminder fetches the launcher config, stores homepkg, posts one notice and
		// schedules the next one a day ahead.
		receive("app.selravio.launcher.notification.ACTION_UPDATE_NOTIFICATION");
		assertEquals("app.selravio.launcher", app.getSharedPreferences("main_prefs", 0).getString("homepkg", ""));
		assertEquals(1, posted().size());
		assertEquals("Get the launcher to use this theme", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(NotificationReceiver.class.getName(), shadowOf(posted().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(1, alarms().size());
		assertEquals(24, hoursAhead(alarms().get(0)));

		// A second reminder makes no new config request and schedules nothing further.
		receive("app.selravio.launcher.notification.ACTION_UPDATE_NOTIFICATION");
		assertEquals(1, requests("/theme/launcher.php"));
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void reminderIntervalGoesFromAnHourToADayToNone() {
		// Each shown notice moves the interval on: one hour, then a day, then no alarm at all.
		NotificationHelper.scheduleNotification(app);
		assertEquals(1, hoursAhead(alarms().get(0)));
		NotificationHelper.showNotification(app, "", "recommend_cobo");
		NotificationHelper.scheduleNotification(app);
		assertEquals(24, hoursAhead(alarms().get(0)));
		NotificationHelper.showNotification(app, "", "recommend_cobo");
		NotificationHelper.scheduleNotification(app);
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void withTheLauncherInstalledNothingIsPosted() throws Exception {
		// With the launcher installed and recorded in homepkg, neither broadcast posts a notice or
		// sets an alarm.
		StandInLauncher.install(app);
		app.getSharedPreferences("main_prefs", 0).edit().putString("homepkg", StandInLauncher.PACKAGE).commit();
		receive("app.selravio.launcher.notification.ACTION_UPDATE_NOTIFICATION");
		receive("app.selravio.launcher.ACTION_CHECK_NEW_THEMES_AND_ICONS");
		assertTrue(posted().isEmpty());
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void reminderTapOpensTheLauncherStorePage() throws Exception {
		app.getSharedPreferences("main_prefs", 0).edit().putString("homepkg", StandInLauncher.PACKAGE).commit();
		// The tap writes source.json, then opens the store page with an "NF_" prefix in the
		// referrer.
		receive("app.selravio.themes.tab.notification.to.gp.reporter");
		assertTrue(new File(Environment.getExternalStorageDirectory(), "cobolauncher/.theme/source.json").exists());
		assertEquals("market://details?id=app.selravio.launcher&referrer=utm_source%3DNF_Vase+of+Flowers", nextStartedActivity().getDataString());
		assertTrue(Analytics.events.contains("tap_notification_install=" + app.getPackageName()));
	}

	@Test
	public void newThemesAndIconPacksDatedTodayArePostedToTheirTabs() throws Exception {
		receive("app.selravio.launcher.ACTION_CHECK_NEW_THEMES_AND_ICONS");
		assertEquals(2, posted().size());
		int themesTab = -1;
		int iconsTab = -1;
		for (Notification notification : posted()) {
			int tab = shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("currenttab", 0);
			String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
			if (text.equals("New themes are here")) {
				themesTab = tab;
			} else if (text.equals("New icon packs are here")) {
				iconsTab = tab;
			}
		}
		// Themes open tab 1 and icon packs tab 2, through the currenttab extra.
		assertEquals(1, themesTab);
		assertEquals(2, iconsTab);
		// The check carries the package and the app name, with the space encoded as "+".
		assertEquals(1, requests("/theme/check_themes.php?pkg=app.theme.vase.of.flowers.enjoywork&appn=Vase+of+Flowers"));
		assertEquals(1, alarms().size());
		// The next check is set eight hours ahead.
		assertEquals(8, hoursAhead(alarms().get(0)));
	}

	@Test
	public void nothingDatedTodayPostsNothing() throws Exception {
		// Every item in both lists gets one fixed date. Both checks still go out, but none posts.
		for (String list : new String[] { "101", "102" }) {
			for (JsonElement item : StandInServers.catalog.getAsJsonArray(list)) {
				item.getAsJsonObject().addProperty("t", "2026-01-01");
			}
		}
		receive("app.selravio.launcher.ACTION_CHECK_NEW_THEMES_AND_ICONS");
		assertEquals(2, requests("/theme/check_"));
		assertTrue(posted().isEmpty());
	}

	@Test
	public void aCheckAnswerWithoutDatesPostsNothingEvenAfterANewOne() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// An item without t is skipped, while the dated one posts. An answer with no data at all
		// posts nothing.
		new CheckResponseListener(ApiUrls.themeRecommendUrl, app).onResponse(new JSONObject("{\"data\":[{},{\"t\":\"" + today + "\"}]}"));
		new CheckResponseListener(ApiUrls.iconRecommendUrl, app).onResponse(new JSONObject());
		assertEquals(1, posted().size());
		assertEquals("New themes are here", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void serverErrorsPostNothing() throws Exception {
		StandInServers.failing = true;
		receive("app.selravio.launcher.ACTION_CHECK_NEW_THEMES_AND_ICONS");
		// After server errors the new-content flag stays false.
		assertFalse(ThemeCheckLoader.hasNewContent);
		assertTrue(posted().isEmpty());
		receive("app.selravio.launcher.notification.ACTION_UPDATE_NOTIFICATION");
		// A failed config request leaves homepkg empty.
		assertEquals("", app.getSharedPreferences("main_prefs", 0).getString("homepkg", ""));
	}

	@Test
	public void reportsCarryTheDeviceAndTheEvent() throws Exception {
		DataReporter.report(app, "apply");
		DataReporter.reportWithEvent(app, "ck_need", "Blue Sky");
		assertTrue(waitFor(() -> reported("ea=apply&ev=&extra=") && reported("ea=ck_need&ev=Blue+Sky")));
		// Every report carries the package, the app name, the version code and the version name.
		assertTrue(reported("pkg=app.theme.vase.of.flowers.enjoywork&appn=Vase+of+Flowers&vc=1&vn=1.0"));
		assertTrue(reported("a_v=35"));
		assertEquals(1, DeviceInfo.getVersionCode(app, app.getPackageName()));
		// A package that is not installed reads as version code 0.
		assertEquals(0, DeviceInfo.getVersionCode(app, StandInLauncher.PACKAGE));
		StatsReporter.getInstance(app).reportTapThemes();
		assertEquals("tap_themes=" + app.getPackageName(), Analytics.events.get(Analytics.events.size() - 1));
	}
}
