package unnamed;

import android.support.v4.view.ViewPager;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MainActivity activity;
	
	public PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Only pages 1 and 2 are reported; page 0 and any others send nothing.
		if (position == 1) {
			StatsReporter.getInstance(activity.getApplicationContext()).reportTapThemes();
		} else if (position == 2) {
			StatsReporter.getInstance(activity.getApplicationContext()).reportTapIcons();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
