/*
 * Part of the stand-in host (Robolectric): runs the main looper while the app waits on the stand-in servers.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class Host {

	/** Runs the main looper, its clock going on with real time, until the condition holds or the time is up; returns the condition. */
	public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
				return condition.getAsBoolean();
			}
			Thread.sleep(25);
		}
	}
}
