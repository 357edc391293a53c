package unnamed;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

/**
 * Runs a sync service task
 */
public class ActivityRunnable implements Runnable {

	final WidgetUpdateService.Task task;

	/**
	 * Constructor
	 * @param task
	 */
	public ActivityRunnable(WidgetUpdateService.Task task) {
		this.task = task;
	}

	
	@Override
	public void run() {
		WidgetUpdateService.Task.execute(task);
	}
}
