package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.WeatherProvider;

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
        WeatherProvider.setLoadState(WeatherProvider.WeatherLoadState.SUCESSED);
        WeatherManager.getInstance(context).setCurrentWeather(currentWeather);
        RemoteViews view = WeatherProvider.createViews(context);
		if (view != null) {
			WeatherProvider.updateWidget(context, view);
		}
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        WeatherProvider.setLoadState(WeatherProvider.WeatherLoadState.FAILED);

        RemoteViews view = WeatherProvider.createViews(context);
        WeatherProvider.updateWidget(context, view);
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        RemoteViews view = WeatherProvider.createViews(context);
        WeatherProvider.updateWidget(context, view);
    }
}
