package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 *         report data
 */
public class DataReporter {

    public static String reportUrl = "https://reports.example/data_report/senddata.php?";

    public static RequestQueue requestQueue;

    /**
     * build the report query from device info and event data
     *
     * @param context
     * @param ea
     * @param ev
     * @param extra
     * @return url-encoded query
     */
    public static String buildQuery(Context context, String ea, String ev, String extra) {
        // Parameters appear in the query in the order they are added. gid, ch and ch1 are always
        // sent empty.
        List<NameValuePair> out = new ArrayList<NameValuePair>();

        addParam("pkg", DeviceInfo.getPackageName(context), out);
        addParam("appn", DeviceInfo.getAppName(context), out);
        addParam("vc", DeviceInfo.getVersionCodeString(context), out);
        addParam("vn", DeviceInfo.getVersionName(context), out);

        addParam("ea", ea, out);
        addParam("ev", ev, out);
        addParam("extra", extra, out);
        addParam("a_v", DeviceInfo.getSdkVersion(context), out);
        addParam("w", DeviceInfo.getScreenWidth(context), out);
        addParam("h", DeviceInfo.getScreenHeight(context), out);
        addParam("net", String.valueOf(DeviceInfo.getNetworkType(context)), out);
        addParam("aid", DeviceInfo.getAndroidId(context), out);
        addParam("imei", DeviceInfo.getImei(context), out);
        addParam("gid", "", out);
        addParam("ch", "", out);
        addParam("ch1", "", out);
        addParam("lan", DeviceInfo.getLanguage(context), out);
        addParam("lc", DeviceInfo.getCountry(context), out);
        addParam("dm", DeviceInfo.getModel(context), out);
        addParam("db", DeviceInfo.getManufacturer(context), out);
        addParam("mac", DeviceInfo.getMacAddress(context), out);
        addParam("mnc", DeviceInfo.getMobileNetworkCode(context), out);
        addParam("mcc", DeviceInfo.getMobileCountryCode(context), out);

        // Names and values are UTF-8 URL-encoded and joined with "&", e.g. "pkg=a.b&appn=My+App".
        return URLEncodedUtils.format(out, "UTF-8");
    }

    private static void addParam(String name, String value, List<NameValuePair> out) {
        out.add(new BasicNameValuePair(name, value));
    }


    /**
     * data report
     *
     * @param context
     * @param ea
     */
    public static void report(Context context, String ea) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);

        String query = DataReporter.buildQuery(context, ea, "", "");

        // reportUrl already ends with "?", so the query is appended directly.
        String url = DataReporter.reportUrl + query;

        // Queued on the single ReportExecutor thread, so tasks run one at a time in the order they
        // were posted.
        ReportExecutor.post(new SimpleReportTask(url));
    }

    /**
     * report with an event value
     *
     * @param context
     * @param ea
     * @param ev
     */
    public static void reportWithEvent(Context context, String ea, String ev) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);

        String query = DataReporter.buildQuery(context, ea, ev, "");

        String url = DataReporter.reportUrl + query;

        ReportExecutor.post(new EventReportTask(url));
    }

    /**
     * Fire-and-forget GET. The response code is read only so that the request completes. Any
     * failure, such as a bad URL or a timeout, is dropped silently.
     */
    static void sendRequest(String url) {
        try {

            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            // Timeouts are in milliseconds: 10 s to read, 15 s to connect.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.connect();
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
        }

    }

    /**
     * One HandlerThread at background priority, started when this class loads and shared by every
     * report.
     */
    public static class ReportExecutor {

        private static final ReportExecutor instance = new ReportExecutor();
        private HandlerThread thread;
        private Handler handler;

        private ReportExecutor() {
            thread = new HandlerThread("ReporterThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        /**
         * Returns false when the thread's looper has quit and the task was not queued.
         */
        public static synchronized boolean post(Runnable task) {
            return instance.handler.post(task);
        }
    }

}
