/*
 * Reacts to the result of a city lookup: when at least one city comes back it marks the load as
 * SUCESSED and asks WeatherWidgetProvider to fetch weather for the first city's id. An empty or
 * null list, a weather error or a connection error instead rebuilds the remote views and pushes
 * them to the widget.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

/**
 * Called when city list are retrieved
 */
public final class CityLookupListener implements WeatherClient.CityEventListener {

    final Context context;

    public CityLookupListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCityListRetrieved(List<City> cities) {
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.SUCESSED);
        // A null or empty list still leaves the state as SUCESSED but redraws the widget without
        // starting a weather fetch.
        if (cities != null && cities.size() > 0) {
            // Only the first city is used; any other matches are ignored.
            WeatherWidgetProvider.fetchWeather(context, cities.get(0).getId());
        } else {
            RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
            WeatherWidgetProvider.updateWidget(context, view);
        }
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        // Both error callbacks do the same two steps, mark FAILED and redraw.
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.FAILED);

        RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        WeatherWidgetProvider.setLoadState(WeatherWidgetProvider.LoadState.FAILED);

        RemoteViews view = WeatherWidgetProvider.createRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }
};
