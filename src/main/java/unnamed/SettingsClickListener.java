package unnamed;

import android.preference.Preference;

import app.theme.vase.of.flowers.enjoywork.SettingsActivity;

/**
 * Delegates the preference click to the activity
 */
public class SettingsClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	public SettingsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Executed when the pref item is clicked
	 * @param preference
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {		
		SettingsActivity.openSettings(activity);
		return true;
	}
	
}
