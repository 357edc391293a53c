package unnamed;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;

public class ThemeCheckLoader {

	/**
	 * Static flag that CheckResponseListener sets and then reads; checks running at the same time
	 * share it.
	 */
	public static boolean hasNewContent = false;
	public static long lastCheckTime = 0l;

	/**
	 * theme inform
	 *
	 * @param context
	 */
	public static void checkThemes(Context context) {
		requestCheck(context, ApiUrls.themeRecommendUrl);
	}


	/**
	 * Icon inform
	 *
	 * @param context
	 */
	public static void checkIconPacks(Context context) {
		requestCheck(context, ApiUrls.iconRecommendUrl);
	}


	/**
	 * 创建code request
	 *
	 * @param context
	 * @param url
	 */
	private static void requestCheck(Context context, String url) {
		// The listener gets the bare URL, without the device query, so it still equals the ApiUrls
		// value when it picks a notification.
		JsonObjectRequest request = new ParamsJsonRequest(url, null,
				new CheckResponseListener(url, context), new CheckErrorListener(), context);

		AppHelper.getRequestQueue().add(request);
	}

}
