package unnamed;

import app.theme.fragment.ThemeObj;

import com.android.volley.Response;

class ThemeSuccessListener implements Response.Listener {
    final BaseThemeFragment outer;

    ThemeSuccessListener(BaseThemeFragment new_base_theme_fragment) {
        outer = new_base_theme_fragment;
    }

    @Override
    public void onResponse(Object o) {
        onThemeLoaded((ThemeObj)o);
    }

    public void onThemeLoaded(ThemeObj theme) {
        outer.onThemeResponse(theme);
    }
}
