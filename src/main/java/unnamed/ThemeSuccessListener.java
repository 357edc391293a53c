package unnamed;

import app.theme.fragment.ThemeObj;

import com.android.volley.Response;

class ThemeSuccessListener implements Response.Listener {
    final BaseThemeFragment fragment;

    ThemeSuccessListener(BaseThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        onThemeLoaded((ThemeObj)o);
    }

    public void onThemeLoaded(ThemeObj theme) {
        fragment.onThemeResponse(theme);
    }
}
