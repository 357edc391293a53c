package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.theme.vase.of.flowers.enjoywork.CityPickerDialog;

public class CitySearchTextWatcher implements TextWatcher {
	
	final CityPickerDialog dialog;
	
	public CitySearchTextWatcher(CityPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Dropping the pending search means only text left unchanged for 500 ms is searched. Empty
		// text clears the list at once but still posts a search.
		CityPickerDialog.getHandler(dialog).removeMessages(0);
		if (TextUtils.isEmpty(s)) {
			CityPickerDialog.getCityAdapter(dialog).clear();
		}
		CityPickerDialog.getHandler(dialog).sendMessageDelayed(CityPickerDialog.getHandler(dialog).obtainMessage(0,
				s.toString()), 500);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// do nothing
	}

	@Override
	public void afterTextChanged(Editable s) {
		// do nothing
	}	
	
}
