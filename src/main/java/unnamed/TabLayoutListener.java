/*
 * One-shot layout listener: after the tab strip is laid out it removes itself, copies the pager's
 * current page into the strip's position and scrolls to that tab with no offset.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import app.theme.view.PagerSlidingTabStrip;

/**
 * Called when a layout is loaded
 */
public class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PagerSlidingTabStrip strip;
	
	/**
	 * Constructor
	 * @param pagerSlidingTabStrip
	 */
	public TabLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
		this.strip = pagerSlidingTabStrip;
	}
	
	/**
	 * Executed when the layout is loaded
	 */
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// Versions before JELLY_BEAN only have removeGlobalOnLayoutListener; removing the listener
		// keeps it from running on later layout passes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
        	strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        PagerSlidingTabStrip.setCurrentPosition(strip,
        		PagerSlidingTabStrip.getPager(strip).getCurrentItem());
        PagerSlidingTabStrip.scrollToTab(strip, PagerSlidingTabStrip.getCurrentPosition(strip), 0);
	}
}
