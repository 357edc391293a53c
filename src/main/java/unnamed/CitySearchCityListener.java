/*
 * Turns a city search into the saved weather location. On a non-empty result it takes the first
 * city, broadcasts its name only within the app's own package and stores it through
 * WeatherSettings. An empty result or a client error shows a toast instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.theme.vase.of.flowers.enjoywork.CityPickerDialog;
import app.theme.weather.R;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public class CitySearchCityListener implements WeatherClient.CityEventListener {
	
	final CityPickerDialog.CityAdapter helper;
	final Toast toast;
	final Context context;

	public CitySearchCityListener(CityPickerDialog.CityAdapter helper, Toast toast, Context context) {
		this.helper = helper;
		this.toast = toast;
		this.context = context;
	}

	@Override
	public void onCityListRetrieved(List<City> data) {
		// A null or empty list falls through to the no-data toast. Only the first city is used,
		// even when several match.
		if (data != null && data.size() > 0) {
			toast.cancel();
			Intent intent = new Intent();
			intent.setAction("set_automatic_value")
							.putExtra("value", data.get(0).getName()).setPackage(context.getPackageName());
			helper.getContext().sendBroadcast(intent);
			
			// The saved value is the name and id joined by a comma, so a city named Rome with id
			// 123 is stored as "Rome,123".
			WeatherSettings.setWeatherLocation(context.getContentResolver(), data.get(0).getName() + "," + data.get(0).getId());
		} else {
			CityPickerDialog.CityAdapter.toastMessage(context, R.string.weather_no_data);
		}
	}

	@Override
	public void onWeatherError(WeatherLibException wle) {
		CityPickerDialog.CityAdapter.toastMessage(context, R.string.weather_no_data);
	}

	@Override
	public void onConnectionError(Throwable t) {
		CityPickerDialog.CityAdapter.toastMessage(context, R.string.weather_no_network);
	}
}
