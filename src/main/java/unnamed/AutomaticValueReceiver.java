package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.theme.vase.of.flowers.enjoywork.SettingsActivity;

/**
 * Receives the automatic value chosen by the user.
 */
public class AutomaticValueReceiver extends BroadcastReceiver {

    final SettingsActivity activity;

    /**
     * Constructor
     * @param activity
     */
    public AutomaticValueReceiver(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the received value to the activity
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("set_automatic_value".equals(action)) {
            SettingsActivity.setAutomaticValue(activity, intent.getStringExtra("value"));
        }
    }

};
