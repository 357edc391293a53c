package unnamed;

import android.view.View;

import app.theme.R;
import app.theme.vase.of.flowers.enjoywork.MainActivity;

/**
 * Asks the activity to confirm the uninstall of a package
 */
public class UninstallClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	/**
	 * Constructor
	 * @param activity
	 */
	public UninstallClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Executed when the view is clicked
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		String pkg = activity.getResources().getString(R.string.intrnal_uninstall_QQ_q_key);
        activity.confirmUninstall(pkg);
	}
}
