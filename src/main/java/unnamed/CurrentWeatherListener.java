/*
 * Handles the current-weather result: on success it stores the weather in the shared
 * WeatherManager instance and redraws the widget. On a weather or connection error it marks the
 * load FAILED and redraws from new remote views.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;

/**
 * Called when current weather data is returned.
 */
public final class CurrentWeatherListener implements WeatherClient.WeatherEventListener {

    final Context context;

    public CurrentWeatherListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(CurrentWeather currentWeather) {
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.SUCESSED);
        // The weather is stored before the remote views are created, so storing comes first in
        // this method.
        WeatherManager.getInstance(context).setCurrentWeather(currentWeather);
        RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
		// If createRemoteViews returns null here, the widget update is skipped.
		if (view != null) {
			WeatherWidgetProvider.updateWidget(context, view);
		}
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.FAILED);

        RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        // Same steps as onWeatherError; the throwable is not used.
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.FAILED);
        RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }
}
