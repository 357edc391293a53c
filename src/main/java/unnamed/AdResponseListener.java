package unnamed;

import android.content.Context;

import com.android.volley.Response;

final class AdResponseListener
        implements Response.Listener<AdResponse> {
    public void saveAds(AdResponse adresponse) {
        ThemeAdPrefs themeadprefs = ThemeAdPrefs.getInstance(context);
        // This flag is set even when ads is empty, so being configured does not mean any duration
        // was stored.
        themeadprefs.setAdConfigured(true);
        for (int i = 0; i < adresponse.ads.length; i++) {
            // A repeated position overwrites the earlier value, so the last ad with that position
            // wins.
            themeadprefs.setAdDuration(adresponse.ads[i].position, adresponse.ads[i].duration);
        }

    }

    @Override
    public void onResponse(AdResponse adresponse) {
        saveAds(adresponse);
    }

    AdResponseListener(Context context) {
        this.context = context;
    }

    final Context context;
}
