package unnamed;

class RefreshReloader implements BaseRefreshLayout.RefreshListener {
    final BaseThemeFragment outer;

    RefreshReloader(BaseThemeFragment new_base_theme_fragment) {
        outer = new_base_theme_fragment;
    }

    @Override
    public void onRefresh() {
        outer.loadData();
    }
}
