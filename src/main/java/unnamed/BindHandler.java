package unnamed;

import android.os.Handler;
import android.os.Message;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

/**
 * Handles message 2 (bind retry) and message 4 (config stored) for MainActivity.
 */
public class BindHandler extends Handler {
	
	final MainActivity activity;
	
	public BindHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 2:
			if(activity.homeService == null) {
				activity.bindHomeService();
				// retry binding until the counter reaches three
				MainActivity.nextBindAttempt(activity);
				if(MainActivity.getBindAttempts(activity) < 3) {
					// Re-posts itself one second later; the loop also ends once homeService is
					// set.
					MainActivity.getHandler(activity).sendEmptyMessageDelayed(2, 1000);
				}
			}
			break;
		case 4:
			// Home package missing: show the config texts, report open as 0 and schedule
			// notifications. Installed: report 1 and bind if not bound yet.
			if (!AppUtils.isPackageInstalled(activity, MainActivity.getHomePkg(activity))) {
				MainActivity.getFirstFragment(activity).updateTexts(
						MainActivity.getButtonText(activity), 
						MainActivity.getLeadText(activity));
				DataReporter.reportWithEvent(activity, "open", "0");
				NotificationHelper.scheduleNotification(activity);
				NotificationHelper.scheduleNewCheck(activity);
			} else {
				DataReporter.reportWithEvent(activity, "open", "1");
				if(activity.homeService == null) {
					activity.bindHomeService();
				}
			}
			break;
		default:
			break;
		}
	}
}
