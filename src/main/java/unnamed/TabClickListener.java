package unnamed;

import android.view.View;

import app.theme.view.PagerSlidingTabStrip;

/**
 * Called when a tab is touched
 */
public class TabClickListener implements View.OnClickListener {

	final PagerSlidingTabStrip strip;
	/**
	 * Position of this tab, fixed when the listener is created.
	 */
	final int index;
	
	/**
	 * Constructor
	 * @param strip
	 * @param index
	 */
	public TabClickListener(PagerSlidingTabStrip strip, int index) {
		this.strip = strip;
		this.index = index;
	}
	
	/**
	 * Executed when a tab is touched
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// The pager moves first, then the optional tab listener gets the same index.
		PagerSlidingTabStrip.getPager(strip).setCurrentItem(index);
		if (strip.tabClickListener != null) {
			strip.tabClickListener.onTabClick(index);
		}
	}
}
