package unnamed;

import android.os.Handler;
import android.os.Message;

import app.theme.vase.of.flowers.enjoywork.ThemeActivity;

public class BindHandler extends Handler {
	
	final ThemeActivity activity;
	
	public BindHandler(ThemeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 2:
			if(activity.homeService == null) {
				activity.bindHomeService();
				BindHandlerRetry: {
					// retry binding until the counter reaches three
					ThemeActivity.nextPageIndex(activity);
					if(ThemeActivity.getPageCounter(activity) < 3) {
						ThemeActivity.getHandler(activity).sendEmptyMessageDelayed(2, 1000);
					}
				}
			}
			break;
		case 4:
			if (!AppUtils.isPackageInstalled(activity, ThemeActivity.getHomePkg(activity))) {
				ThemeActivity.getFirstFragment(activity).openPage(
						ThemeActivity.getPendingPkg(activity), 
						ThemeActivity.getLastPkg(activity));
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
