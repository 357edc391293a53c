package unnamed;

import android.view.View;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

/**
 * Dismisses the dialog and closes the activity
 */
public class DialogDismissListener implements View.OnClickListener {

	final MainActivity activity;
	final CustomDialog dialog;
	
	/**
	 * Constructor
	 * @param activity
	 * @param dialog
	 */
	public DialogDismissListener(MainActivity activity, CustomDialog dialog) {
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
