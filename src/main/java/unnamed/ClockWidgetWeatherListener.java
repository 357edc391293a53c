package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;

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
		// The load state and the stored weather are set before the views are built, so the rebuild
		// follows both changes.
		WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.SUCESSED);
		WeatherManager.getInstance(context).setCurrentWeather(weather);
		RemoteViews views = WeatherWidgetProvider.createRemoteViews(context);
		// The widget is left as it was when no views could be built.
		if (views != null) {
			WeatherWidgetProvider.updateWidget(context, views);
		}
	}

	@Override
	public void onWeatherError(WeatherLibException error) {
		// Weather and connection errors take the same path: mark FAILED and redraw. The stored
		// weather is not touched.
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
