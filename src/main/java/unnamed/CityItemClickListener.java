package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.theme.vase.of.flowers.enjoywork.CityPickerDialog;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CityPickerDialog dialog;
	
	public CityItemClickListener(CityPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Broadcasts the tapped city label as "set_value" to this app's package only, marks a
		// location as picked, then closes the dialog.
		String value = CityPickerDialog.getCityAdapter(dialog).getCityLabel(position);
        Intent intent = new Intent();
        intent.setAction("set_value").putExtra("value", value)
        .setPackage(dialog.getPackageName());
        dialog.sendBroadcast(intent);
        CityPickerDialog.setLocationPicked(dialog, true);
        dialog.finish();
	}
}
