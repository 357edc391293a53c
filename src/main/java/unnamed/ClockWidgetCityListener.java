/*
 * Handles the widget's city lookup. It sets the load state, then either starts a forecast fetch
 * with the first city's id or, with no city, redraws the widget at once. Both error callbacks set
 * the state to FAILED and redraw.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public final class ClockWidgetCityListener implements WeatherClient.CityEventListener {
	
	final Context context;
	
	public ClockWidgetCityListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onCityListRetrieved(List<City> cityList) {
		// The state is set before the branch, so an empty or null list is also marked SUCESSED
		// when the widget is redrawn.
		WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.SUCESSED);
		if (cityList!= null && cityList.size() > 0) {
			WeatherWidgetProvider.fetchWeather(context, cityList.get(0).getId());
		} else {
			RemoteViews views = WeatherWidgetProvider.createRemoteViews(context);
			WeatherWidgetProvider.updateWidget(context, views);
		}
	}

	@Override
	public void onWeatherError(WeatherLibException error) {
		WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.FAILED);
		RemoteViews views = WeatherWidgetProvider.createRemoteViews(context);
		WeatherWidgetProvider.updateWidget(context, views);
	}

	@Override
	public void onConnectionError(Throwable error) {
		WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.FAILED);
		RemoteViews views = WeatherWidgetProvider.createRemoteViews(context);
		WeatherWidgetProvider.updateWidget(context, views);
	}

}
