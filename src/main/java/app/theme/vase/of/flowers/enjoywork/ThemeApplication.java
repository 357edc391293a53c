package app.theme.vase.of.flowers.enjoywork;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ThemeApplication extends Application {
	private static ThemeApplication instance;
	private static RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static ThemeApplication getInstance() {
		return instance;
	}

	/**
	 * Returns the application's request queue, started when it is first asked for
	 * @return request queue
	 */
	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(instance);
		}
		return requestQueue;
	}
}
