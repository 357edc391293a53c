package unnamed;

import app.theme.vase.of.flowers.enjoywork.SyncService;

/**
 * Runs a sync service task
 */
public class ActivityRunnable implements Runnable {

	final SyncService.Task activity;

	/**
	 * Constructor
	 * @param activity
	 */
	public ActivityRunnable(SyncService.Task activity) {
		this.activity = activity;
	}

	
	@Override
	public void run() {
		SyncService.Task.execute(activity);
	}
}
