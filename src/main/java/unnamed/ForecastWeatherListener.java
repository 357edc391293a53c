package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.WeatherProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

/**
 * Called when forecast weather data is returned.
 */
public final class ForecastWeatherListener implements WeatherClient.ForecastWeatherEventListener {

        final Context context;

        public ForecastWeatherListener(Context context) {
            this.context = context;
        }

        @Override
        public void onWeatherRetrieved(WeatherForecast weatherForecast) {
            WeatherManager.getInstance(context).setForecast(weatherForecast);

            WeatherProvider.setLoadState(WeatherProvider.WeatherLoadState.SUCESSED);
            RemoteViews view = WeatherProvider.createViews(context);
            WeatherProvider.updateWidget(context, view);
        }

        @Override
        public void onWeatherError(WeatherLibException e) {
            WeatherProvider.setLoadState(WeatherProvider.WeatherLoadState.FAILED);

            RemoteViews view = WeatherProvider.createViews(context);
            WeatherProvider.updateWidget(context, view);
        }

        @Override
        public void onConnectionError(Throwable throwable) {
            WeatherProvider.setLoadState(WeatherProvider.WeatherLoadState.FAILED);

            RemoteViews view = WeatherProvider.createViews(context);
            WeatherProvider.updateWidget(context, view);
        }
    };
