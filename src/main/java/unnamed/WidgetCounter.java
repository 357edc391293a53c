/*
 * Counts enabled widgets in a static field and shuts down the update service when the count
 * reaches zero.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

public class WidgetCounter {

	private static int widgetCount = 0;
	
	public static void onWidgetEnabled(Context context) {
		widgetCount++;
		Log.i("WidgetCounter", "onWidgetEnabled count: " + widgetCount);
	}
	
	public static void onWidgetDisabled(Context context) {
		widgetCount--;
		Log.i("WidgetCounter", "onWidgetDisabled count: " + widgetCount);
		
		// The count is reset to zero so extra disable calls cannot push it below zero.
		if (widgetCount <= 0) {
			widgetCount = 0;
			WidgetUpdateService.shutdownService(context);
		}
	}
}
