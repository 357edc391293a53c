/*
 * Sends usage events to Analytics through a process-wide singleton that keeps the context it was
 * first created with. Most report methods send one named event with that context, tagged with the
 * app's package name or a caller-supplied value. reportActive sends at most once per six hours,
 * timed by an in-memory field, so the limit starts over when the process restarts. init and
 * startUp pass their own context straight through.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class StatsReporter {
    private static StatsReporter instance;
    private Context context;
    private long lastActiveTime = 0;

    /**
     * Turns analytics on when the singleton is built, separately from init.
     */
    private StatsReporter(Context context) {
        this.context = context;
        Analytics.setEnabled(true);
    }

    /**
     * Only the first caller's context is stored, and later arguments are ignored.
     */
    public static synchronized StatsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new StatsReporter(context);
        }
        return instance;
    }

    public void init(Context context) {
        Analytics.init(context);
    }

    public void startUp(Context context) {
        Analytics.startUp(context);
    }

    public void reportActive() {
        long ct = System.currentTimeMillis();
        // The limit is 6*3600*1000 = 21,600,000 ms, which fits in an int. Because lastActiveTime
        // starts at 0, the first call reports. With a last report at 1,000,000,000, a call at
        // 1,021,600,001 reports and one at 1,021,600,000 does not. Math.abs also lets a clock jump
        // back of more than six hours trigger a report.
        if(Math.abs(ct-lastActiveTime)>6*3600*1000) { // report active at most once every 6 hours
            // The time is stored before sending, so a report that throws still blocks the next one
            // for six hours.
            lastActiveTime = ct;
            Analytics.reportStart("update_service");
            Analytics.reportEvent(context,"active",this.context.getPackageName());
            Analytics.reportEnd("update_service");
        }
    }

    public void reportOpen() {
        Analytics.reportEvent(context,"open",this.context.getPackageName());
    }

    public void reportApply() {
        Analytics.reportEvent(context,"apply",this.context.getPackageName());
    }

    public void reportInstall() {
        Analytics.reportEvent(context,"install",this.context.getPackageName());
    }

    public void reportInstalledHomes(String homes) {
        Analytics.reportEvent(context,"act_installed_homes", homes);
        // Only the event name is logged, not the homes value.
        Log.i("reporter", "act_installed_homes");
    }

    public void reportEvent(String event) {
        Analytics.reportEvent(context, event);
    }

    public void reportError(Throwable e) {
        Analytics.reportError(context, e);
    }

    public void reportReferer(String referer) {
        Analytics.reportEvent(context, "referer", referer);
    }

    public void reportTapNext(String param) {
        Analytics.reportEvent(context, "tap_next", param);
    }



    public void reportTapThemes() {
        Analytics.reportEvent(context, "tap_themes",this.context.getPackageName());
    }

    public void reportTapIcons() {
        Analytics.reportEvent(context, "tap_icons",this.context.getPackageName());
    }
    public void reportTapIconsImage() {
        Analytics.reportEvent(context, "tap_icons_image",this.context.getPackageName());
    }

    public void reportTapThemesImage() {
        Analytics.reportEvent(context, "tap_themes_image",this.context.getPackageName());
    }


    public void reportTapNotificationInstall() {
        Analytics.reportEvent(context, "tap_notification_install",this.context.getPackageName());
    }

    public void reportTapNotificationTheme() {
        Analytics.reportEvent(context, "tap_notification_theme",this.context.getPackageName());
    }

    public void reportTapNotificationIcon() {
        Analytics.reportEvent(context, "tap_notification_icon",this.context.getPackageName());
    }
}
