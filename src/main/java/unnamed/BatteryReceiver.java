/*
 * Process-wide singleton that tracks the battery level by listening for ACTION_BATTERY_CHANGED
 * broadcasts and passes each change to one listener. Callers get the instance, set a listener,
 * then register. Because that broadcast is sticky, registering normally delivers the current state
 * at once, so the level fills in right away.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryReceiver extends BroadcastReceiver{
    private static BatteryReceiver instance = null;
    private BatteryListener listener;
    /**
     * Holds -1 until the first broadcast arrives. After that it holds the raw level extra, or 0 if
     * that extra is missing.
     */
    private int level = -1;
    private Context context;
    private boolean registered;
    private IntentFilter filter;

    /**
     * 创建电量接收者实例
     */
    public static BatteryReceiver getInstance(Context context) {
        // The first caller's context is kept, and contexts passed in later calls are ignored.
        synchronized(BatteryReceiver.class) {
            if (instance == null) {
                instance = new BatteryReceiver(context);
            }
        }

        return instance;
    }

    private BatteryReceiver(Context ctx) {
        context = ctx;
        registered = false;
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    public void register() {
        // The flag stops a second registration and keeps unregister from running on a receiver
        // that is not registered, which Android rejects with an exception.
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
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int newLevel = intent.getIntExtra("level", 0);
            // Repeated broadcasts with the same level, such as a charging change at 80, do not
            // reach the listener.
            if (level != newLevel) {
                level = newLevel;
                if (listener != null) {
                    listener.onBatteryLevelChanged(newLevel);
                }
            }
        }
    }

    public int getLevel() {
        return level;
    }

    /**
     * 设置电量变化监听对象
     *
     * @param listener 电量变化监听对象
     */
    public void setListener(BatteryListener listener) {
        this.listener = listener;
    }

    public static interface BatteryListener {
        /**
         * 电量等级改变时回调
         * 
         * @param level 当前电量等级
         */
        void onBatteryLevelChanged(int level);
    }
}
