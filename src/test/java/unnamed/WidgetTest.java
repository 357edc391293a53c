package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.theme.R;
import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;
import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.Host;
import standin.StandInServers;

public class WidgetTest extends AppTestBase {

	private int widgetId;

	/**
	 * The location is saved before the widget is created, because its first update reads it. The
	 * wait ends once some text contains "/", as the forecast line does, or after 2 s. Failed
	 * states therefore return only after the full wait.
	 */
	private List<String> place(String location) throws InterruptedException {
		WeatherSettings.setWeatherLocation(app.getContentResolver(), location);
		widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.weather_widget);
		Host.idleUntil(() -> shown().stream().anyMatch(text -> text.contains("/")), 2000);
		return shown();
	}

	private List<String> shown() {
		return texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId));
	}

	private WidgetUpdateService startService() {
		ServiceController<WidgetUpdateService> controller = Robolectric.buildService(WidgetUpdateService.class).create();
		return controller.get();
	}

	@Test
	public void placedWidgetShowsTimeDateAndTheChosenCitysWeather() throws Exception {
		List<String> shown = place("London,2643743");
		assertTrue(shown.get(0).matches("\\d\\d:\\d\\d"));
		assertTrue(shown.get(1).equals("AM") || shown.get(1).equals("PM"));
		assertTrue(shown.containsAll(List.of("London", "11°C", "light rain", "7/12°C  6/11°C  8/13°C")));
		assertFalse(shown.contains("Weather unavailable"));
		assertEquals(WidgetUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void temperaturesAreShownInTheChosenUnit() throws Exception {
		WeatherSettings.setTempUnit(app.getContentResolver(), "F");
		List<String> shown = place("London,2643743");
		// Converted values are rounded: 11°C is 51.8 → 52°F, and 7/12°C is 44.6/53.6 → 45/54°F.
		// The unit goes to the server in a single request.
		assertTrue(shown.containsAll(List.of("52°F", "45/54°F  43/52°F  46/55°F")));
		assertTrue(requests("/data/2.5/weather") == 1 && StandInServers.requests.toString().contains("units=imperial"));
	}

	@Test
	public void aWeatherServerErrorShowsTheFailedState() throws Exception {
		StandInServers.failing = true;
		List<String> shown = place("London,2643743");
		assertTrue(shown.contains("Weather unavailable"));
		assertFalse(shown.contains("London"));
	}

	@Test
	public void aLostConnectionAfterTheWeatherShowsTheFailedState() throws Exception {
		place("London,2643743");
		// A connection error arriving after a successful fetch must still switch the widget to the
		// failed state.
		new WeatherWidgetCurrentListener(app).onConnectionError(new java.io.IOException());
		assertTrue(shown().contains("Weather unavailable"));
	}

	@Test
	public void anUnknownCityOrNoneShowsTheFailedState() throws Exception {
		// An unknown id costs one city search and no weather request. An empty location fails as
		// well.
		assertTrue(place("Atlantis,1").contains("Weather unavailable"));
		assertEquals(1, requests("/data/2.5/find"));
		assertEquals(0, requests("/data/2.5/weather"));
		assertTrue(place("").contains("Weather unavailable"));
	}

	@Test
	public void theServiceUpdatesOnTimeTicksAndBatteryChanges() throws Exception {
		place("London,2643743");
		startService();
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
		idle(100);
		assertTrue(shown().contains("42%"));
		// A tick redraws with the unit mark changed while the number stays 11, so nothing is
		// converted or fetched at this point.
		WeatherSettings.setTempUnit(app.getContentResolver(), "F");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle(100);
		assertTrue(shown().contains("11°F"));
		WeatherSettings.setTempUnit(app.getContentResolver(), "C");
		app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
		idle(100);
		assertTrue(shown().contains("11°C"));
	}

	@Test
	public void listeningStopsWithTheScreenOff() throws Exception {
		place("London,2643743");
		startService();
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
		// While the screen is off, the level-30 broadcast must leave 42% shown. After the screen
		// comes back on, it is applied.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(100);
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30));
		idle(100);
		assertTrue(shown().contains("42%"));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle(100);
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30));
		idle(100);
		assertTrue(shown().contains("30%"));
	}

	@Test
	public void theLauncherBindingTheServiceCanRefreshTheWidget() throws Exception {
		place("London,2643743");
		IBinder binder = startService().onBind(new Intent());
		WeatherSettings.setTempUnit(app.getContentResolver(), "F");
		((IWidgetService) binder).refresh();
		assertTrue(shown().contains("11°F"));
	}

	@Test
	public void theSyncAlarmFetchesTheWeatherAgain() throws Exception {
		place("London,2643743");
		// "60" minutes gives an interval of 3 600 000 ms. Running the alarm's saved intent fetches
		// both the current weather and the forecast again, which makes two requests of each.
		WeatherSettings.setSyncFrequency(app.getContentResolver(), "60");
		WidgetUpdater.scheduleUpdate(app);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0);
		assertEquals(3600000, alarm.getIntervalMs());
		Intent sync = shadowOf(alarm.operation).getSavedIntent();
		Robolectric.buildService(WidgetUpdateService.class, sync).create().startCommand(0, 1);
		assertTrue(waitFor(() -> requests("/data/2.5/weather") == 2 && requests("/data/2.5/forecast/daily") == 2));
	}

	@Test
	public void removingTheLastWidgetStopsTheService() throws Exception {
		place("London,2643743");
		// ACTION_APPWIDGET_DISABLED, sent when the last widget is removed, must stop the service.
		new WeatherWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(WidgetUpdateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
