/*
 * Volley success callback that passes the parsed ThemeObj through onThemeLoaded to the fragment's
 * onThemeResponse, where entries are filtered and shown.
 */
package unnamed;

import app.theme.fragment.ThemeObj;

import com.android.volley.Response;

class ThemeSuccessListener implements Response.Listener<ThemeObj> {
    final BaseThemeFragment fragment;

    ThemeSuccessListener(BaseThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ThemeObj response) {
        onThemeLoaded(response);
    }

    public void onThemeLoaded(ThemeObj theme) {
        fragment.onThemeResponse(theme);
    }
}
