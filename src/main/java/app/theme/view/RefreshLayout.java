package app.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import unnamed.BaseRefreshLayout;

/**
 * A refresh layout that also asks for more when its list is scrolled to the end.
 */
public class RefreshLayout extends BaseRefreshLayout implements AbsListView.OnScrollListener {

	/**
	 * Called when the list is scrolled to its end.
	 */
	public interface OnLoadListener {
		void onLoad();
	}

	private OnLoadListener loadListener;
	private boolean loading;

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildAt(0) instanceof AbsListView) {
			((AbsListView) getChildAt(0)).setOnScrollListener(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && loadListener != null && !loading
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			setLoading(true);
			loadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
