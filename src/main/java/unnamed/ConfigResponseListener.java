package unnamed;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

import com.android.volley.Response;

import org.json.JSONObject;

public class ConfigResponseListener implements Response.Listener<JSONObject> {
	
	final MainActivity activity;
	
	public ConfigResponseListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		handleConfig(response);
	}
	
	public void handleConfig(JSONObject config) {
		try {
			// getString throws when "pkg" is absent, which skips everything below. optString does
			// not throw for missing "btn" or "txt".
			MainActivity.setHomePkg(activity, config.getString("pkg"));
			String pkg = MainActivity.getHomePkg(activity);
			AppHelper.saveHomePackage(activity.getApplicationContext(), pkg);
			
			MainActivity.setButtonText(activity, config.optString("btn"));
			MainActivity.setLeadText(activity, config.optString("txt"));
			
			// Message 4 runs the install check only after all three values are stored.
			MainActivity.getHandler(activity).sendEmptyMessage(4);
			
		} catch (Exception e) {
			EventLogger.trackEvent("xlb", "onResponse:" + e);
		}
	}
	
	
}
