/*
 * Process-wide singleton that listens for minute ticks and for changes to the clock, time zone,
 * locale or date, and turns all of them into one onTimeChanged callback. Set the listener before
 * calling register, because register fires one immediate callback so the listener can show the
 * current time without waiting for the next tick. The first context passed to getInstance is the
 * one used for registering.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TimeReceiver extends BroadcastReceiver{
    private static TimeReceiver instance = null;
    private TimeListener listener;
    private Context context;
    private boolean registered;
    private IntentFilter filter;

    /**
     * 创建时间接收者实例
     */
    public static TimeReceiver getInstance(Context context) {
        // Synchronized so two threads cannot each create an instance.
        synchronized(TimeReceiver.class) {
            if (instance == null) {
                instance = new TimeReceiver(context);
            }
        }

        return instance;
    }

    private TimeReceiver(Context ctx) {
        context = ctx;
        registered = false;
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
    }

    public void register() {
        // The flag ensures the receiver is registered at most once and is not unregistered twice.
        if (context != null && !registered) {
            context.registerReceiver(this, filter);
            registered = true;
            if(listener!=null) {
                listener.onTimeChanged();
            }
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
        // Every handled action leads to the same callback, and the branches differ only in which
        // actions they match.
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            if (listener != null) {
                listener.onTimeChanged();
            }
        } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            if (listener != null) {
                listener.onTimeChanged();
            }
        } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action) || Intent.ACTION_LOCALE_CHANGED.equals(action)
                || Intent.ACTION_DATE_CHANGED.equals(action)) {
            if (listener != null) {
                listener.onTimeChanged();
            }
        } 
    }

    /**
     * 设置时间变化监听对象
     *
     * @param listener 时间变化监听对象
     */
    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    public static interface TimeListener {
        /**
         * 时间改变时回调.
         * 
         */
        void onTimeChanged();
    }
}
