package unnamed;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

/**
 * Runs a sync service task
 */
public class TaskRunnable implements Runnable {

	final WidgetUpdateService.Task task;

	/**
	 * Constructor
	 * @param task
	 */
	public TaskRunnable(WidgetUpdateService.Task task) {
		this.task = task;
	}

	
	@Override
	public void run() {
		// Runs on whichever thread it is posted to; WidgetUpdateService posts it to its
		// main-thread handler.
		WidgetUpdateService.Task.execute(task);
	}
}
