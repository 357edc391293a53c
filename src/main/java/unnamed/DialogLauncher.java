package unnamed;

import android.content.Context;
import android.content.Intent;

import app.theme.vase.of.flowers.enjoywork.MainActivity;

/**
 * Represents a launcher that displays the dialog
 */
public class DialogLauncher {

	/**
	 * Starts the dialog
	 * @param context
	 */
	public static void startDialogActivity(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}
}
