/*
 * Shows theme entries through an IconPackAdapter once the inherited theme list is loaded, and on a
 * tap opens a market intent for that theme and reports the tap.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.theme.R;
import app.theme.fragment.ThemeObj;

public class ThemeInstallFragment extends BaseThemeFragment {
	private static final String TAG = ThemeInstallFragment.class.getSimpleName();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity); 
	}

	@Override
	protected void createAdapter() {
		// The adapter is built and loadState reset only when themes is non-null; otherwise both
		// stay as they were.
		if (themes != null) {
			this.loadState = 0;
			adapter = new IconPackAdapter(activity, themes, 2, postId);
		}
	}

	@Override
	public void onThemeClick(View view, ThemeObj.ThemeData theme) {
		Intent intent = AppUtils. buildMarketIntent(theme.n, activity.getString(R.string.app_name));
		// Any exception from launching is caught, so the tap is still reported below.
		try {
			           startActivity(intent);
		} catch (Exception e) {
		}
		StatsReporter.getInstance(getActivity()).reportTapIconsImage();
		
	}

}
