package unnamed;

import android.os.Handler;
import android.os.Message;

import app.theme.vase.of.flowers.enjoywork.CityPickerDialog;

public class CitySearchHandler extends Handler {
	
	final CityPickerDialog dialog;
	
	public CitySearchHandler(CityPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		// Message 0 carries the search text in obj, posted by the text watcher.
		case 0:
			String key = (String) msg.obj;
			CityPickerDialog.searchCityFor(dialog, key);
			break;
		default:
			break;
		}
	}
}
