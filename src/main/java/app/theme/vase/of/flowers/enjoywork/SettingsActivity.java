/*
 * Shows the widget's weather settings, loading each preference's current value from
 * WeatherSettings and wiring its change or click listener. The widget id comes from the launching
 * intent. The location preference's summary can be replaced later through setAutomaticValue, for
 * the receiver that listens for "set_automatic_value" broadcasts. The chosen temperature unit is
 * kept in tempUnit, so listeners can read and swap it through the static accessors.
 */
package app.theme.vase.of.flowers.enjoywork;

import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;

import app.theme.R;
import app.theme.weather.pref.WeatherLocationPreference;

import unnamed.ActivityClickListener;
import unnamed.AutomaticValueReceiver;
import unnamed.PreferenceChangeListener;
import unnamed.SettingsClickListener;
import unnamed.TempUnitPreferenceListener;
import unnamed.ToastPreferenceListener;
import unnamed.WeatherSettings;

/**
 * The widget's settings: location, sync frequency, temperature unit, update now and location settings.
 */
public class SettingsActivity extends PreferenceActivity {
	/**
	 * Stays INVALID_APPWIDGET_ID when the launching intent carries no widget id extra.
	 */
	private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private String tempUnit;
	private WeatherLocationPreference locationPreference;
	private final AutomaticValueReceiver automaticValueReceiver = new AutomaticValueReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		addPreferencesFromResource(R.xml.weather_settings);
		widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		ContentResolver resolver = getContentResolver();
		PreferenceChangeListener changeListener = new PreferenceChangeListener(this);

		locationPreference = (WeatherLocationPreference) findPreference("weather_location");
		// With no stored location the summary is the no-location hint; otherwise it is the part
		// before the first comma, so "Oslo,123" shows "Oslo".
		locationPreference.setSummary(WeatherLocationPreference.buildSummary(this, WeatherSettings.getWeatherLocation(resolver)));
		locationPreference.setOnPreferenceChangeListener(changeListener);

		ListPreference syncPreference = (ListPreference) findPreference("sync_frequency");
		// An unset frequency comes back as "-1". The summary shows the entry matching the stored
		// value, so setValue must run before getEntry.
		syncPreference.setValue(WeatherSettings.getSyncFrequency(resolver));
		syncPreference.setSummary(syncPreference.getEntry());
		syncPreference.setOnPreferenceChangeListener(changeListener);

		tempUnit = WeatherSettings.getTempUnit(resolver);
		Preference unitPreference = findPreference("temp_unit");
		// Only "F" picks the Fahrenheit icon; the default "C" and any other value show the Celsius
		// one.
		unitPreference.setIcon("F".equals(tempUnit) ? R.drawable.temp_unit_f : R.drawable.temp_unit_c);
		unitPreference.setOnPreferenceClickListener(new TempUnitPreferenceListener(this));

		findPreference("update_now").setOnPreferenceClickListener(new ToastPreferenceListener(this));
		findPreference("location_settings").setOnPreferenceClickListener(new SettingsClickListener(this));
		findViewById(R.id.ok).setOnClickListener(new ActivityClickListener(this));
		// The receiver is registered here and unregistered in onDestroy, so the two calls must
		// stay paired in these callbacks.
		registerReceiver(automaticValueReceiver, new IntentFilter("set_automatic_value"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(automaticValueReceiver);
		super.onDestroy();
	}

	public static int getWidgetId(SettingsActivity activity) {
		return activity.widgetId;
	}

	public static void setAutomaticValue(SettingsActivity activity, String value) {
		// Needs onCreate to have run, since locationPreference is only assigned there.
		activity.locationPreference.setSummary(value);
	}

	public static String getTempUnit(SettingsActivity activity) {
		return activity.tempUnit;
	}

	public static void setTempUnit(SettingsActivity activity, String unit) {
		activity.tempUnit = unit;
	}

	public static void openSettings(SettingsActivity activity) {
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
