package unnamed;

import android.view.Gravity;
import android.widget.Toast;

import app.theme.R;

class ThemeListRefresher implements Runnable {
	final BaseThemeFragment owner;
	
	ThemeListRefresher(BaseThemeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.notifyAdapterChanged();
		// The toast shows only when a pull-to-refresh was running, and only while the activity
		// exists and is not finishing.
		if(owner.refreshLayout.isRefreshing()) {
			owner.refreshLayout.setRefreshing(false);
			if(owner.activity != null && !owner.activity.isFinishing()) {
				Toast toast = Toast.makeText(owner.activity, owner.getString(R.string.loading_new_theme_list), Toast.LENGTH_SHORT);
				// Placed at the top, 250 px down.
				toast.setGravity(Gravity.TOP, 0, 250);
				toast.show();
			}
		}
	}
}
