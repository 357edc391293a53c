/*
 * Drives a home-screen widget that shows time, date, battery level and the weather of the stored
 * city. An update starts WidgetUpdateService and calls loadWeather, which searches the city by
 * name and hands the context to its listener. fetchWeather asks for current conditions and the
 * forecast by city id. createRemoteViews reads results back from WeatherManager, and updateWidget
 * pushes that layout to every instance of this provider. The static loadState, shared by all these
 * calls, lets any step mark the load as failed.
 */
package app.theme.vase.of.flowers.enjoywork;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import app.theme.R;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.client.okhttp.WeatherDefaultClient;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.DayForecast;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

import unnamed.BatteryReceiver;
import unnamed.DateTextHolder;
import unnamed.WeatherManager;
import unnamed.WeatherSettings;
import unnamed.WeatherWidgetCityListener;
import unnamed.WeatherWidgetCurrentListener;
import unnamed.WeatherWidgetForecastListener;
import unnamed.WidgetCounter;

/**
 * The clock-and-weather widget: time, date, battery, and the chosen city's weather and forecast.
 */
public class WeatherWidgetProvider extends AppWidgetProvider {

	public enum LoadState {
		LOADING, SUCESSED, FAILED
	}

	/**
	 * Process-wide rather than per widget instance; it starts as LOADING, and each loadWeather
	 * resets it to LOADING before searching.
	 */
	private static LoadState loadState = LoadState.LOADING;

	public static void setLoadState(LoadState state) {
		loadState = state;
	}

	@Override
	public void onEnabled(Context context) {
		WidgetCounter.onWidgetEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		WidgetCounter.onWidgetDisabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		startUpdateService(context);
		loadWeather(context);
	}

	public static void startUpdateService(Context context) {
		context.startService(new Intent(context, WidgetUpdateService.class));
	}

	/**
	 * Builds a weather client on the OpenWeatherMap provider, in the chosen unit
	 * @param context
	 * @return weather client
	 */
	public static WeatherClient createClient(Context context) throws Exception {
		WeatherConfig config = new WeatherConfig();
		config.ApiKey = context.getString(R.string.weather_api_key);
		// Only "F" selects imperial units; "C", the default when nothing is stored, selects
		// metric.
		config.unitSystem = "F".equals(WeatherSettings.getTempUnit(context.getContentResolver()))
				? WeatherConfig.UNIT_SYSTEM.I : WeatherConfig.UNIT_SYSTEM.M;
		return new WeatherClient.ClientBuilder().attach(context).httpClient(WeatherDefaultClient.class)
				.provider(new OpenweathermapProviderType()).config(config).build();
	}

	/**
	 * Looks the chosen city up, then fetches its weather; with no city, shows the failed state
	 * @param context
	 */
	public static void loadWeather(Context context) {
		String location = WeatherSettings.getWeatherLocation(context.getContentResolver());
		if (TextUtils.isEmpty(location)) {
			showFailed(context);
			return;
		}
		try {
			setLoadState(LoadState.LOADING);
			// Only the name before the first comma is searched, so "Oslo,123" searches "Oslo". Any
			// exception, including one from createClient, ends in showFailed.
			createClient(context).searchCity(location.split(",")[0], new WeatherWidgetCityListener(context));
		} catch (Exception e) {
			showFailed(context);
		}
	}

	public static void fetchWeather(Context context, String cityId) {
		try {
			WeatherClient client = createClient(context);
			// An exception from building the client or starting either request shows the failed
			// view. A throw from the first request leaves the forecast request unsent.
			client.getCurrentCondition(new WeatherRequest(cityId), new WeatherWidgetCurrentListener(context));
			client.getForecastWeather(new WeatherRequest(cityId), new WeatherWidgetForecastListener(context));
		} catch (Exception e) {
			showFailed(context);
		}
	}

	private static void showFailed(Context context) {
		setLoadState(LoadState.FAILED);
		// Rebuilds the full layout, so time, date and battery still refresh while the weather area
		// shows the failure view.
		updateWidget(context, createRemoteViews(context));
	}

	public static RemoteViews createRemoteViews(Context context) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
		DateTextHolder holder = DateTextHolder.getInstance();
		holder.setTimes("hh:mm", "EEE, MMM d");
		holder.setAmPm(context);
		views.setTextViewText(R.id.widget_time, holder.getTime());
		views.setTextViewText(R.id.widget_am_pm, holder.getAmPm());
		views.setTextViewText(R.id.widget_date, holder.getDate());
		int battery = BatteryReceiver.getInstance(context).getLevel();
		// A negative level gives empty text; a level of 57 shows "57%".
		views.setTextViewText(R.id.widget_battery, battery < 0 ? "" : battery + "%");
		CurrentWeather current = WeatherManager.getInstance(context).getCurrentWeather();
		// A missing current weather counts as failed even while loading, so the weather fields are
		// read only when current is non-null.
		boolean failed = loadState == LoadState.FAILED || current == null;
		views.setViewVisibility(R.id.widget_failed, failed ? View.VISIBLE : View.GONE);
		views.setViewVisibility(R.id.widget_weather, failed ? View.GONE : View.VISIBLE);
		if (!failed) {
			String unit = "°" + WeatherSettings.getTempUnit(context.getContentResolver());
			views.setTextViewText(R.id.widget_city, current.weather.location.getCity());
			views.setTextViewText(R.id.widget_temp, Math.round(current.weather.temperature.getTemp()) + unit);
			views.setTextViewText(R.id.widget_condition, current.weather.currentCondition.getDescr());
			WeatherForecast forecast = WeatherManager.getInstance(context).getForecast();
			StringBuilder days = new StringBuilder();
			// A null forecast leaves the text empty. Each day becomes its rounded min/max plus the
			// unit, with two spaces between days; for example, 3.6/9.4 and 5.2/11.0 in Celsius
			// give "4/9°C  5/11°C".
			for (int i = 0; forecast != null && i < forecast.getForecast().size(); i++) {
				DayForecast day = forecast.getForecast(i);
				days.append(i == 0 ? "" : "  ").append(Math.round(day.forecastTemp.min)).append('/')
						.append(Math.round(day.forecastTemp.max)).append(unit);
			}
			views.setTextViewText(R.id.widget_forecast, days);
		}
		return views;
	}

	public static void updateWidget(Context context, RemoteViews views) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Sends the same views to all ids of this provider, not only the ids passed to onUpdate.
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, WeatherWidgetProvider.class)), views);
	}
}
