package unnamed;

import android.view.View;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

/**
 * Dismisses the dialog, resets the settings and closes the activity
 */ 
public class DialogConfirmListener implements View.OnClickListener {

	final MainActivity activity;
	final CustomDialog dialog;
	
	/**
	 * Constructor
	 * @param activity
	 * @param dialog
	 */
	public DialogConfirmListener(MainActivity activity, CustomDialog dialog) {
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
		
		activity.resetSettings();
		activity.finish();
	}
}
