package unnamed;

import app.theme.view.RefreshLayout;

class LoadMoreListener implements RefreshLayout.OnLoadListener {
    final BaseThemeFragment outer;

    LoadMoreListener(BaseThemeFragment new_base_theme_fragment) {
        outer = new_base_theme_fragment;
    }

    @Override
    public void onLoad() {
        outer.refreshLayout.postDelayed(new StopLoadingTask(this), 250);
    }
}
