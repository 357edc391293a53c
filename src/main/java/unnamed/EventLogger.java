package unnamed;

import android.util.Log;

/**
 * Writes event log lines.
 */
public class EventLogger {

	public static void trackEvent(String tag, String event) {
		Log.i(tag, event);
	}
}
