package unnamed;

import app.theme.vase.of.flowers.enjoywork.ThemeActivity;

import com.android.volley.Response;

import org.json.JSONObject;

public class ConfigResponseListener implements Response.Listener {
	
	final ThemeActivity activity;
	
	public ConfigResponseListener(ThemeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		handleConfig((JSONObject) response);
	}
	
	public void handleConfig(JSONObject config) {
		try {
			ThemeActivity.setHomePkg(activity, config.getString("pkg"));
			String pkg = ThemeActivity.getHomePkg(activity);
			AppHelper.saveHomePackage(activity.getApplicationContext(), pkg);
			
			ThemeActivity.setPendingPkg(activity, config.getString("btn"));
			ThemeActivity.setLastPkg(activity, config.getString("txt"));
			
			ThemeActivity.getHandler(activity).sendEmptyMessage(4);
			
		} catch (Exception e) {
			
		}
	}
	
	
}
