package unnamed;

class StopLoadingTask implements Runnable {
    final LoadMoreListener outer;

    StopLoadingTask(LoadMoreListener new_load_more_listener) {
        outer = new_load_more_listener;
    }

    @Override
    public void run() {
        if (outer.outer.themes != null)
            outer.outer.notifyAdapterChanged();
        outer.outer.refreshLayout.setLoading(false);
        outer.outer.refreshLayout.setRefreshing(false);
    }
}
