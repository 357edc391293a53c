package unnamed;

import android.preference.Preference;
import android.widget.Toast;

import app.theme.vase.of.flowers.enjoywork.SettingsActivity;
import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;

/**
 * Shows the preference title and starts the update
 */
public class ToastPreferenceListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	public ToastPreferenceListener(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Executed when the pref item is clicked
	 * @param preference
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		Toast.makeText(activity.getApplicationContext(), preference.getTitle(), Toast.LENGTH_LONG).show();
		WeatherWidgetProvider.startUpdateService(activity.getApplication());
		return true;
	}
	
	
}
