/*
 * Watches for screen on and off broadcasts through one process-wide receiver and passes each
 * change to at most one listener. The first context given to getInstance is kept for good, and
 * later contexts are ignored. register and unregister use a flag so the receiver is added to or
 * removed from that context only when its state actually changes. onReceive reports only the two
 * screen actions in its filter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕接收者<br>
 * 监听屏幕的开关状态变化
 * 
 */
public class ScreenReceiver extends BroadcastReceiver {
	private static ScreenReceiver instance = null;
	private ScreenListener listener;
	private Context context;
	private boolean registered;
	private IntentFilter filter;

	/**
	 * 创建Screen接收者实例
	 */
	public static ScreenReceiver getInstance(Context context) {
		// Locking on the class keeps concurrent first calls from building two receivers.
		synchronized(ScreenReceiver.class) {
		    if (instance == null) {
		        instance = new ScreenReceiver(context);
		    }
		}
        
		return instance;
	}

	private ScreenReceiver(Context ctx) {
		context = ctx;
		registered = false;
		filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
	}

	public void register() {
		// Without the flag, a second register would add the receiver twice, and unregistering a
		// receiver that is not registered makes Android throw IllegalArgumentException.
		if (context != null && !registered) {
			context.registerReceiver(this, filter);
			registered = true;
		}
	}
	
	public void unregister() {
		if (context != null && registered) {
			context.unregisterReceiver(this);	
			registered = false;
		}
	}
	
	@Override  
	public void onReceive(Context context, Intent intent) {
	    String action = intent.getAction();  
	    if (Intent.ACTION_SCREEN_ON.equals(action)) {
			// If no listener has been set yet, the broadcast is dropped and not queued.
			if (listener != null) {
				listener.onScreenStateChanged(true);
			}
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			if (listener != null) {
				listener.onScreenStateChanged(false);
			}
		}
	}

	/**
	 * 设置屏幕状态变化监听对象
	 * 
	 * @param listener
	 *            屏幕状态变化监听对象
	 */
	public void setListener(ScreenListener listener) {
		this.listener = listener;
	}

	public static interface ScreenListener {
		/**
		 * 屏幕状态改变时回调.
		 * 
		 * @param isOn
		 *            true=屏幕开 false=屏幕关
		 */
		void onScreenStateChanged(boolean isOn);
	}
}
