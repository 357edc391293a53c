/*
 * Handles three broadcast actions for a theme package, chosen by the intent's action string, using
 * the home launcher package saved under "homepkg" in the "main_prefs" preferences. While that
 * launcher is not installed, the update action shows a recommendation notification and reschedules
 * itself, and first requests the launcher config from the server if no home package was ever
 * saved. The check action runs the theme and icon-pack checks and reschedules them. The third
 * action records the source, opens the store page for the home package and reports the tap.
 */
package app.selravio.launcher.theme.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.theme.R;
import app.theme.vase.of.flowers.enjoywork.ThemeApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import unnamed.AppHelper;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.ErrorLogger;
import unnamed.NotificationErrorListener;
import unnamed.NotificationHelper;
import unnamed.PackageResponseListener;
import unnamed.StatsReporter;
import unnamed.ThemeCheckLoader;

public class NotificationReceiver extends BroadcastReceiver {
    private static String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String homePkg = getHomePkg(context);
        ErrorLogger.log(TAG, "NotificationReceiver:" + action + ", homePkg:" + homePkg);
        // Both scheduled actions do nothing once the home launcher is installed, so their
        // rescheduling stops as well.
        if ("app.selravio.launcher.notification.ACTION_UPDATE_NOTIFICATION".equals(action)) {
            if (!AppUtils.isPackageInstalled(context, homePkg)) {
                // Only an empty saved package triggers the config request; a package that was
                // saved but is not installed goes straight to the notification.
                if (TextUtils.isEmpty(homePkg)) {
                    String url = ApiUrls.launcherRecUrl + DeviceInfo.getQueryString(context);
                    sendPkgRequest(context, url);
                }
                NotificationHelper.showNotification(context, context.getString(R.string.notification_content), "recommend_cobo");
                NotificationHelper.scheduleNotification(context);
            }
        } else if ("app.selravio.launcher.ACTION_CHECK_NEW_THEMES_AND_ICONS".equals(action)) {
            if (!AppUtils.isPackageInstalled(context, homePkg)) {
                ThemeCheckLoader.checkThemes(context);
                ThemeCheckLoader.checkIconPacks(context);
                NotificationHelper.scheduleNewCheck(context);
            }
        } else if ("app.selravio.themes.tab.notification.to.gp.reporter".equals(action)) {
            AppUtils.writeSourceJson(context);
            AppUtils.openStorePage(context, "NF_" + context.getString(R.string.app_name), homePkg);
            StatsReporter.getInstance(context).reportTapNotificationInstall();
        }
    }

    /**
     * Returns "" rather than null when nothing was saved, which is the value the TextUtils.isEmpty
     * check in onReceive tests for.
     */
    public String getHomePkg(Context context) {
        SharedPreferences sp = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
        return sp.getString("homepkg", "");
    }

    private void sendPkgRequest(Context context, String url) {
        ErrorLogger.log(TAG, "request pkg url:" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url, null, new PackageResponseListener(this, context), new NotificationErrorListener(this));
        jsonObjectRequest.setTag("obj");
        // 5 * 700 gives a 3500 ms initial timeout; Volley retries up to three times, scaling the
        // timeout by its default backoff multiplier each time.
        int socketTimeout = 5 * 700;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);

        // Called just before the request is queued on the application's shared request queue; the
        // response and error listeners are given this receiver.
        AppHelper.onRequestStart();
        ThemeApplication.getRequestQueue().add(jsonObjectRequest);
    }
}
