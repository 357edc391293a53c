/*
 * Receives forecast callbacks from the weather library and refreshes the widget. A successful
 * result is stored in the WeatherManager instance and marks the load state as succeeded. Weather
 * errors and connection errors both mark the state as failed. Every path then rebuilds the
 * RemoteViews and pushes them to the widget.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public final class ForecastListener implements WeatherClient.ForecastWeatherEventListener {

    /**
     * Context used to reach WeatherManager and to build and update the widget views.
     */
    final Context context;

    public ForecastListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(WeatherForecast weatherForecast) {
        // The forecast and the load state are set before the views are rebuilt, so both are in
        // place when createRemoteViews runs.
        WeatherManager.getInstance(context).setForecast(weatherForecast);
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.SUCESSED);

        RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.FAILED);

        RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }

    /**
     * Connection failures are handled the same way as weather errors.
     */
    @Override
    public void onConnectionError(Throwable throwable) {
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.FAILED);

        RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }
}
