/*
 * Fills the city picker dialog's list with the cities the weather client returns, replacing
 * whatever the adapter held before.
 */
package unnamed;

import app.theme.vase.of.flowers.enjoywork.CityPickerDialog;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public class CityListListener implements WeatherClient.CityEventListener {

	final CityPickerDialog dialog;

	public CityListListener(CityPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCityListRetrieved(List<City> data) {
		// Clearing first stops results from earlier searches piling up. The notify call then
		// redraws the list with the new set.
		CityPickerDialog.getCityAdapter(dialog).clear();
		CityPickerDialog.getCityAdapter(dialog).addAll(data);
		CityPickerDialog.getCityAdapter(dialog).notifyDataSetChanged();
	}

	@Override
	public void onWeatherError(WeatherLibException wle) {

	}

	@Override
	public void onConnectionError(Throwable t) {

	}
}
