package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.theme.R;
import app.theme.fragment.ThemeObj;

/**
 * Theme list page that opens each tapped theme's market listing and reports the tap.
 */
public class AppListFragment extends BaseThemeFragment {
	
	private static final String TAG = AppListFragment.class.getSimpleName();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected void createAdapter() {
		// No adapter is built until themes is set; loadState goes back to 0 first.
		if (themes != null) {
			Log.d(TAG, "initAdapter:");
			loadState = 0;
			adapter = new ThemeAdapter(activity, themes, 3 , postId);
		}
	}

	@Override
	public void onThemeClick(View view, ThemeObj.ThemeData data) {
		// Clearing the new flag changes how the item looks, so the list is redrawn.
		if (data.getNewFlag() == 1) {
			data.cancelFlag();
			adapter.notifyDataSetChanged();
		}
		String pkg = data.n;
		String appNameTemp = activity.getString(R.string.app_name);
		Log.d(TAG, "app_name:" + appNameTemp);
		Intent i = AppUtils.buildMarketIntent(pkg, activity.getString(R.string.app_name));
		// Any exception from starting the intent is dropped, so the tap report below always runs.
		try {
			startActivity(i);
		} catch (Exception e) {
		}
		StatsReporter.getInstance(getActivity()).reportTapThemesImage();
	}
	
}
