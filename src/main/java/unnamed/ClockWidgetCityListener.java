package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.ClockWidgetProvider;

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
		ClockWidgetProvider.setUpdateState(ClockWidgetProvider.UpdateState.SUCESSED);
		if (cityList!= null && cityList.size() > 0) {
			ClockWidgetProvider.refreshWeather(context, cityList.get(0).getId());
		} else {
			RemoteViews views = ClockWidgetProvider.createViews(context);
			ClockWidgetProvider.pushViews(context, views);
		}
	}

	@Override
	public void onWeatherError(WeatherLibException error) {
		ClockWidgetProvider.setUpdateState(ClockWidgetProvider.UpdateState.FAILED);
		RemoteViews views = ClockWidgetProvider.createViews(context);
		ClockWidgetProvider.pushViews(context, views);
	}

	@Override
	public void onConnectionError(Throwable error) {
		ClockWidgetProvider.setUpdateState(ClockWidgetProvider.UpdateState.FAILED);
		RemoteViews views = ClockWidgetProvider.createViews(context);
		ClockWidgetProvider.pushViews(context, views);
	}

}
