/*
 * Stand-in for an outside analytics SDK, which is not here.
 * While enabled it keeps the events it is given, as "event" or "event=value".
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {

	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private static boolean enabled;

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	public static void init(Context context) {
	}

	public static void startUp(Context context) {
	}

	public static void reportStart(String name) {
		reportEvent(null, "start:" + name);
	}

	public static void reportEnd(String name) {
		reportEvent(null, "end:" + name);
	}

	public static void reportEvent(Context context, String event) {
		if (enabled) {
			events.add(event);
		}
	}

	public static void reportEvent(Context context, String event, String value) {
		reportEvent(context, event + "=" + value);
	}

	public static void reportError(Context context, Throwable error) {
		reportEvent(context, "error", String.valueOf(error));
	}
}
