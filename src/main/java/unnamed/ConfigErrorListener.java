package unnamed;

import app.theme.vase.of.flowers.enjoywork.ThemeActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConfigErrorListener implements Response.ErrorListener {

	final ThemeActivity activity;
	
	public ConfigErrorListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		EventLogger.trackEvent("xlb", "onErrorResponse:");
	}

}
