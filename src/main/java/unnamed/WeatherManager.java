/*
 * Holds one process-wide store for the last current weather and forecast, created on the first
 * getInstance call. Both stay null until set. createRemoteViews treats a null current weather as
 * failed and a null forecast as empty forecast text.
 */
package unnamed;

import android.content.Context;

import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

/**
 * Keeps the current weather and the forecast that the widget shows.
 */
public class WeatherManager {

	private static WeatherManager instance;
	private CurrentWeather currentWeather;
	private WeatherForecast forecast;

	public static synchronized WeatherManager getInstance(Context context) {
		if (instance == null) {
			instance = new WeatherManager();
		}
		return instance;
	}

	public CurrentWeather getCurrentWeather() {
		return currentWeather;
	}

	public void setCurrentWeather(CurrentWeather currentWeather) {
		this.currentWeather = currentWeather;
	}

	public WeatherForecast getForecast() {
		return forecast;
	}

	public void setForecast(WeatherForecast forecast) {
		this.forecast = forecast;
	}
}
