package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThemeErrorListener implements Response.ErrorListener {
    final BaseThemeFragment outer;

    ThemeErrorListener(BaseThemeFragment new_base_theme_fragment) {
        outer = new_base_theme_fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(BaseThemeFragment.TAG, "error:" + error);
        outer.onLoadError(error);
    }
}
