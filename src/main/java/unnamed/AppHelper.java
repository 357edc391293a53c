package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.theme.vase.of.flowers.enjoywork.MainActivity;
import app.theme.vase.of.flowers.enjoywork.ThemeApplication;
import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

import com.android.volley.RequestQueue;

/**
 * Helps to get the object referencies transparently.
 */
public class AppHelper {

	/**
	 * Returns the application
	 * @return application
	 */
	public static ThemeApplication getApp() {
		// Returns whatever ThemeApplication.getInstance() holds; no instance is created here.
		return ThemeApplication.getInstance();
	}

	/**
	 * Returns the request queue
	 * @return request queue
	 */
	public static RequestQueue getRequestQueue() {
		return ThemeApplication.getRequestQueue();
	}

	/**
	 * Makes sure the request queue is there and started before a request is added
	 */
	public static void onRequestStart() {
		// Called only for its side effect; the returned queue is discarded.
		getRequestQueue();
	}

	/**
	 * Save the home package to the main shared preference object
	 * @param context
	 * @param pkg
	 */
       public static synchronized void saveHomePackage(Context context,
                       String pkg) {
               // Synchronized on the class, so concurrent saves run one at a time. The value goes
               // to "main_prefs" under "homepkg".
               SharedPreferences prefs = context.getSharedPreferences(
                               "main_prefs", Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = prefs.edit();
               editor.putString("homepkg", pkg);
               // apply() updates the in-memory value at once and writes it to disk in the
               // background.
               editor.apply();
	}

	/**
	 * Starts the service
	 * @param context
	 */
	public static void startService(Context context) {
		context.startService(new Intent(context, WidgetUpdateService.class));
	}

	/**
	 * Starts the activity
	 * @param context
	 */
       public static void startMainActivity(Context context) {
               Intent intent = new Intent(context, MainActivity.class);
	                // Needed because the context may not be an Activity, such as a service or
	                // widget; starting an activity from such a context needs this flag.
	                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        try {
	                context.startActivity(intent);
	        } catch (ActivityNotFoundException e) {
	                // A missing activity is only logged; the caller gets no signal.
	                e.printStackTrace();
	        }
	}

	/**
	 * Returns new activity intent
	 * @param context
	 * @return activity intent
	 */
	public static Intent newActivityIntent(Context context) {
		return new Intent(context, MainActivity.class);
	}

	/**
	 * Returns the home package
	 * @param activity
	 * @return home package
	 */
	public static String getHomePackage(Activity activity) {
		// Throws ClassCastException if the activity is not a MainActivity.
		return ((MainActivity) activity).getHomePkg();
	}

	/**
	 * Returns the activity cast to its concrete type
	 * @param activity
	 * @return activity as MainActivity
	 */
	public static MainActivity asHomeActivity(Activity activity) {
		// Same cast as getHomePackage; any other Activity type throws.
		return (MainActivity) activity;
	}
}
