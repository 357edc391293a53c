package unnamed;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

/**
 * Runs a sync service task
 */
public class ActivityRunnable implements Runnable {

	final WidgetUpdateService.Task activity;

	/**
	 * Constructor
	 * @param activity
	 */
	public ActivityRunnable(WidgetUpdateService.Task activity) {
		this.activity = activity;
	}

	
	@Override
	public void run() {
		WidgetUpdateService.Task.execute(activity);
	}
}
