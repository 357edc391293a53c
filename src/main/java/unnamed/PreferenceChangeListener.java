/*
 * Updates a preference's summary when its value changes and writes the new value to
 * WeatherSettings through the content resolver. List preferences also reschedule the widget
 * update. Returning true tells Android to accept and save the value.
 */
package unnamed;

import android.preference.ListPreference;
import android.preference.Preference;

import app.theme.vase.of.flowers.enjoywork.SettingsActivity;
import app.theme.weather.pref.WeatherLocationPreference;

/**
 * Called when a value is changed
 */
public class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

	final SettingsActivity activity;
	
	/**
	 * Constructor
	 * @param activity
	 */
	public PreferenceChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Executed when a value is changed
	 * @param pref
	 * @param val
	 */
	@Override
	public boolean onPreferenceChange(Preference pref, Object val) {

		if (pref.getKey().equals("sync_frequency")) {
			String newValue = val.toString();
			// "-1" is returned when no frequency has been saved yet.
			String savedValue = pref.getSharedPreferences().getString("sync_frequency", "-1");
			if (!savedValue.equals(newValue)) {
			}
		}
		if (pref instanceof ListPreference) {
			String value = val.toString();
			ListPreference listPref = (ListPreference) pref;
			// findIndexOfValue gives -1 when the value is not among the entry values, so the
			// summary then shows the text "null"; for example, a value found at index 2 shows
			// entries[2].
			int prefIndex = listPref.findIndexOfValue(value);
			pref.setSummary(prefIndex >= 0 ? listPref.getEntries()[prefIndex] : "null");
			listPref.setValueIndex(prefIndex);
			// Every ListPreference, not only sync_frequency, writes its value here as the sync
			// frequency.
			WeatherSettings.setSyncFrequency(activity.getContentResolver(), value);
			WidgetUpdater.scheduleUpdate(activity);
		} else if (pref instanceof WeatherLocationPreference) {
			String location = val.toString();
			// The summary text is built from the location string by WeatherLocationPreference.
			pref.setSummary(WeatherLocationPreference.buildSummary(activity.getApplicationContext(), location));
			WeatherSettings.setWeatherLocation(activity.getContentResolver(), location);
		} else {
			pref.setSummary(val.toString());
		}

		return true;
	}
}
