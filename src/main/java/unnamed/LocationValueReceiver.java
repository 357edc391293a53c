package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.theme.weather.pref.WeatherLocationPreference;

/**
 * Called when the user value is set
 */
public class LocationValueReceiver extends BroadcastReceiver {
	
	final WeatherLocationPreference preference;
	
	/**
	 * Constructor
	 * @param preference
	 */
	public LocationValueReceiver(WeatherLocationPreference preference) {
		this.preference = preference;
	}

	/**
	 * Executed when a value is set
	 * @param context
	 * @param intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("set_value".equals(action)) {
			String value = intent.getStringExtra("value");
			preference.setLocationValue(value);
		} else if ("canceled".equals(action)) {
		}
		try {
			preference.getContext().unregisterReceiver(WeatherLocationPreference.getReceiver(preference));
		} catch (Exception ignored) {
			
		}
	};
}
