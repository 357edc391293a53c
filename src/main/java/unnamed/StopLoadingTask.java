/*
 * Delayed task that ends a load-more: it refreshes the adapter when a list exists, then clears the
 * loading and refreshing indicators.
 */
package unnamed;

class StopLoadingTask implements Runnable {
    final LoadMoreListener listener;

    StopLoadingTask(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.themes != null)
            listener.fragment.notifyAdapterChanged();
        listener.fragment.refreshLayout.setLoading(false);
        listener.fragment.refreshLayout.setRefreshing(false);
    }
}
