package unnamed;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final BaseThemeFragment owner;
	
	RefreshHandler(BaseThemeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message, whatever its what value, ends in onApkLoadFinished.
		switch(msg.what) {
		case 0:
			owner.onApkLoadFinished();
			break;
		default:
			owner.onApkLoadFinished();
		}
	}
}
