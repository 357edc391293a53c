package unnamed;

import android.app.AlertDialog;
import android.view.View;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

/**
 * Dismisses the alert and closes the activity
 */
public class AlertDismissListener implements View.OnClickListener {

	final MainActivity activity;
	final AlertDialog dialog;
	
	/**
	 * Constructor
	 * @param activity
	 * @param dialog
	 */
	public AlertDismissListener(MainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/**
	 * Executed when the button is clicked
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		activity.finish();
	}
}
