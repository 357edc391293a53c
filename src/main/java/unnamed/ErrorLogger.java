/*
 * log writes at info level and debug at debug level through android.util.Log.
 */
package unnamed;

import android.util.Log;

/**
 * Writes log lines.
 */
public class ErrorLogger {

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
