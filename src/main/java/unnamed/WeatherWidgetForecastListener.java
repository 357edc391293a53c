/*
 * Handles the forecast result for the weather widget. A retrieved forecast is stored in the shared
 * WeatherManager instance, the load state is marked SUCESSED and the widget is redrawn. Weather or
 * connection errors set the state to FAILED and redraw.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public final class WeatherWidgetForecastListener implements WeatherClient.ForecastWeatherEventListener {
	
	final Context context;
	
	public WeatherWidgetForecastListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onWeatherRetrieved(WeatherForecast weather) {
		// Storing comes first, so the forecast is already held by WeatherManager when the state
		// changes and the views are built.
		WeatherManager.getInstance(context).setForecast(weather);
		WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.SUCESSED);
		RemoteViews views = WeatherWidgetProvider.createRemoteViews(context);
		WeatherWidgetProvider.updateWidget(context, views);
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
