package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.ListPreference;
import android.preference.Preference;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import app.theme.R;
import app.theme.vase.of.flowers.enjoywork.CityPickerDialog;
import app.theme.vase.of.flowers.enjoywork.SettingsActivity;
import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServers;

public class SettingsTest extends AppTestBase {

	/**
	 * Widget id 7 is passed in here, and the OK test expects that same id back in the result
	 * intent.
	 */
	private SettingsActivity open() {
		Intent intent = new Intent(app, SettingsActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	/**
	 * Calls the preference's click listener directly rather than clicking the row, so a preference
	 * with no click listener throws NullPointerException here.
	 */
	private static void click(SettingsActivity settings, String key) {
		Preference preference = settings.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	/** Clicks the location preference and opens the city picker it starts, typing a name, a letter at a time, when given. */
	private ActivityController<CityPickerDialog> pickCity(SettingsActivity settings, String typed) throws InterruptedException {
		// Row 0 of the preference list must be the location preference; moving it breaks every
		// picker test.
		settings.getListView().performItemClick(null, 0, 0);
		Intent picker = nextStartedActivity();
		assertEquals(CityPickerDialog.class.getName(), picker.getComponent().getClassName());
		ActivityController<CityPickerDialog> controller = Robolectric.buildActivity(CityPickerDialog.class, picker).setup();
		if (typed != null) {
			// Sets each prefix in turn ("L", then "Lo"), so the picker sees every text change that
			// typing would make, not only the last.
			for (int i = 1; i <= typed.length(); i++) {
				((EditText) controller.get().findViewById(R.id.city_search)).setText(typed.substring(0, i));
			}
			// The list fills only after a search reply. With typed null, nothing is awaited and
			// the list may be empty.
			waitFor(() -> CityPickerDialog.getCityAdapter(controller.get()).getCount() > 0);
		}
		return controller;
	}

	private ContentResolver resolver() {
		return app.getContentResolver();
	}

	@Test
	public void settingsShowTheChosenCityAndSaveTheirChanges() throws Exception {
		// The location is stored as "name,id", and only the name is shown: "Paris,2988507" reads
		// "Paris".
		WeatherSettings.setWeatherLocation(resolver(), "Paris,2988507");
		SettingsActivity settings = open();
		assertEquals("Paris", settings.findPreference("weather_location").getSummary());
		assertEquals("Never", settings.findPreference("sync_frequency").getSummary());

		ListPreference sync = (ListPreference) settings.findPreference("sync_frequency");
		// Values are minutes: "180" gives a repeating alarm every 3 × 3 600 000 ms, and "-1"
		// cancels it.
		sync.getOnPreferenceChangeListener().onPreferenceChange(sync, "180");
		assertEquals("Every 3 hours", sync.getSummary());
		assertEquals("180", WeatherSettings.getSyncFrequency(resolver()));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(3 * 3600000, shadowOf(alarms).getScheduledAlarms().get(0).getIntervalMs());
		sync.getOnPreferenceChangeListener().onPreferenceChange(sync, "-1");
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

		// Each click toggles the unit, starting from C.
		click(settings, "temp_unit");
		assertEquals("F", WeatherSettings.getTempUnit(resolver()));
		click(settings, "temp_unit");
		assertEquals("C", WeatherSettings.getTempUnit(resolver()));

		click(settings, "update_now");
		assertEquals("Update now", ShadowToast.getTextOfLatestToast());
		assertEquals(WidgetUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		click(settings, "location_settings");
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStartedActivity().getAction());

		// OK returns RESULT_OK with the widget id, as Android requires of a widget configuration
		// activity. It also starts one more update and closes the screen.
		settings.findViewById(R.id.ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertEquals(7, shadowOf(settings).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertEquals(WidgetUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void anAutomaticCityShowsOnTheLocationPreference() throws Exception {
		SettingsActivity settings = open();
		assertEquals("Choose a city", settings.findPreference("weather_location").getSummary());
		// The summary must follow this broadcast as well as the saved setting. The broadcast is
		// delivered on the main looper, so it is checked only after idling.
		app.sendBroadcast(new Intent("set_automatic_value").putExtra("value", "Lisbon"));
		idle(100);
		assertEquals("Lisbon", settings.findPreference("weather_location").getSummary());
	}

	@Test
	public void aPickedCityIsSavedAndShown() throws Exception {
		SettingsActivity settings = open();
		CityPickerDialog picker = pickCity(settings, "Lo").get();
		CityPickerDialog.CityAdapter cities = CityPickerDialog.getCityAdapter(picker);
		// With "Lo", London is row 0 and Los Angeles is row 1. Clicking row 0 saves London.
		assertEquals(2, cities.getCount());
		assertEquals("Los Angeles,5368361", cities.getCityLabel(1));
		((ListView) picker.findViewById(R.id.city_list)).performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		// The picked city reaches the settings screen only after idling, not as soon as the picker
		// finishes.
		idle(100);
		assertEquals("London,2643743", WeatherSettings.getWeatherLocation(resolver()));
		assertEquals("London", settings.findPreference("weather_location").getSummary());
	}

	@Test
	public void clearingTheSearchClearsTheList() throws Exception {
		CityPickerDialog picker = pickCity(open(), "Par").get();
		assertEquals(1, CityPickerDialog.getCityAdapter(picker).getCount());
		((EditText) picker.findViewById(R.id.city_search)).setText("");
		assertEquals(0, CityPickerDialog.getCityAdapter(picker).getCount());
		idle(800);
		assertEquals(0, CityPickerDialog.getCityAdapter(picker).getCount());
	}

	@Test
	public void closingThePickerUnpickedChangesNothing() throws Exception {
		WeatherSettings.setWeatherLocation(resolver(), "Paris,2988507");
		SettingsActivity settings = open();
		// The picker is destroyed without a pick, so the later "set_value" broadcast must be
		// ignored and Paris must stay.
		pickCity(settings, "Lo").pause().stop().destroy();
		idle(100);
		app.sendBroadcast(new Intent("set_value").putExtra("value", "London,2643743"));
		idle(100);
		assertEquals("Paris,2988507", WeatherSettings.getWeatherLocation(resolver()));
		assertEquals("Paris", settings.findPreference("weather_location").getSummary());
	}

	@Test
	public void locateMeSetsTheCityOfTheDevicesLocation() throws Exception {
		SettingsActivity settings = open();
		CityPickerDialog picker = pickCity(settings, null).get();
		picker.findViewById(R.id.locate_me).performClick();
		// The location fix is fed only after the click, because that is when the picker asks for
		// one.
		simulateLocation(38.7, -9.1);
		assertTrue(waitFor(() -> "Lisbon".equals(settings.findPreference("weather_location").getSummary())));
		assertEquals("Lisbon,2267057", WeatherSettings.getWeatherLocation(resolver()));
	}

	@Test
	public void locateMeFindingNoCityOrNoConnectionSaysSo() throws Exception {
		CityPickerDialog picker = pickCity(open(), null).get();
		picker.findViewById(R.id.locate_me).performClick();
		// Position 0, 0 is far from every listed city. With the servers stopped, the same lookup
		// must report a lost connection instead.
		simulateLocation(0, 0);
		assertTrue(waitFor(() -> "No city found".equals(ShadowToast.getTextOfLatestToast())));
		StandInServers.stop();
		picker.findViewById(R.id.locate_me).performClick();
		simulateLocation(0, 0);
		assertTrue(waitFor(() -> "No network connection".equals(ShadowToast.getTextOfLatestToast())));
		// Restarted so that later tests find the servers up. Neither failure may save a location.
		StandInServers.start();
		assertNull(WeatherSettings.getWeatherLocation(resolver()));
	}

	/**
	 * Feeds the same fix under the network, GPS and passive providers, so it arrives whichever of
	 * them the picker listens on.
	 */
	private void simulateLocation(double latitude, double longitude) throws InterruptedException {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER }) {
			location.setProvider(provider);
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		}
		idle(100);
	}
}
