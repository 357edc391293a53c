package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseThemeFragment outer;

    RetryClickListener(BaseThemeFragment new_base_theme_fragment) {
        outer = new_base_theme_fragment;
    }

    @Override
    public void onClick(View v) {
        outer.flipper.setDisplayedChild(1);
        outer.loadData();
    }
}
