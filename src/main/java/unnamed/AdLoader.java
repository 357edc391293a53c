package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

public class AdLoader {
    public static void load(Context ctx) {
        String s = "https://mgr.themes.example/theme/themead.php" + DeviceInfo.getQueryString(ctx);
        ThemeRequest request = new ThemeRequest(s, AdResponse.class, null, new AdResponseListener(ctx), null);
        request.setRetryPolicy(new DefaultRetryPolicy(6000, 2, 1.0F));
        AppHelper.getRequestQueue().add(request);
    }
}
