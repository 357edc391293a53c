package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import app.theme.vase.of.flowers.enjoywork.SettingsActivity;
import app.theme.vase.of.flowers.enjoywork.WeatherWidgetProvider;

/**
 * Confirms the widget configuration and closes the activity
 */
public class ActivityClickListener implements View.OnClickListener {

	final SettingsActivity activity;
	
	public ActivityClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns the widget id as result, starts the update and finishes
	 * @param view
	 */
	@Override
	public void onClick(View view) {

        if (SettingsActivity.getWidgetId(activity) != AppWidgetManager.INVALID_APPWIDGET_ID) {
        }

        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                SettingsActivity.getWidgetId(activity)));

        WeatherWidgetProvider.startUpdateService(activity.getApplication());
        activity.finish();
	}
}
