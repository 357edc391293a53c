package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.ClockWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;

public final class ClockWidgetWeatherListener implements WeatherClient.WeatherEventListener {
	
	final Context context;
	
	public ClockWidgetWeatherListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onWeatherRetrieved(CurrentWeather weather) {
		ClockWidgetProvider.setUpdateState(ClockWidgetProvider.UpdateState.SUCESSED);
		WeatherManager.getInstance(context).setCurrentWeather(weather);
		RemoteViews views = ClockWidgetProvider.createViews(context);
		if (views != null) {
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
		RemoteViews views = ClockWidgetProvider.createViews(context);
		ClockWidgetProvider.pushViews(context, views);
	}

}
