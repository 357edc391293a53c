package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

public class AdLoader {
    public static void load(Context ctx) {
        String url = "https://mgr.themes.example/theme/themead.php" + DeviceInfo.getQueryString(ctx);
        ThemeRequest request = new ThemeRequest(url, AdResponse.class, null, new AdResponseListener(ctx), null);
        // Volley retry policy: 6000 ms timeout and 2 retries. Multiplier 1.0 doubles the timeout
        // per retry: 6000, 12000, 24000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(6000, 2, 1.0F));
        AppHelper.getRequestQueue().add(request);
    }
}
