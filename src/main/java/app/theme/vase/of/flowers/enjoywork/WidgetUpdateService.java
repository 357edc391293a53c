package app.theme.vase.of.flowers.enjoywork;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import unnamed.BatteryReceiver;
import unnamed.ScreenReceiver;
import unnamed.ServiceEventListener;
import unnamed.ServiceRefreshListener;
import unnamed.ServiceStateListener;
import unnamed.TaskRunnable;
import unnamed.TimeReceiver;
import unnamed.WidgetServiceImpl;

/**
 * Keeps the widget current: time ticks, battery changes and the screen state, and the weather sync alarm.
 */
public class WidgetUpdateService extends Service {

	public static final String ACTION_SYNC = "app.theme.weather.action.SYNC";
	/**
	 * new Handler() binds to the looper of the thread that creates the service, the main thread,
	 * so posted sync tasks run there.
	 */
	private final Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		// Listeners are set before registering. Only time and battery go through
		// startListeningOn/stopListeningOn. The screen receiver stays registered for the whole
		// life of the service.
		TimeReceiver.getInstance(this).setListener(new ServiceRefreshListener(this));
		BatteryReceiver.getInstance(this).setListener(new ServiceEventListener(this));
		ScreenReceiver.getInstance(this).setListener(new ServiceStateListener(this));
		ScreenReceiver.getInstance(this).register();
		startListeningOn(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky service restarted by the system gets a null intent, which falls through to a
		// plain widget redraw.
		if (intent != null && ACTION_SYNC.equals(intent.getAction())) {
			// Posting lets onStartCommand return before the weather load starts.
			handler.post(new TaskRunnable(new Task(this)));
		} else {
			requestPartialUpdate(this);
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new WidgetServiceImpl(this);
	}

	@Override
	public void onDestroy() {
		// Receivers are released before super.onDestroy, in the order opposite to onCreate.
		stopListeningOn(this);
		ScreenReceiver.getInstance(this).unregister();
		super.onDestroy();
	}

	public static void requestPartialUpdate(WidgetUpdateService service) {
		WeatherWidgetProvider.updateWidget(service, WeatherWidgetProvider.createRemoteViews(service));
	}

	public static void startListeningOn(WidgetUpdateService service) {
		TimeReceiver.getInstance(service).register();
		BatteryReceiver.getInstance(service).register();
	}

	public static void stopListeningOn(WidgetUpdateService service) {
		TimeReceiver.getInstance(service).unregister();
		BatteryReceiver.getInstance(service).unregister();
	}

	public static void shutdownService(Context context) {
		context.stopService(new Intent(context, WidgetUpdateService.class));
	}

	/**
	 * The weather sync that the alarm starts.
	 */
	public static class Task {
		final Context context;

		public Task(Context context) {
			this.context = context;
		}

		public static void execute(Task task) {
			WeatherWidgetProvider.loadWeather(task.context);
		}
	}
}
