package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import app.theme.R;

/**
 * Device and app facts for the report query. Most getters keep their first non-empty result in a
 * static field for the life of the process. An empty or null result is looked up again on the next
 * call.
 */
public class DeviceInfo 
{
	/**
	 * Returns "" if the resource lookup throws.
	 */
	public static String getAppName( final Context context )
	{
	    String appName = "";
	    try 
	    {
	    	appName = context.getString( R.string.app_name );
		}
	    catch ( final Exception e )
	    {
		    // Failed to get app name
	    }
	    
	    return( appName );
	}

    //=============================================================================
    //====================================Language=================================
    //=============================================================================
    private static String language = null;

    public static String getLanguage(Context context) {
        // Once cached, a later locale change in this process is not picked up.
        if (!TextUtils.isEmpty(language)) {
            return language;
        }

        language = context.getResources().getConfiguration().locale.getLanguage();

        return language;
    }

    //=============================================================================
    //=====================================Country=================================
    //=============================================================================
    private static String country = null;

    public static String getCountry(Context context) {
        if (!TextUtils.isEmpty(country)) {
            return country;
        }

        // A locale without a country gives "", which is read again on every call.
        country = context.getResources().getConfiguration().locale.getCountry();

        return country;
    }

    //=============================================================================
    //=====================================App Version Code=========================
    //=============================================================================
    private static int appVersionCode = 0;
    private static String appVersionPackage = null;

    /**
     * Only one package is cached, so asking for another package replaces it. A result of 0 (lookup
     * failed) is retried on the next call.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (appVersionCode > 0 && packageName.equals(appVersionPackage))
            return appVersionCode;

        appVersionPackage = packageName;
        appVersionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            appVersionCode = info.versionCode;
        } catch (Exception e) {
        }

        return appVersionCode;
    }

    //=============================================================================
    //=====================================Imei====================================
    //=============================================================================
    private static String imei = null;

    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        String _imei = "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Whatever getDeviceId returns is cached, null included; null is retried on the next
            // call. Any exception, such as a SecurityException, returns "".
            imei = tm.getDeviceId();

            return imei;
        } catch (Exception e) {
        }

        return _imei;
    }

    //=============================================================================
    //=====================================MCC======================================
    //=============================================================================
    private static String mobileCountryCode = null;

    /**
     * The MCC is the first 3 characters of the SIM operator code, e.g. "310260" gives "310".
     * Returns null, not "", when there is no context or the code is too short.
     */
    public static String getMobileCountryCode(Context context) {
        if (!TextUtils.isEmpty(mobileCountryCode)) {
            return mobileCountryCode;
        }

        if (context == null)
            return null;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String sim_operator = tm.getSimOperator();

        if (sim_operator != null && sim_operator.length() >= 3) {
            mobileCountryCode = sim_operator.substring(0, 3);

            return mobileCountryCode;
        }

        return null;
    }

    //=============================================================================
    //=====================================MNC======================================
    //=============================================================================
    private static String mobileNetworkCode = null;

    public static String getMobileNetworkCode(Context context) {
        if (!TextUtils.isEmpty(mobileNetworkCode)) {
            return mobileNetworkCode;
        }

        if (context == null)
            return null;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim_operator = tm.getSimOperator();

        // The MNC is characters 3 and 4 only, e.g. "310260" gives "26". Longer operator codes
        // still yield two characters.
        if (sim_operator != null && sim_operator.length() >= 5) {
            mobileNetworkCode = sim_operator.substring(3, 5);

            return mobileNetworkCode;
        }

        return null;
    }

    //=============================================================================
    //=====================================NetType===================================
    //=============================================================================
    public static int getNetworkType(final Context context) {

        // Codes are powers of two: 0 no connection, 1 other or unknown, 2 Wi-Fi, 4 2G, 8 3G, 16
        // LTE, 32 NullPointerException. A null context gives 1. Other exceptions reach the caller.
        int _netWorkType = 1;

        if (context == null)
            return _netWorkType;

        // kept when the lookup fails with a NullPointerException
        _netWorkType = 32;

        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();

            // No active network, or one that is not connected, gives 0.
            if (info != null && info.isConnected()) {
                final int netType = info.getType();
                final int netSubtype = info.getSubtype();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    // TYPE_WIFI counts as 2 only when WifiManager also reports an IP address;
                    // otherwise it gives 0.
                    if (isWifiConnected(context))
                        _netWorkType = 2;
                    else
                        _netWorkType = 0;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    switch (netSubtype) {
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            _netWorkType = 4;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            _netWorkType = 8;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE: // 4G
                            _netWorkType = 16;
                            break;
                        // Mobile subtypes not listed here fall back to 1.
                        default:// Neka mreza
                            _netWorkType = 1;
                            break;
                    }

                } else {
                    _netWorkType = 1;
                }
            }
            else {
                _netWorkType = 0;
            }
        } catch (NullPointerException e) {
        }

        return _netWorkType;
    }

    //=============================================================================
    //=====================================Wifi=====================================
    //=============================================================================
    public static boolean isWifiConnected(final Context context) {
        boolean result = false;

        if (context == null)
            return result;

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
        }

        // A missing WifiInfo counts as IP 0, so the result is false.
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();

        if (wifiManager.isWifiEnabled() && ipAddress != 0)
            result = true;

        return result;
    }

    //=============================================================================
    //=====================================PackageName===============================
    //=============================================================================
    private static String packageName = null;

    public static String getPackageName(Context context) {
        // Read from the application context and cached for the life of the process.
        if (TextUtils.isEmpty(packageName)) {
            Context appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
        }

        return packageName;
    }

    //=============================================================================
    //=====================================MacAddress===============================
    //=============================================================================
    private static String macAddress = null;

    public static String getMacAddress(Context context) {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        // Any exception or a null WifiInfo gives "". Otherwise the returned value is cached, even
        // if it is null.
        String _macAddress = "";

        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                macAddress = info.getMacAddress();
                return macAddress;
            }

        } catch (Exception e) {
        }
        return _macAddress;
    }

    //=============================================================================
    //=====================================screen===================================
    //=============================================================================
    private static DisplayMetrics getDisplayMetrics(Context context) {
        // Returns null when any of these calls throws, so callers must check.
        DisplayMetrics dm = null;

        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            Display d = wm.getDefaultDisplay();
            dm = new DisplayMetrics();
            d.getMetrics(dm);

        } catch (Exception e) {
            dm = null;
        }

        return dm;
    }

    //=============================================================================
    //=====================================ScreenHeight===================================
    //=============================================================================
    private static String screenHeight = null;

    /**
     * Null metrics leave the field null and return null, not "". A display 1920 pixels high gives
     * "1920".
     */
    public static String getScreenHeight(Context context) {
        if (!TextUtils.isEmpty(screenHeight)) {
            return screenHeight;
        }

        String _height = "";

        try {
            DisplayMetrics dm = getDisplayMetrics(context);
            if (dm != null)
                screenHeight = String.valueOf(dm.heightPixels);

            return screenHeight;
        } catch (Exception e) {
        }

        return _height;
    }

    //=============================================================================
    //=====================================ScreenWidth===================================
    //=============================================================================
    private static String screenWidth = null;

    /**
     * Same rules as getScreenHeight, using widthPixels.
     */
    public static String getScreenWidth(Context context) {
        if (!TextUtils.isEmpty(screenWidth)) {
            return screenWidth;
        }

        String _width = "";

        try {
            final DisplayMetrics dm = getDisplayMetrics(context);
            if (dm != null)
                screenWidth = String.valueOf(dm.widthPixels);

            return screenWidth;
        } catch (Exception e) {
        }

        return _width;
    }

    //=============================================================================
    //=====================================Version Name===================================
    //=============================================================================

    /**
     * The version name shown to user
     *
     * @param context
     * @return
     */
    public static String getVersionName(final Context context) {
        // Not cached. Gives "" on failure, and null if the package has no versionName.
        String versionCode = "";

        try {
            final String pkg = context.getPackageName();

            final PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);

            if (pi != null)
                versionCode = pi.versionName;
        } catch (final Exception e) {
        }

        return versionCode;
    }

    //=============================================================================
    //=====================================Version Code===================================
    //=============================================================================

    /**
     * Cached version code of this package, as text
     */
    private static String versionCodeText = null;

    /**
     * Cached as text once found, e.g. version code 42 becomes "42". Gives "" on failure, which is
     * retried next call.
     */
    public static String getVersionCodeString(final Context context) {
        if (!TextUtils.isEmpty(versionCodeText))
            return versionCodeText;

        String versionCode = "";

        try {
            final String pkg = context.getPackageName();

            final PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);

            if (pi != null) {
                versionCodeText = String.valueOf(pi.versionCode);
                versionCode = versionCodeText;
                return versionCode;
            }
        } catch (final Exception e) {
        }

        return versionCode;
    }

    //=============================================================================
    //=====================================Manufacturer===================================
    //=============================================================================
    public static String getManufacturer(final Context context) {
        String manufacturer = "";

        try {
            manufacturer = android.os.Build.MANUFACTURER;
        } catch (final Exception e) {
        }

        return manufacturer;
    }

    //=============================================================================
    //=====================================Model===================================
    //=============================================================================
    public static String getModel(final Context context) {
        String model = "";

        try {
            model = android.os.Build.MODEL;
        } catch (final Exception e) {
        }

        return model;
    }

    //=============================================================================
    //=====================================AndroidId===================================
    //=============================================================================
    private static String androidId = null;

    /**
     * Exceptions are not caught here. A null result from getDeviceId is stored as "".
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        String aid = null;
        aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID or one equal to this constant is treated as absent, and the
        // telephony device ID is used instead.
        if (!"9774d56d682e549c".equals(aid) && !TextUtils.isEmpty(aid)) {
            androidId = aid;
            return androidId;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        aid = tm.getDeviceId();
        androidId = (aid == null) ? "" : aid;

        return androidId;
    }

    //=============================================================================
    //=====================================SdkVersion===================================
    //=============================================================================
    public static String getSdkVersion(final Context context) {
        String version = "";

        try {
            version = String.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (final Exception e) {

        }

        return version;
    }

    //=============================================================================
    //=====================================Query===================================
    //=============================================================================

    /**
     * Returns "?" and the device query that the requests to the theme server carry
     *
     * @param context
     * @return query string
     */
    public static String getQueryString(Context context) {
        // Same query as the reports but with empty ea, ev and extra. The "?" lets it be appended
        // to a URL that has no query.
        return "?" + DataReporter.buildQuery(context, "", "", "");
    }

    /**
     * Returns the device query as a map
     *
     * @param context
     * @return query parameters
     */
    public static Map<String, String> getParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // Parses the encoded query back into pairs. If a name occurs twice, the last value wins.
        for (NameValuePair pair : URLEncodedUtils.parse(DataReporter.buildQuery(context, "", "", ""), StandardCharsets.UTF_8)) {
            params.put(pair.getName(), pair.getValue());
        }
        return params;
    }
}
