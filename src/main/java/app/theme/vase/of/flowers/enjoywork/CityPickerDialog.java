/*
 * Lets the user choose a city for the weather widget, either by typing a name or by the locate-me
 * button, which searches by device location. Results go into a CityAdapter list, and helper
 * listener classes reach the dialog's private adapter, handler and picked flag through the static
 * accessors. When the dialog is destroyed without a pick, it broadcasts "canceled" within its own
 * package; WeatherLocationPreference registers for that action alongside "set_value".
 */
package app.theme.vase.of.flowers.enjoywork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import app.theme.R;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.model.City;

import unnamed.CityItemClickListener;
import unnamed.CityListListener;
import unnamed.CitySearchCityListener;
import unnamed.CitySearchHandler;
import unnamed.CitySearchTextWatcher;

/**
 * Picks the widget's city: by name, as typed, or by the device's location.
 */
public class CityPickerDialog extends Activity implements View.OnClickListener {
	private CityAdapter cityAdapter;
	private final Handler handler = new CitySearchHandler(this);
	/**
	 * Stays false unless setLocationPicked sets it; onDestroy reads it to decide whether to
	 * broadcast the cancel.
	 */
	private boolean locationPicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_picker);
		cityAdapter = new CityAdapter(this);
		ListView cityList = (ListView) findViewById(R.id.city_list);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		((EditText) findViewById(R.id.city_search)).addTextChangedListener(new CitySearchTextWatcher(this));
		findViewById(R.id.locate_me).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The long toast is shown before the search starts and is handed to the search listener.
		// Any exception from building the client or starting the search shows the short no-data
		// toast instead.
		Toast toast = Toast.makeText(this, R.string.weather_locate_me, Toast.LENGTH_LONG);
		toast.show();
		try {
			WeatherWidgetProvider.createClient(this).searchCityByLocation(WeatherClient.createDefaultCriteria(),
					new CitySearchCityListener(cityAdapter, toast, this));
		} catch (Exception e) {
			CityAdapter.toastMessage(this, R.string.weather_no_data);
		}
	}

	@Override
	protected void onDestroy() {
		if (!locationPicked) {
			sendBroadcast(new Intent("canceled").setPackage(getPackageName()));
		}
		super.onDestroy();
	}

	public static CityAdapter getCityAdapter(CityPickerDialog dialog) {
		return dialog.cityAdapter;
	}

	public static Handler getHandler(CityPickerDialog dialog) {
		return dialog.handler;
	}

	public static void setLocationPicked(CityPickerDialog dialog, boolean picked) {
		dialog.locationPicked = picked;
	}

	public static void searchCityFor(CityPickerDialog dialog, String key) {
		// Null or empty text starts no search. A failure building the client or starting the
		// search shows the no-network toast.
		if (TextUtils.isEmpty(key)) {
			return;
		}
		try {
			WeatherWidgetProvider.createClient(dialog).searchCity(key, new CityListListener(dialog));
		} catch (Exception e) {
			CityAdapter.toastMessage(dialog, R.string.weather_no_network);
		}
	}

	/**
	 * The cities found, shown as "name,country".
	 */
	public static class CityAdapter extends ArrayAdapter<City> {

		public CityAdapter(Context context) {
			super(context, android.R.layout.simple_list_item_1);
		}

		public String getCityLabel(int position) {
			// Joins the item's name and id with a comma; for example, a city named Oslo with id
			// 123 gives "Oslo,123".
			return getItem(position).getName() + "," + getItem(position).getId();
		}

		public static void toastMessage(Context context, int resId) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}
}
