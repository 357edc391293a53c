/*
 * Pull-to-refresh callback that calls loadData, which may serve the cached list.
 */
package unnamed;

class RefreshReloader implements BaseRefreshLayout.RefreshListener {
    final BaseThemeFragment fragment;

    RefreshReloader(BaseThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
