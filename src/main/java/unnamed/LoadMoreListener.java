/*
 * Load-more callback that loads nothing; after 250 ms a StopLoadingTask ends the spinner.
 */
package unnamed;

import app.theme.view.RefreshLayout;

class LoadMoreListener implements RefreshLayout.OnLoadListener {
    final BaseThemeFragment fragment;

    LoadMoreListener(BaseThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.refreshLayout.postDelayed(new StopLoadingTask(this), 250);
    }
}
