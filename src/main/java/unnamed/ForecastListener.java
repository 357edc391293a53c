package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.vase.of.flowers.enjoywork.ForecastProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public final class ForecastListener implements WeatherClient.ForecastWeatherEventListener {

    final Context context;

    public ForecastListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(WeatherForecast weatherForecast) {
        WeatherManager.getInstance(context).setForecast(weatherForecast);
        ForecastProvider.setUpdateState(ForecastProvider.UpdateState.SUCESSED);

        RemoteViews view = ForecastProvider.createViews(context);
        ForecastProvider.pushViews(context, view);
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        ForecastProvider.setUpdateState(ForecastProvider.UpdateState.FAILED);

        RemoteViews view = ForecastProvider.createViews(context);
        ForecastProvider.pushViews(context, view);
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        ForecastProvider.setUpdateState(ForecastProvider.UpdateState.FAILED);

        RemoteViews view = ForecastProvider.createViews(context);
        ForecastProvider.pushViews(context, view);
    }
}
