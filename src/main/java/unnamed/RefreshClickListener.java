package unnamed;

import android.view.View;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

/**
 * Triggers a refresh of the activity
 */
public class RefreshClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	/**
	 * Constructor
	 * @param activity
	 */
	public RefreshClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Executed when the view is clicked
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		activity.refresh();
	}
}
