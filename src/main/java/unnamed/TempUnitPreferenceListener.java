package unnamed;

import android.preference.Preference;

import app.theme.vase.of.flowers.enjoywork.SettingsActivity;
import app.theme.weather.R;

/**
 * Called when the user changes the type of the temperature unit.
 */
public class TempUnitPreferenceListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    /**
     * Constructor
     * @param activity
     */
    public TempUnitPreferenceListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Executed when the pref item is clicked.
     * @param preference
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (("C").equals(SettingsActivity.getTempUnit(activity))) {
            preference.setIcon(R.drawable.temp_unit_f);
            SettingsActivity.setTempUnit(activity, "F");
        } else {
            preference.setIcon(R.drawable.temp_unit_c);
            SettingsActivity.setTempUnit(activity, "C");
        }
        WeatherSettings.setTempUnit(activity.getContentResolver(), SettingsActivity.getTempUnit(activity));
        return true;
    }

}
