package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * The device query that the requests to the theme server carry.
 */
public class DeviceInfo2 {

	/**
	 * Returns "?" and the device query
	 * @param context
	 * @return query string
	 */
	public static String getQueryString(Context context) {
		return "?" + DataReporter.buildQuery(context, "", "", "");
	}

	/**
	 * Returns the device query as a map
	 * @param context
	 * @return query parameters
	 */
	public static Map<String, String> getParams(Context context) {
		Map<String, String> params = new HashMap<String, String>();
		for (NameValuePair pair : URLEncodedUtils.parse(DataReporter.buildQuery(context, "", "", ""), java.nio.charset.StandardCharsets.UTF_8)) {
			params.put(pair.getName(), pair.getValue());
		}
		return params;
	}
}
