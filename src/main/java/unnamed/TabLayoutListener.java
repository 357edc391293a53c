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
		if (Build.VERSION.SDK_INT < 16) {
			strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
        	strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        PagerSlidingTabStrip.xptsOZGG(strip,
        		PagerSlidingTabStrip.xptsOZGG(strip).getCurrentItem());
        PagerSlidingTabStrip.xptsOZGG(strip, PagerSlidingTabStrip.ctmJVZk(strip), 0);
	}
}
