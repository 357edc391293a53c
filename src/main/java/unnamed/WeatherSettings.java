/*
 * Reads and writes the widget's three settings as strings in Settings.System through the given
 * resolver. When nothing is stored, the getters return "-1" for sync frequency and "C" for the
 * unit, while the location comes back null. WidgetUpdater parses the frequency as whole minutes
 * with Long.parseLong, so a stored value must be a whole number.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * The widget's settings: location ("name,id"), sync frequency in minutes ("-1": none) and temperature unit.
 */
public class WeatherSettings {

	static final String LOCATION = "weather_location";
	static final String SYNC_FREQUENCY = "weather_sync_frequency";
	static final String TEMP_UNIT = "weather_temp_unit";

	public static String getWeatherLocation(ContentResolver resolver) {
		return Settings.System.getString(resolver, LOCATION);
	}

	public static void setWeatherLocation(ContentResolver resolver, String location) {
		Settings.System.putString(resolver, LOCATION, location);
	}

	public static String getSyncFrequency(ContentResolver resolver) {
		String frequency = Settings.System.getString(resolver, SYNC_FREQUENCY);
		return frequency == null ? "-1" : frequency;
	}

	public static void setSyncFrequency(ContentResolver resolver, String frequency) {
		Settings.System.putString(resolver, SYNC_FREQUENCY, frequency);
	}

	public static String getTempUnit(ContentResolver resolver) {
		String unit = Settings.System.getString(resolver, TEMP_UNIT);
		return unit == null ? "C" : unit;
	}

	public static void setTempUnit(ContentResolver resolver, String unit) {
		Settings.System.putString(resolver, TEMP_UNIT, unit);
	}
}
