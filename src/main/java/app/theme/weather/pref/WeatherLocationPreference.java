package app.theme.weather.pref;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.theme.vase.of.flowers.enjoywork.CityPickerDialog;
import app.theme.weather.R;

import unnamed.LocationValueReceiver;

/**
 * The widget's city, picked in the city picker.
 */
public class WeatherLocationPreference extends Preference {
	private final LocationValueReceiver receiver = new LocationValueReceiver(this);

	public WeatherLocationPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onClick() {
		IntentFilter filter = new IntentFilter("set_value");
		filter.addAction("canceled");
		getContext().registerReceiver(receiver, filter);
		getContext().startActivity(new Intent(getContext(), CityPickerDialog.class));
	}

	public void setLocationValue(String value) {
		callChangeListener(value);
	}

	public static LocationValueReceiver getReceiver(WeatherLocationPreference preference) {
		return preference.receiver;
	}

	/**
	 * Returns the city's name of a "name,id" location, or the hint to choose one
	 * @param context
	 * @param location
	 * @return summary
	 */
	public static String buildSummary(Context context, String location) {
		if (TextUtils.isEmpty(location)) {
			return context.getString(R.string.weather_no_location);
		}
		return location.split(",")[0];
	}
}
