package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeAdPrefs {
    private SharedPreferences prefs;
    private static volatile ThemeAdPrefs instance;

    /**
     * Stores the application context, so passing an Activity does not keep it alive. Only the
     * first call creates the instance.
     */
    public static ThemeAdPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (ThemeAdPrefs.class) {
                if (instance == null) {
                    instance = new ThemeAdPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ThemeAdPrefs(Context context) {
        prefs = context.getSharedPreferences("cobo_theme_ad", Context.MODE_PRIVATE);
    }

    public void setAdConfigured(boolean configured) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("ad_configed", configured);
        // commit writes synchronously, blocking the calling thread until the value is saved.
        edit.commit();
    }

    public void setAdDuration(String position, int duration) {
        SharedPreferences.Editor edit = prefs.edit();
        // There is one key per position. For example, position "top" becomes ad_duration_top.
        edit.putInt("ad_duration_" + position, duration);
        edit.commit();
    }

}
