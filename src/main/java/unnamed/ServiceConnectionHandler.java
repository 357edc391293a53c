package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

public class ServiceConnectionHandler implements ServiceConnection {
	
	final MainActivity activity;
	
	public ServiceConnectionHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (MainActivity.isDebug()) {
			EventLogger.trackEvent("MainActivity", "onServiceDisconnected name  == " + name);
		}
		// Setting homeService to null makes the null checks in BindHandler bind again.
		activity.homeService = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if (MainActivity.isDebug()) {
			EventLogger.trackEvent("MainActivity", "onServiceConnected name  == " + name);
		}
		// The binder is wrapped through the AIDL stub so callers use the ILauncherService
		// interface.
		activity.homeService = ILauncherService.Stub.asInterface(service);
	}

}
