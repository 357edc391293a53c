package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.theme.vase.of.flowers.enjoywork.ThemeApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Host;
import standin.StandInServers;

/**
 * Runs each test against fresh stand-in servers, with the app's singletons made anew for the test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Application app;

	@Before
	public void startServers() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Each of these keeps its singleton in a static "instance" field. Clearing it makes
		// getInstance build anew for this test's application instead of reusing an earlier test's
		// context.
		for (Class<?> type : new Class<?>[] { BatteryReceiver.class, TimeReceiver.class, ScreenReceiver.class,
				ThemeAdPrefs.class, StatsReporter.class, WeatherManager.class, RequestQueueManager.class }) {
			set(type, "instance", null);
		}
		// Volley's queues outlive a test: a response still waiting on the main looper when the test ends
		// is never delivered, and the queue then holds back every later request for its URL.
		set(ThemeApplication.class, "requestQueue", null);
		set(WidgetCounter.class, "widgetCount", 0);
		// Tests check this list with contains and frequency, so events from earlier tests must go.
		Analytics.events.clear();
		// Files such as source.json are written to external storage, which must read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StandInServers.start();
	}

	/**
	 * Only for static fields: the receiver is null. getDeclaredField also reaches private fields,
	 * but not inherited ones.
	 */
	private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	@After
	public void stopServers() {
		StandInServers.stop();
	}

	protected static void idle(long millis) throws InterruptedException {
		// The condition is never true, so this always idles for the full time.
		Host.idleUntil(() -> false, millis);
	}

	protected static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Gives up after 5 seconds and returns false, so callers wrap it in assertTrue.
		return Host.idleUntil(condition, 5000);
	}

	/** The texts of the visible text views under a view. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	protected static boolean reported(String query) {
		// The test servers add to these lists from their own threads, so reads hold the same lock.
		synchronized (StandInServers.reports) {
			for (String report : StandInServers.reports) {
				if (report.contains(query)) {
					return true;
				}
			}
		}
		return false;
	}

	protected static long requests(String path) {
		synchronized (StandInServers.requests) {
			return StandInServers.requests.stream().filter(r -> r.startsWith(path)).count();
		}
	}

	protected android.content.Intent nextStartedActivity() {
		return shadowOf(app).getNextStartedActivity();
	}
}
