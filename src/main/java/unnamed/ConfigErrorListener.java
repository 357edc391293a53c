package unnamed;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConfigErrorListener implements Response.ErrorListener {

	final MainActivity activity;
	
	public ConfigErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Config request failures are only logged; nothing on the activity changes.
		EventLogger.trackEvent("xlb", "onErrorResponse:");
	}

}
