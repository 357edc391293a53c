/*
 * Watches vertical drags over its first child and fires RefreshListener once a downward pull at
 * the top passes pullDistance. onInterceptTouchEvent takes over the gesture early, and
 * onTouchEvent decides on release. While refreshing is true, both refuse to start a new pull until
 * setRefreshing(false) is called.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose content is refreshed when it is pulled down at its top.
 */
public class BaseRefreshLayout extends FrameLayout {

	/**
	 * Called when the user pulls the content down to refresh it.
	 */
	public interface RefreshListener {
		void onRefresh();
	}

	private RefreshListener refreshListener;
	private boolean refreshing;
	private float downY = -1;
	/**
	 * 64dp in pixels, for example 128px at density 2; interception starts at a quarter of it,
	 * which is 32px there.
	 */
	private final int pullDistance = DimensionUtils.dipToPx(64);

	public BaseRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	private boolean canChildScrollUp() {
		View child = getChildAt(0);
		return child != null && child.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		// Takes the gesture only on a move, while not refreshing, once the child can no longer
		// scroll up.
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !canChildScrollUp()
				&& ev.getY() - downY > pullDistance / 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && ev.getY() - downY > pullDistance) {
			setRefreshing(true);
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
		}
		// Always consumes the event, so the following move and up events keep arriving here.
		return true;
	}
}
