/*
 * Volley error callback that logs the error under the fragment's tag and passes it to onLoadError,
 * which shows the error page.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThemeErrorListener implements Response.ErrorListener {
    final BaseThemeFragment fragment;

    ThemeErrorListener(BaseThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(BaseThemeFragment.TAG, "error:" + error);
        fragment.onLoadError(error);
    }
}
